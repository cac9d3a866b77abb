/*
 * Shows the math-basics menu as a list whose rows are pictures supplied by DralaNoListAdapter, and
 * opens a topic screen when a row is tapped. Row positions are mapped to activity classes in
 * onCreate; position 0 is the header picture and opens nothing.
 */
package com.dralano;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

public class DralaNoListMenu extends ListActivity implements AdapterView.OnItemClickListener
{
	/**
	 * The order here sets the list positions. It must match the positions in activityByPosition
	 * and the image keys in DralaNoListAdapter.
	 */
	static final String menuKeys[] = {"top_text", "special_sets", "basic_arithmetic", 
			"algebra", "exponents", "logarithms", "square_roots"};
	/**
	 * Filled in onCreate; keys are boxed int positions, and values are activity classes or null.
	 */
	private final HashMap activityByPosition = new HashMap();
	
	private void launchActivity(Class activityClass)
	{
		Intent intent = new Intent(this, activityClass);

		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}
	
	/**
	 * Only defers to the default back behaviour.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setListAdapter(new DralaNoListAdapter(this, menuKeys));
		getListView().setOnItemClickListener(this);

		activityByPosition.put(0, null);
		activityByPosition.put(1, SpecialSets.class);
		activityByPosition.put(2, BasicArithmetic.class);
		activityByPosition.put(3, Algebra.class);
		activityByPosition.put(4, Exponents.class);
		activityByPosition.put(5, Logarithms.class);
		activityByPosition.put(6, SquareRoots.class);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Skips position 0, whose entry is null, so only topic rows launch a screen; e.g. position
		// 4 opens Exponents.
		if (position > 0)
		{
			launchActivity((Class)activityByPosition.get(position));
		}
	}
}
