/*
 * Runs a circle calculator: any one of radius, circumference or area can be entered, and the
 * calculate button fills in the rest. Each input field reports focus changes, which record its id.
 * On a click, the runnable registered for that id in actions is run, and a NumberFormatException
 * thrown from it becomes an Input error toast. computeArea and computeCircumference work from the
 * shared radius field and write formatted text back into their inputs, so radius has to be set
 * before either is called.
 */
package com.ralvovex;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class CircleActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener {
	EditText radiusInput;
	EditText circumferenceInput;
	EditText areaInput;

	// Calculation to run, keyed by the id of the input field that last had focus
	private final SparseArray actions = new SparseArray();
	/**
	 * Starts as the field the layout focuses by default, until some input reports a focus change.
	 */
	private int focusedId = R.id.geometryareainput;

	/**
	 * Package-private, like the input fields and the compute methods, so other classes in the
	 * package can reach it; this class only reads radius.
	 */
	double radius;

	private Bitmap loadBitmap(String image) throws IOException {
		try {		
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			InputStream stream = getApplicationContext().getResources().getAssets().open(image);
			Bitmap bmp = BitmapFactory.decodeStream(stream, null,  options);
			stream.close();
			if(bmp!=null) {
				return bmp;
			}
			else
				throw new IOException("File cannot be opened: It's value is null");
		} catch  (IOException e) {
			throw new IOException("File cannot be opened: " + e.getMessage());
		}     
	}

	/**
	 * Must run after setContentView, since each findViewById searches the inflated layout. The
	 * same three ids become the keys in registerActions.
	 */
	private void bindViews() {
		areaInput = (EditText) findViewById(R.id.geometryareainput);
		areaInput.setOnFocusChangeListener(this);

		circumferenceInput = (EditText) findViewById(R.id.geometrycircumferenceinput);
		circumferenceInput.setOnFocusChangeListener(this);
		radiusInput = (EditText) findViewById(R.id.geometryradiusinput);
		radiusInput.setOnFocusChangeListener(this);
		final ImageButton ciclecalculatebutton = (ImageButton) findViewById(R.id.ciclecalculatebutton);
		ciclecalculatebutton.setOnClickListener(this);

		registerActions();
	}

	/**
	 * Double.toString switches to E notation for magnitudes below 1e-3 or from 1e7 up, so that
	 * form is kept to at most five mantissa decimals: 3.141592653589793E-4 becomes 3.14159E-4.
	 * Other values round half up to five decimals, so 12.566370614359172 becomes 12.56637. The
	 * BigDecimal is built before the branch, so NaN or Infinity throws NumberFormatException here.
	 */
	final String formatValue(String value) {
		String resultString;
		BigDecimal bigDecimal = new BigDecimal(value);
		if(value.contains("E")) {
			java.text.DecimalFormat lowPrecisionDecFormat = new DecimalFormat("0.#####E0");
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator('.');
			symbols.setExponentSeparator("E");
			symbols.setMinusSign('-');
			lowPrecisionDecFormat.setDecimalFormatSymbols(symbols);
			resultString= lowPrecisionDecFormat.format(Double.parseDouble(value));	
		}
		else
			resultString = String.valueOf(bigDecimal.setScale(5,java.math.RoundingMode.HALF_UP).doubleValue());
		return resultString;
	}

	private void registerActions() {
		this.actions.put(R.id.geometryradiusinput, new CircleRadiusRunnable(this));
		this.actions.put(R.id.geometrycircumferenceinput, new CircleCircumferenceRunnable(this));
		this.actions.put(R.id.geometryareainput, new CircleAreaRunnable(this));
	}

	/**
	 * For radius 2, this method and computeCircumference both give 4π, shown as 12.56637.
	 */
	final void computeArea() {
        double area = Math.PI * Math.pow(radius, 2.0);
		areaInput.setText(formatValue(String.valueOf(area)));
	}
	
	final void computeCircumference() {
        double circumference = 2.0 * Math.PI * radius;
		circumferenceInput.setText(formatValue(String.valueOf(circumference)));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ciclecalculatebutton:
				try {
					// Uses the field that last reported a focus change, so the value typed there
					// drives the calculation.
					final Runnable action = (Runnable)this.actions.get(this.focusedId);
					action.run();
				}
				catch (NumberFormatException ex) {
					Toast.makeText(this.getApplicationContext(), "Input error",Toast.LENGTH_SHORT).show();
				}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.geometrycicle);
		bindViews();
		final ImageView imageView = (ImageView) findViewById(R.id.geometry_circle_image);
		Bitmap formulas = null;
		try {
			formulas = loadBitmap("drawable/circleformulas.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		imageView.setImageBitmap(formulas);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// hasFocus is not checked, so a field that is losing focus also records its id.
		this.focusedId = view.getId();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		boolean handled = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			// The menu key shows a hint dialog and counts as handled; every other key goes to
			// Activity.
			new AlertDialog.Builder(this)
			.setTitle( "Hint" )
			.setIcon(R.drawable.iconnew)
			.setCancelable(true)
			.setMessage( "One correctly entered field will suffice for calculating the other two. ")
			.setPositiveButton("OK", new CircleDismissListener(this))
			.show();       

			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onStop() {
		final ButtonReleaser buttonReleaser = new ButtonReleaser();
		buttonReleaser.release(this.findViewById(R.id.geometry_circle_image));
		System.gc();		
		super.onStop();
	}
	
}
