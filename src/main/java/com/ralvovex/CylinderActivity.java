/*
 * Computes a cylinder's volume, total surface area and lateral area from a typed height and
 * radius. The calculate button runs readInputs, which parses both values into fields and rejects
 * negatives. On success the three compute methods store their results in fields and write
 * formatted text to the outputs; otherwise all three outputs show Input error. onCreate inflates
 * the layout through bindViews before loading the formula image from assets.
 */
package com.ralvovex;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class CylinderActivity extends Activity implements View.OnClickListener{
	
	private double height;
	private double radius;
	/**
	 * Holds the last computed results; each is overwritten by its compute method on every
	 * successful calculation.
	 */
	private double volume;
	private double lateralArea;
	private double surfaceArea;
	private EditText heightInput;
	private EditText radiusInput;
	private TextView volumeOutput;
	private TextView surfaceAreaOutput;
	private TextView areaOutput;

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
	 * Calls setContentView itself, so it must come before any findViewById, including the image
	 * lookup in onCreate.
	 */
	private void bindViews() {
		this.setContentView(R.layout.geometrycylinder);
		final ImageButton calculateButton = (ImageButton) this.findViewById(R.id.geometrycalculate);
		calculateButton.setOnClickListener(this);

		volumeOutput = (TextView) this.findViewById(R.id.volumeoutput);
		surfaceAreaOutput = (TextView) this.findViewById(R.id.surfaceareaoutput);
		areaOutput = (TextView) this.findViewById(R.id.areaoutput);
		heightInput = (EditText) findViewById(R.id.geometryheight);
		radiusInput = (EditText) findViewById(R.id.geometryradius);
	}


	/**
	 * E-notation strings keep at most six mantissa decimals. Other values round half up to six
	 * decimals, so 6.283185307179586 becomes 6.283185. NaN or Infinity makes the BigDecimal
	 * constructor throw NumberFormatException.
	 */
	private String formatValue(String value) {
		String resultString;
		BigDecimal bigDecimal = new BigDecimal(value);
		if(value.contains("E")) {
			java.text.DecimalFormat lowPrecisionDecFormat = new DecimalFormat("0.######E0");
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator('.');
			symbols.setExponentSeparator("E");
			symbols.setMinusSign('-');
			lowPrecisionDecFormat.setDecimalFormatSymbols(symbols);
			resultString= lowPrecisionDecFormat.format(Double.parseDouble(value));	
		}
		else
			resultString = String.valueOf(bigDecimal.setScale(6,
					java.math.RoundingMode.HALF_UP).doubleValue());
		return resultString;
	}

	private void computeVolume() {
        // Computes πr²h: radius 1 and height 2 give 2π, shown as 6.283185.
        volume = Math.PI * Math.pow(radius, 2.0) * this.height;
		this.volumeOutput.setText(formatValue(String.valueOf(volume)));		
	}

	private void computeSurfaceArea() {
        // Includes both end discs: 2πr² + 2πrh = 2πr(r + h), so radius 1 and height 2 give 6π,
        // shown as 18.849556.
        surfaceArea = 2.0 * Math.PI * radius * (radius + this.height);
        surfaceAreaOutput.setText(formatValue(String.valueOf(surfaceArea)));		
	}
	
	private void computeLateralArea() {
		// Covers the side wall only, without the ends: radius 1 and height 2 give 4π, shown as
		// 12.566371.
		lateralArea = 2.0 * Math.PI * radius * this.height;
		areaOutput.setText(formatValue(String.valueOf(this.lateralArea)));		
	}

	/**
	 * Height is parsed before radius, so if the radius fails to parse, height keeps its new value.
	 * Blanks or non-numbers return false, and zero is accepted.
	 */
	private boolean readInputs() {
		try {
			height = Double.parseDouble(this.heightInput.getText().toString());
			radius = Double.parseDouble(this.radiusInput.getText().toString());
		}
		catch (NumberFormatException ex ) {
			return false;
		}
		if (height < 0.0) return false;
		if (radius < 0.0) return false;
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.geometrycalculate: 
			// All three outputs are written on either branch, so none keeps a result from earlier
			// inputs.
			if(readInputs()) { 
				this.computeVolume();
				this.computeSurfaceArea();
				this.computeLateralArea();
			} else {
				this.volumeOutput.setText("Input error");
				this.surfaceAreaOutput.setText("Input error");
				this.areaOutput.setText("Input error");
			}
		default: 
			;
		}	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		final ImageView imageView = (ImageView) findViewById(R.id.geometry_cylinder_image);
		Bitmap formulas = null;
		try {
			formulas = loadBitmap("drawable/cylinderformulas.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		imageView.setImageBitmap(formulas);
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		boolean handled = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			// The menu key shows the hint and is consumed; other keys fall through to Activity.
			new AlertDialog.Builder(this)
			.setTitle( "Hint" )
			.setIcon(R.drawable.iconnew)
			.setCancelable(true)
			.setMessage( "All fields must be filled with numbers. ")
			.setPositiveButton("OK", new CylinderDismissListener(this))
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
		buttonReleaser.release(this.findViewById(R.id.geometry_cylinder_image));
		System.gc();		
		super.onStop();
	}
}
