/*
 * Lists named mathematical constants. When one is tapped, its calculator symbol is handed to
 * CalculatorThree through default shared preferences, and that activity is brought forward. The
 * list shows constantNames through ConstantsListAdapter, and constantValues maps each name except
 * the first to the symbol that gets sent. The menu key opens a hint dialog that explains this.
 */
package com.ellatec;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;
import com.lordavel.CalculatorThree;

import java.util.HashMap;

@SuppressWarnings("all")
public class MathConstantsListMenu extends ListActivity implements OnItemClickListener {
	
	/**
	 * Maps a constant name to the symbol string written to preferences. onCreate fills it with one
	 * entry for each name in constantNames after math_text.
	 */
	private final HashMap constantValues = new HashMap();
	
	/**
	 * Sets the row order of the list. The first entry, math_text, has no symbol, and taps on it
	 * are ignored.
	 */
	static final String[] constantNames = new String[] { "math_text","bernsteins_constant","bruns_constant_quad","bruns_constant_twin",
														  "catalans_constant","embree_threfethen","erdos_borwein","euler_mascheroni",
														  "feigenbaum_one","feigenbaum_two","fransen_robinson","gauss_kuzmin_wirsing",
														  "golden_ratio","golomb_dickman","hafner_sarnak_maccurley","meissel_mertens",
														  "mrb_constant","omega_constant","plastic_number","ramanujan_soldner",
														  "reciprocal_fibonacci","twin_prime_constant","universal_parabolic"
														};
	
	private void recycleConstantButton() {
		ButtonReleaser closer = new ButtonReleaser();
		closer.release(this.findViewById(R.id.constantbutton));
		System.gc();
	}

	/**
	 * The flag and symbol are committed synchronously before the activity starts, so
	 * CONSTANT_EXISTS and CONSTANT_VALUE are already stored when the calculator runs.
	 * REORDER_TO_FRONT brings a running calculator instance forward instead of stacking a new one.
	 */
	private void sendConstantToCalculator(String constantSymbol) {
		Intent intent = new Intent(this,CalculatorThree.class);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("CONSTANT_EXISTS", true);
		editor.putString("CONSTANT_VALUE", constantSymbol);
		editor.commit();
		this.recycleConstantButton();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListAdapter listAdapter = new ConstantsListAdapter(this,constantNames);
		this.setListAdapter(listAdapter);
		this.getListView().setOnItemClickListener(this);
		
		this.constantValues.put("bernsteins_constant", "\u03b2.");
		this.constantValues.put("bruns_constant_quad", "B4");
		this.constantValues.put("bruns_constant_twin", "B2");
		this.constantValues.put("catalans_constant", "G,");
		this.constantValues.put("embree_threfethen", "\u03b2*");
		this.constantValues.put("erdos_borwein", "EB");
		this.constantValues.put("euler_mascheroni", "\u03b3");
		this.constantValues.put("feigenbaum_one", "\u03b4");
		this.constantValues.put("feigenbaum_two", "\u03b1,");
		this.constantValues.put("fransen_robinson", "F,");
		this.constantValues.put("gauss_kuzmin_wirsing", "\u03bb.");
		this.constantValues.put("golden_ratio", "\u03a6");
		this.constantValues.put("golomb_dickman", "\u03bb,\u00b5");
		this.constantValues.put("hafner_sarnak_maccurley", "\u03c3,");
		this.constantValues.put("meissel_mertens", "M1");
		this.constantValues.put("mrb_constant", "MRB");
		this.constantValues.put("omega_constant", "\u03a9");
		this.constantValues.put("plastic_number", "\u03c1");
		this.constantValues.put("ramanujan_soldner", "\u00b5.");
		this.constantValues.put("reciprocal_fibonacci", "\u03c8");		
		this.constantValues.put("twin_prime_constant", "C2");
		this.constantValues.put("universal_parabolic", "P2");
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		String constantName = parent.getItemAtPosition(position).toString();
		// math_text has no entry in constantValues, so it returns early. Tapping golden_ratio, for
		// example, sends the symbol stored under that key.
		if(constantName.equals("math_text")) { return; }
		else {
			String constantValue = (String)constantValues.get(constantName);
			sendConstantToCalculator(constantValue);	
		}
	}
	
	/**
	 * The menu key shows a cancelable hint and consumes the event by returning true; every other
	 * key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		boolean keyPressed = true;
		switch(keyCode) {
			case KeyEvent.KEYCODE_MENU:
				CharSequence message =  "When selecting a constant in this list," +
										" the constant is sent to the calculator's screen. "; 
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Hint").setIcon(R.drawable.iconnew).setCancelable(true).setMessage(message).setPositiveButton("OK", new MathConstantsDismissListener(this)).show(); 
				break;
			default: keyPressed = super.onKeyDown(keyCode,event); } 
		return keyPressed;
	}	
}
