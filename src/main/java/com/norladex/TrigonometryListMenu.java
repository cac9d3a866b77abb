/*
 * Presents the trigonometry topics as an image list and starts the matching activity when a row is
 * tapped. onCreate attaches a TrigonometryListAdapter built from entryKeys and fills
 * classByPosition with the target classes. Row 0 is a heading and is skipped on click.
 */
package com.norladex;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;

/**
 * The Trigonometry list menu.
 */
public class TrigonometryListMenu extends ListActivity implements
OnItemClickListener {

	/**
	 * The index of each key must line up with classByPosition. For example, index 1 "unit_circle"
	 * both shows the unit circle button and launches UnitCircle.
	 */
	static final String[] entryKeys = new String[] { "top_text", "unit_circle", "special_values", "identities" };	

	private final HashMap classByPosition = new HashMap();

	private void launchActivity(Class activity) {

		Intent intent = new Intent(this, activity);
		// The flag suppresses the transition animation when the new activity starts.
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
		this.setListAdapter(
				new TrigonometryListAdapter(this, entryKeys));
		getListView().setOnItemClickListener(this);
		
		this.classByPosition.put(0, null);
		this.classByPosition.put(1, UnitCircle.class);
		this.classByPosition.put(2, TrigonomySpecialValues.class);
		this.classByPosition.put(3, TrigonometryIdentities.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 maps to null, so it is never passed to launchActivity.
		if (position > 0) {
			launchActivity((Class) this.classByPosition.get(position));
		}

	}

}
