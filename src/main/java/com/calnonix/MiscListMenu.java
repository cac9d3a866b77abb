/*
 * Menu list whose rows are the pictures from MenuImageAdapter; tapping a row starts the activity
 * mapped to its position. The first row is a heading and opens nothing.
 */
package com.calnonix;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

public class MiscListMenu extends ListActivity implements AdapterView.OnItemClickListener {
	
	/**
	 * Order matters: these positions match the keys put into menuClasses in onCreate.
	 */
	static final String[] menuKeys = { "top_text", "collatz", "fibonacci", "prime" }; 
	
	private final HashMap menuClasses;
	
	private void launchActivity(Class activityToLaunch) {
		final Intent intent = new Intent(this, activityToLaunch);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	public MiscListMenu() {
		super();
		menuClasses = new HashMap();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		setListAdapter(new MenuImageAdapter(this, menuKeys));
		getListView().setOnItemClickListener(this);
		
		// Position 0 is the heading row and maps to null; onItemClick never looks it up.
		menuClasses.put(0, null);
		menuClasses.put(1, Collatz.class);
		menuClasses.put(2, Fibonacci.class);
		menuClasses.put(3, PrimeNumber.class);
		
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position > 0) {
			// pass the position index as key 
			final Class activityToLaunch = (Class)menuClasses.get(position);
			launchActivity(activityToLaunch);
		}		
	}
	 
	 
}
