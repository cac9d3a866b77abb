package com.ellatec;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**This is the si-units list.
 */
public class SiListMenu extends ListActivity implements AdapterView.OnItemClickListener{	
	/**
	 * Index 0 is the header row, and index 3 maps to no screen in activityClasses.
	 */
	static final String[] topicNames = new String[] {"top_text","si_units","si_prefix","si_definition"};
	@SuppressWarnings("rawtypes") 
	private final HashMap activityClasses=new HashMap();//This hashmap maps the position of a textview 
	                                                   //in the list of topics to an activity class
	/**This method will open the activity of choice, given a class*/
	private void openActivity(@SuppressWarnings("rawtypes") Class pClass){
		Intent activityIntent=new Intent(this, pClass);
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//Dont animate
		startActivity(activityIntent);
	}
	@Override public void onBackPressed(){
		super.onBackPressed();
	}
	@SuppressWarnings("unchecked")
	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setListAdapter(new SiUnitsListAdapter(this,topicNames));
		getListView().setOnItemClickListener(this);
		
		//Load classes to hashmap
		activityClasses.put(0, null);//Top text
		activityClasses.put(1, SiUnits.class);//SI units
		activityClasses.put(2, SiPrefix.class);//SI prefixes
		activityClasses.put(3, null);
	}
	@SuppressWarnings("unchecked")
	@Override public void onItemClick(AdapterView parent,View view,int position,long id){
		// Only positions 1 and 2 have a class. The header (0) and position 3 map to null and are
		// skipped here.
		if((position>0)&&(position<3))
		    openActivity((Class)activityClasses.get(position));
	}
}
