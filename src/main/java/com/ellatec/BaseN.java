/*
 * Converts a typed number between decimal, binary, hexadecimal and octal, or evaluates one
 * arithmetic operation within a single base, depending on which action-bar tab is active. Spinner
 * callbacks store positions in fromBase and toBase, tab callbacks store the tab position in mode,
 * and the button runs performAction, which sends control to convertBase or calculateExpression.
 * Both look up a BaseOperations from converters keyed by spinner position (0 decimal, 1 binary, 2
 * hex, 3 octal), so the order of basemodearray is what ties a spinner entry to a converter.
 * Results are only written to the output view.
 */
package com.ellatec;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.bases.BaseOperations;
import com.bases.BinaryOperations;
import com.bases.DecimalOperations;
import com.bases.HexOperations;
import com.bases.OctalOperations;
import com.calcthree.R;

import java.util.HashMap;

public class BaseN extends Activity implements ActionBar.TabListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
	private Spinner fromSpinner;
	private Spinner toSpinner;
	private EditText inputField;
	private ImageButton calculateButton;
	private TextView outputView;
	/**
	 * Tab position: 0 selects conversion and 1 selects the calculator, following the order the
	 * tabs are added in onCreate.
	 */
	private int mode;
	private int fromBase;
	private BaseOperations converter;
	/**
	 * Starts at key 0 (decimal) until the second spinner reports a selection.
	 */
	private int toBase = 0;
	/**
	 * Raw map from boxed spinner position to BaseOperations, filled in onCreate before setupViews
	 * so it is populated before any click can read it.
	 */
	private final HashMap converters = new HashMap();

	private void setupViews() {
		setContentView(R.layout.basenutils);
		fromSpinner = (Spinner)findViewById(R.id.firstbase);
		toSpinner = (Spinner)findViewById(R.id.secondbase);
		inputField = (EditText)findViewById(R.id.baseinput);
		calculateButton = (ImageButton)findViewById(R.id.basebutton);
		calculateButton.setOnClickListener(this);
		outputView = (TextView)findViewById(R.id.basenoutput);
		// One adapter serves both spinners, so the same position means the same base in each and
		// can be used directly as a converters key.
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.basemodearray, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fromSpinner.setAdapter(adapter);
		fromSpinner.setOnItemSelectedListener(this);
		toSpinner.setAdapter(adapter);
		toSpinner.setOnItemSelectedListener(this);
	}
	
	//Perform action according to mode selected
	private void performAction() {
		// Any mode other than 0 or 1 leaves the output unchanged.
		switch(mode) {
			case 0:
				convertBase();
				break;
			case 1:
				calculateExpression();
				break;
		}
	}

	private void calculateExpression() {
		// In calculator mode the operands are taken to be in the "from" base and the second
		// spinner is ignored. The operator is chosen by checking "+" first, then "-", "*" and "/",
		// so "5-3+1" goes to add; text with none of them gives an empty result.
		converter = (BaseOperations)converters.get(fromBase);
		//Perform calculations according to operator contained in input field
		String result = inputField.getText().toString().contains("+") ? converter.add(inputField.getText().toString()) : (inputField.getText().toString().contains("-")) ? converter.subtract(inputField.getText().toString()) : (inputField.getText().toString().contains("*")) ? converter.multiply(inputField.getText().toString()) : (inputField.getText().toString().contains("/")) ? converter.divide(inputField.getText().toString()) : "";
		outputView.setText(result);
	}

	private void convertBase() {
		// The target base picks the converter and the source position is passed in, e.g. fromBase
		// 1 and toBase 0 call the decimal converter's convert(1, text).
		converter = (BaseOperations)converters.get(toBase);
		String result = converter.convert(fromBase, inputField.getText().toString());
		outputView.setText(result);
	}

	public void onClick(View v) {
		// Only the calculate button registers this listener.
		switch(v.getId()) {
			case R.id.basebutton:
				performAction();
				break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keys must match the spinner positions of basemodearray.
		converters.put(0, new DecimalOperations());
		converters.put(1, new BinaryOperations());
		converters.put(2, new HexOperations());
		converters.put(3, new OctalOperations());
		setupViews();
		
		// Adding the first tab to an empty tab bar selects it, which calls onTabSelected and sets
		// mode to 0.
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		//Set up the different tabs
		ActionBar.Tab converterTab = actionBar.newTab();
		ActionBar.Tab calculatorTab = actionBar.newTab();
		
		//Set text for the action bar tabs
		converterTab.setText("CONVERTER");
		calculatorTab.setText("CALCULATOR");
		
		//Set tab listeners
		converterTab.setTabListener(this);
		calculatorTab.setTabListener(this);
		
		//Add tabs to the action bar
		actionBar.addTab(converterTab);
		// Adding order gives converter position 0 and calculator position 1, the values
		// performAction switches on.
		actionBar.addTab(calculatorTab);
	}

	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Both spinners share this listener, so the view id tells which base changed.
		if(parent.getId() == fromSpinner.getId())
			fromBase = position;
	
		if(parent.getId() == toSpinner.getId())
			toBase = position;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key shows hints and consumes the event, while other keys get default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The dialog is dismissed through BaseNDismissListener, created with this activity.
			new AlertDialog.Builder(this).setTitle("Hints").setIcon(R.drawable.iconnew).setCancelable(true).setMessage("Decimal (Base 10), Binary (Base 2), Octal (Base 8) and Hexadecimal (Base 16) numbers can be used.\n\nFor decimal numbers use 0-9 \nFor binary numbers use 0-1 \nFor octal numbers use 0-7 \nFor hexadecimal numbers use 0-9 and ABCDEF. \n\nWhen using the base-calculator (not converter), only perform operations on numbers of same base, and don't let the length exceed 2, example: NNN + NNN.").setPositiveButton("OK", new BaseNDismissListener(this)).show();
			return true;
		} else  {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void onNothingSelected(AdapterView parent) {
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Reselecting stores the same position again, so mode stays consistent.
		mode = tab.getPosition();
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		mode = tab.getPosition();
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
