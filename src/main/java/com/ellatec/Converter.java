/*
 * Converts a value between two units of a chosen category in either direction. The category
 * spinner label keys three maps that supply a UnitConverter, a unit list array and an image. The
 * field that last took focus sets leftActive; applyUnits then sets the converter's from and to
 * units, and convert parses that field and writes the formatted result to the other one. Field
 * text and spinner positions are saved to default SharedPreferences in onStop and restored by
 * restoreState, with firstLoad letting loadCategory apply the saved unit positions once. A long
 * press stores the result as a constant and opens CalculatorThree.
 */
package com.ellatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import com.brararix.DistanceConverter;
import com.brararix.LogarithmicConverter;
import com.brararix.MassConverter;
import com.brararix.DensityConverter;
import com.brararix.UnitConverter;
import com.brararix.PowerConverter;
import com.brararix.PressureConverter;
import com.brararix.SpeedConverter;
import com.brararix.TemperatureConverter;
import com.brararix.TimeConverter;
import com.brararix.ViscosityConverter;
import com.brararix.VolumeConverter;
import com.brararix.Acceleration;
import com.brararix.Angle;
import com.brararix.Area;
import com.brararix.DataSize;
import com.brararix.Distance;
import com.brararix.Energy;
import com.brararix.ForceConverter;
import com.brararix.FrequencyConverter;
import com.calcthree.R;
import com.lordavel.ButtonReleaser;
import com.lordavel.CalculatorThree;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;

public class Converter extends Activity implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener {
	private Spinner categorySpinner;
	private Spinner fromSpinner;
	private Spinner toSpinner;
	private ImageView categoryImage;
	/**
	 * Stays null until loadCategory runs, which is why onFocusChange ignores NullPointerException.
	 */
	private UnitConverter currentCategory;
	private EditText leftInput;
	private EditText rightInput;
	/**
	 * Positions in fromSpinner and toSpinner; applyUnits reads the unit names at these positions.
	 */
	private int leftIndex;
	private ImageButton convertButton;
	private int rightIndex = 0;
	/**
	 * Saved unit positions are applied only on the first category load after restoreState.
	 */
	private boolean firstLoad = true;
	/**
	 * All three maps are keyed by the labels of mainconverterspinner. A label missing from unitMap
	 * or imageMap makes loadCategory fail when it unboxes the null value.
	 */
	private final HashMap converterMap = new HashMap();
	private final HashMap unitMap = new HashMap();
	private final HashMap imageMap = new HashMap();
	/**
	 * True means the left field is the source and the right field receives the result.
	 */
	private boolean leftActive = true;

	private void setupViews() {
		setContentView(R.layout.converter);
		categorySpinner = (Spinner)findViewById(R.id.converterspinner);
		fromSpinner = (Spinner)findViewById(R.id.selectfirst);
		toSpinner = (Spinner)findViewById(R.id.selectsecond);
		categoryImage = (ImageView)findViewById(R.id.converterimage);
		leftInput = (EditText)findViewById(R.id.converterinputone);
		leftInput.setOnFocusChangeListener(this);
		rightInput = (EditText)findViewById(R.id.converterinputtwo);
		rightInput.setOnFocusChangeListener(this);
		convertButton = (ImageButton)findViewById(R.id.convertbutton);
		convertButton.setOnClickListener(this);
		convertButton.setOnLongClickListener(this);
		
		setupCategorySpinner();
	}
	
	//Load category, load image and set adapters for all spinners
	private void loadCategory(String category) {
		// The unitMap value is a string-array resource id that lists the units of this category.
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this, ((Integer)unitMap.get(category)).intValue(), android.R.layout.simple_spinner_item);
		categoryImage.setImageResource(((Integer)imageMap.get(category)).intValue());
		currentCategory = (UnitConverter)converterMap.get(category);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Both unit spinners get the same list, so leftIndex and rightIndex index the same units.
		fromSpinner.setAdapter(adapter);
		toSpinner.setAdapter(adapter);
		fromSpinner.setOnItemSelectedListener(this);
		toSpinner.setOnItemSelectedListener(this);
		
