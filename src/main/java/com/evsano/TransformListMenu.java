/*
 * Lists the transform topics as image rows and opens the matching screen on a tap. onCreate
 * installs a TransformListAdapter over entryKeys and fills classByPosition. onItemClick then
 * launches the activity stored at the tapped position. Row 0 is a heading image and launches
 * nothing.
 */
package com.evsano;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;

/**
 * The Transform list menu.
 */
public class TransformListMenu extends ListActivity implements OnItemClickListener {

	/**
	 * The order here fixes both the image shown in each row and the activity launched from it, so
	 * it must stay aligned with classByPosition.
	 */
	static final String[] entryKeys = new String[] { "top_text", "fourier", "laplace", "z_trans" };
	private final HashMap classByPosition = new HashMap();

	private void launchActivity(Class activity) {

		Intent intent = new Intent(this, activity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		return;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setListAdapter(new TransformListAdapter(this, entryKeys));
		getListView().setOnItemClickListener(this);

		// Keys are autoboxed Integers, so the int position passed to get in onItemClick matches
		// them by value.
		this.classByPosition.put(0, null);
		this.classByPosition.put(1, FourierTransform.class);
		this.classByPosition.put(2, LaplaceTransform.class);
		this.classByPosition.put(3, ZTransform.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The guard keeps the null entry for the heading row from reaching launchActivity.
		if (position > 0) {
			launchActivity((Class) this.classByPosition.get(position));
		}

	}

}
