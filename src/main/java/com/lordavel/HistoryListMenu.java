/*
 * Shows up to the last 20 records written by CalculatorThree.saveHistory, newest first, and sends
 * a tapped one back to the calculator. loadHistory reads each record's pieces from the default
 * SharedPreferences into historyByPosition with the oldest at index 0, then joins them into the
 * row labels. onItemClick maps the tapped row back to its record, writes its pieces under
 * HISTORY_EXPRESSION keys with a flag, and brings the calculator to the front, where restoreState
 * reads them.
 */
package com.lordavel;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calcthree.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class HistoryListMenu extends ListActivity implements AdapterView.OnItemClickListener {

	// Hold the items which are shown on the listview
	private final LinkedList historyRows = new LinkedList();

	// Maps each row to the arraylist containing the expression chars
	private final SparseArray historyByPosition = new SparseArray();
	private static String[] historyLabels;

	/**
	 * 
	 * Launches the main calculator screen.
	 * */
	private void launchCalculator() {
		Intent intent = new Intent(this, CalculatorThree.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * 
	 * Loads the history creates an adapter and sets it.
	 * */
	public void loadHistory() {

		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		int count = 0;

		int historyItems = defaultPrefs.getInt("HISTORY_ITEMS", 0);

		// Skips older records so at most 20 are read. For example, with HISTORY_ITEMS = 25,
		// records 5 to 24 are read, and with 0 nothing is read.
		int startpos = historyItems - Math.min(historyItems, 20);

		for (int i = startpos; i < historyItems; i++) {

			int k = defaultPrefs.getInt(i + "HISTORY_ITEM_SIZE", 0);

			ArrayList charList = new ArrayList();

			for (int j = 0; j < k; j++) {

				charList.add(defaultPrefs.getString(i + "HISTORY_ITEM" + j, ""));
			}

			historyByPosition.put(count, charList);

			historyRows.add(charList);
			count++;
		}

		historyLabels = new String[Math.min(20, historyItems)];

		// Newest entries are listed first
		for (int i = 0; i < historyLabels.length; i++) {

			String output = "";
		
			// Taking from the end reverses the order, so label 0 is the newest record. This loop
			// also empties historyRows, because there are exactly as many labels as rows read.
			ArrayList row = (ArrayList) historyRows.removeLast();

			for (int l = 0; l < row.size(); l++) {
				output = output + row.get(l);
			}
			historyLabels[i] = output;
		}

		// Set the adapter for the list view
		setListAdapter(new HistoryAdapter(this, historyLabels));

		// Preparing other events to listen for
		ListView lv = getListView();
		lv.setOnItemClickListener(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadHistory();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		System.out.println(historyByPosition.size() + " pos " + position);

		// The rows are newest first but historyByPosition is oldest first, so the index is
		// mirrored. With 20 records, row 0 maps to 19 and row 19 to 0; with 5 records, row 1 maps
		// to |1 - 4| = 3.
		final ArrayList selectedRow = (ArrayList) historyByPosition.get(Math.abs(position
				- Math.min(historyByPosition.size() - 1, 19)));

		int k = 0;

		SharedPreferences.Editor editor = defaultPrefs.edit();

		for (k = 0; k < selectedRow.size(); k++) {
			editor.putString("HISTORY_EXPRESSION" + k, (String) selectedRow.get(k));
			
		}

		System.out.println("k " + k + "size " + selectedRow.size());

		editor.putInt("HISTORY_EXPRESSION_SIZE", selectedRow.size());
		editor.putBoolean("HISTORY_EXPRESSION_EXISTS", true);
		editor.commit();

		// The calculator is brought forward only when the chosen record has at least one piece.
		if (k != 0) {
			launchCalculator();
		}
	}

	/**
	 * The menu key shows a hint dialog and counts as handled; every other key gets the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = true;
		switch (keyCode) {

		case KeyEvent.KEYCODE_MENU:
			String message = "When selecting an item in this list, the item is sent to the main calculator's screen. ";
			new AlertDialog.Builder(this).setTitle("Hint")
					.setIcon(R.drawable.iconnew).setCancelable(true)
					.setMessage(message).setPositiveButton("OK", new DismissListener(this)).show();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;

	}

}
