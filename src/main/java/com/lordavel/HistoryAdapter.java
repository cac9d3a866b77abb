/*
 * List adapter that shows each history string in its own row, inflated from the history layout,
 * with the row's history_item text taken from the array at the row's position.
 */
package com.lordavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calcthree.R;

// A simple array adapter that will inflate the view for all of the history items
public class HistoryAdapter extends ArrayAdapter {

	private final Context context;
	/**
	 * The same array given to the superclass; getView indexes it by position.
	 */
	private final String[] values; 

	/** a simple class extending array adapter. Inflates a list of items and their corresponding text
	 * 
	 * @param context 
	 * @param items - the list of strings
	 */
	public HistoryAdapter(Context context, String[] items) {
		super(context, R.layout.history, items);
		this.context = context;
		this.values = items;
	}

	/**
	 * A fresh row is inflated on every call without reading convertView; passing false keeps
	 * parent only for layout parameters.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// inflate the view
		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflator.inflate(R.layout.history, parent, false);
		// get textview and set text
		TextView text = (TextView) rowView.findViewById(R.id.history_item);
		text.setText(values[position]);
		return rowView;
	
}

}
