/*
 * Lists the geometry shapes and opens a screen for the tapped one. The adapter gets menuItems, and
 * activities maps each list position to the Activity class started for it, so its keys must follow
 * the order of menuItems.
 */
package com.ralvovex;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

public class GeometryMenuList extends ListActivity implements AdapterView.OnItemClickListener {
	static final String[] menuItems = {"geometry_text","Triangle","Parallelograms","Circle","Sphere","Cylinder","Cone","Cuboid","Tetrahedron"};
	private final HashMap activities = new HashMap();
	
	private void launch(Class activity) {
		final Intent intent = new Intent(this, activity);
		// The new screen opens without a transition animation.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new GeometryListAdapter(this,menuItems));
		this.getListView().setOnItemClickListener(this);
		// Position 0 is the header row and opens nothing
		activities.put(0, null);
		activities.put(1,TriangleActivity.class);
		activities.put(2,ParallelogramActivity.class);
		activities.put(3,CircleActivity.class);
		activities.put(4,SphereActivity.class);
		activities.put(5,CylinderActivity.class);
		activities.put(6,ConeActivity.class);
		activities.put(7,CuboidActivity.class);
		activities.put(8,TetrahedronActivity.class);		
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// This check, not the null entry at 0, is what keeps the header from launching anything;
		// tapping Circle at position 3 starts CircleActivity.
		if (position > 0) {
			this.launch((Class)activities.get(position));
		}
		
	}

}