		// Selections made here come back through onItemSelected, which updates the indexes and
		// reapplies the units.
		if (firstLoad) {
			fromSpinner.setSelection(leftIndex);
			toSpinner.setSelection(rightIndex);
			firstLoad = false;
		}
	}
	
	//Save settings from the converter: EditText and Spinner items 
	private void savePreferenceInt(String key, int value) {
		// commit writes synchronously, and each call opens its own editor, so onStop performs five
		// separate commits.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	//Save settings from the converter: EditText and Spinner items 
	private void savePreferenceString(String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	//Convert values most of the work happens in the UnitConverter class
	private void convert(boolean fromLeftToRight) {
		// When the source field is empty, neither branch runs and nothing changes.
		try {
			//Convert from left to right	
			if (fromLeftToRight && !leftInput.getText().toString().equals("")) {
				// Units were already set by applyUnits; only the value is set here before convert.
				currentCategory.setValue(Double.parseDouble(leftInput.getText().toString()));
				String cur = currentCategory.convert();
			
				// This string is shown unformatted because BigDecimal in formatNumber would reject
				// it and show "Input error" instead.
				if (cur.equals("The Kessel Run"))
					rightInput.setText("The Kessel Run");
				else
					rightInput.setText(formatNumber(cur));
			} 
			//Convert from right to left 
			else if (!fromLeftToRight && !rightInput.getText().toString().equals("")) {
				currentCategory.setValue(Double.parseDouble(rightInput.getText().toString()));
				String cur = currentCategory.convert();
			
				if (cur.equals("The Kessel Run"))
					leftInput.setText("The Kessel Run");
				else
					leftInput.setText(formatNumber(cur));
			} 
		} catch (NumberFormatException e) {
			// Catches parse failures from Double.parseDouble and from BigDecimal in formatNumber.
			// The message goes to the field opposite leftActive, which is the target because
			// onClick passes leftActive as the direction.
			if (leftActive)
				rightInput.setText("Input error");
			else
				leftInput.setText("Input error");
		}
	}
	
	//Format the output
	private String formatNumber(String number) {
		// Built before the branch, so a string BigDecimal cannot parse throws
		// NumberFormatException even when it contains "E".
		BigDecimal decimalN = new BigDecimal(number);
		String decimalNumber;
		
		//Scientific notation
		if (number.contains("E")) {
			// Keeps up to five fraction digits in the mantissa, e.g. "1.234567E-7" becomes
			// "1.23457E-7". The symbols are fixed so the separator and sign do not depend on the
			// device locale.
			DecimalFormat formatter = new DecimalFormat("0.#####E0");
			DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols();
			decimalSymbols.setDecimalSeparator('.');
			decimalSymbols.setExponentSeparator("E");
			decimalSymbols.setMinusSign('-');
			formatter.setDecimalFormatSymbols(decimalSymbols);
			decimalNumber = formatter.format(Double.parseDouble(number));
		//Normal notation 6 digits of precision
		} else {
			// Rounds to six decimals, e.g. "2.54000049" becomes 2.540000 and then 2.54, and
			// "12.0000001" becomes "12.0", which is trimmed to "12" below.
			decimalN = decimalN.setScale(6, BigDecimal.ROUND_HALF_UP);
			decimalNumber = String.valueOf(decimalN.doubleValue());
		}
		
		// Drops a trailing ".0" so whole numbers are shown without a fraction.
		return decimalNumber.endsWith(".0") ? decimalNumber.substring(0, decimalNumber.length() - 2) : decimalNumber;
	}
	
	private void setupCategorySpinner() {
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.mainconverterspinner, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(adapter);
		// loadCategory is only called from onItemSelected for this spinner, so no category is
		// loaded until it reports a selection.
		categorySpinner.setOnItemSelectedListener(this);
	}

	private void applyUnits() {
		try {
			//Assign the selected units to the converter according to the active input field
			if (leftActive) {
				// The spinner labels are passed to the converter as unit names.
				currentCategory.setFromUnit(fromSpinner.getItemAtPosition(leftIndex).toString());
				currentCategory.setToUnit(toSpinner.getItemAtPosition(rightIndex).toString());
			} else if (!leftActive) {
				currentCategory.setFromUnit(toSpinner.getItemAtPosition(rightIndex).toString());
				currentCategory.setToUnit(fromSpinner.getItemAtPosition(leftIndex).toString());
			} 
		} catch (IndexOutOfBoundsException e) {
			System.err.println("Warning");
			// An index past the end of the current unit list resets both indexes to 0. The units
			// are not reapplied in this call; the next spinner or focus event does that.
			leftIndex = 0;
			rightIndex = 0;
		}
	}
	
	private void sendToCalculator(String number) {
		// An empty result field sends nothing and starts nothing.
		if (!number.equals("")) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			// Both values are committed before the calculator activity is started.
			editor.putBoolean("CONSTANT_EXISTS", true);
			editor.putString("CONSTANT_VALUE", number);
			editor.commit();
			Intent intent = new Intent(this, CalculatorThree.class);
			// With FLAG_ACTIVITY_REORDER_TO_FRONT an existing calculator instance is brought forward.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
	}
	
	//Restores the state of the views onResume and onCreate
	private void restoreState() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Default to empty text and position 0 when nothing has been saved.
		leftInput.setText(sharedPrefs.getString("LEFTTEXT", ""));
		rightInput.setText(sharedPrefs.getString("RIGHTTEXT", ""));
		// leftIndex and rightIndex are set and firstLoad is raised below, so the loadCategory that
		// follows this category selection can apply the saved unit positions.
		categorySpinner.setSelection(sharedPrefs.getInt("MAINSPINNER", 0));
		leftIndex = sharedPrefs.getInt("LEFTSPINNER", 0);
		rightIndex = sharedPrefs.getInt("RIGHTSPINNER", 0);
		firstLoad = true;
	}
	
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.convertbutton:
				// Direction follows the field that last got focus.
				convert(leftActive);
				break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Put new unit converters in the converterMap
		converterMap.put("Power", new PowerConverter());
		converterMap.put("Energy", new Energy());
		converterMap.put("Speed", new SpeedConverter());
		converterMap.put("Length", new DistanceConverter());
		converterMap.put("Temperature", new TemperatureConverter());
		converterMap.put("Time", new TimeConverter());
		converterMap.put("Pressure", new PressureConverter());
		converterMap.put("Mass", new MassConverter());
		converterMap.put("Volume", new VolumeConverter());
		converterMap.put("Area", new Area());
		converterMap.put("Angles", new Angle());
		converterMap.put("Astronomical", new Distance());
		converterMap.put("Force", new ForceConverter());
		converterMap.put("Data storage", new DataSize());
		converterMap.put("Frequency", new FrequencyConverter());
		converterMap.put("Viscosity", new ViscosityConverter());
		converterMap.put("Acceleration", new Acceleration());
		converterMap.put("Mass density", new DensityConverter());
		converterMap.put("Logarithmic gain", new LogarithmicConverter());

		//Put unit lists in the unitMap
		unitMap.put("Power", R.array.powerspinner);
		unitMap.put("Energy", R.array.engergyspinner);
		unitMap.put("Speed", R.array.velocityspinner);
		unitMap.put("Length", R.array.lengthspinner);
		unitMap.put("Temperature", R.array.temperaturespinner);
		unitMap.put("Time", R.array.timespinner);
		unitMap.put("Pressure", R.array.pressurespinner);
		unitMap.put("Mass", R.array.massspinner);
		unitMap.put("Volume", R.array.volumespinner);
		unitMap.put("Area", R.array.surfacespinner);
		unitMap.put("Angles", R.array.angelesspinner);
		unitMap.put("Astronomical", R.array.astronomyspinner);
		unitMap.put("Force", R.array.forcespinner);
		unitMap.put("Data storage", R.array.datastoragearray);
		unitMap.put("Frequency", R.array.frequencyarray);
		unitMap.put("Viscosity", R.array.viscosityarray);
		unitMap.put("Acceleration", R.array.accelerationarray);
		unitMap.put("Mass density", R.array.massdensityarray);
		unitMap.put("Logarithmic gain", R.array.loggainarray);
		
		//Put category images in the imageMap
		imageMap.put("Power", R.drawable.power);
		imageMap.put("Energy", R.drawable.energy);
		imageMap.put("Speed", R.drawable.velocity);
		imageMap.put("Length", R.drawable.length);
		imageMap.put("Temperature", R.drawable.temperature);
		imageMap.put("Time", R.drawable.time);
		imageMap.put("Pressure", R.drawable.pressure);
		imageMap.put("Mass", R.drawable.mass);
		imageMap.put("Volume", R.drawable.volume);
		imageMap.put("Area", R.drawable.surface);
		imageMap.put("Angles", R.drawable.angles);
		imageMap.put("Astronomical", R.drawable.astronomy);
		imageMap.put("Force", R.drawable.no_category);
		imageMap.put("Data storage", R.drawable.datastorage);
		imageMap.put("Frequency", R.drawable.frequency);
		imageMap.put("Viscosity", R.drawable.viscosity);
		imageMap.put("Acceleration", R.drawable.no_category);
		imageMap.put("Mass density", R.drawable.massdensity);
		imageMap.put("Logarithmic gain", R.drawable.no_category);

		setupViews();
		// restoreState needs the views that setupViews has just bound.
		restoreState();
	}

	protected void onDestroy() {
		super.onDestroy();
		//Free resources before destroy
		new ButtonReleaser().release(findViewById(R.id.converterimage));
		System.gc();
	}

	/**
	 * hasFocus is ignored, so a field that loses focus also sets leftActive.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		switch(v.getId()) {
			case R.id.converterinputone:
				leftActive = true;
				break;
			case R.id.converterinputtwo:
				leftActive = false;
				break;
		}
		
		try {
			// Before the first category loads, currentCategory is null, and the resulting
			// exception is ignored.
			applyUnits();
		} catch (NullPointerException e) {
		}

	}

	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		// Three spinners share this listener, and the view id tells which one changed.
		if (categorySpinner.getId() == parent.getId()) {
			// The selected label is the key into all three category maps.
			loadCategory(parent.getItemAtPosition(pos).toString());
			applyUnits();
		} 
		if (fromSpinner.getId() == parent.getId()) {
			leftIndex = pos;
			applyUnits();
		} 
		if (toSpinner.getId() == parent.getId()) {
			rightIndex = pos;
			applyUnits();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			new AlertDialog.Builder(this).setTitle("Hints").setIcon(R.drawable.iconnew).setCancelable(true).setMessage("Set the type of conversion in the top drop-down list and then the units you want to convert with the other two drop-down lists. \n\nIt's possible to convert from left to right and from right to left. \n\nBy holding the 'CONVERT | SEND'-button, the converted value is sent to the calculator.").setPositiveButton("OK", new ConverterDismissListener(this)).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	public boolean onLongClick(View v) {
		switch(v.getId()) {
			case R.id.convertbutton:
				// Sends the field opposite the active one, i.e. the converted result.
				if (leftActive)
					sendToCalculator(rightInput.getText().toString());
				else
					sendToCalculator(leftInput.getText().toString());
				break;
		}
		// Returning false leaves the long press unconsumed, so releasing the button can still
		// deliver onClick and run a conversion.
		return false;
	}

	public void onNothingSelected(AdapterView adapterView) {
	}

	protected void onRestart() {
		super.onRestart();
		// A launch runs onCreate and then onResume, and a return from stop runs onRestart and then
		// onResume, so each path rebuilds the layout and restores state twice.
		setupViews();
		restoreState();
	}

	protected void onResume() {
		super.onResume();
		setupViews();
		restoreState();
	}

	protected void onStop() {
		super.onStop();
		//Save settings at onStop
		savePreferenceString("LEFTTEXT", leftInput.getText().toString());
		savePreferenceString("RIGHTTEXT", rightInput.getText().toString());
		// The saved unit positions refer to the unit list of the saved category.
		savePreferenceInt("MAINSPINNER", categorySpinner.getSelectedItemPosition());
		savePreferenceInt("LEFTSPINNER", fromSpinner.getSelectedItemPosition());
		savePreferenceInt("RIGHTSPINNER", toSpinner.getSelectedItemPosition());
	}
}
