/*
 * Computes a cuboid's volume and surface area from three typed dimensions. A press on the
 * calculate button runs readInputs, which parses height, width and length into fields. Only when
 * all three parse and none is negative do computeVolume and computeSurfaceArea run, each writing
 * formatted text to its output; otherwise both outputs show Input error. onCreate also loads a
 * formula image from assets.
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

public class CuboidActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Filled by readInputs and read by both compute methods; a failed read can leave some of them
	 * updated.
	 */
	private double height;
	private double width;
	private double length;
	private EditText lengthInput;
	private EditText widthInput;
	private EditText heightInput;
	private TextView volumeOutput;
	private TextView surfaceAreaOutput;
	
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
	 * Inflates the layout itself, so it has to run before any findViewById, including the image
	 * lookup in onCreate.
	 */
	private void bindViews() {
		this.setContentView(R.layout.geometrycuboid);
		final ImageButton calculateButton = (ImageButton) this.findViewById(R.id.geometrycalculate);
		calculateButton.setOnClickListener(this);

		volumeOutput = (TextView) this.findViewById(R.id.volumeoutput);
		surfaceAreaOutput = (TextView) this.findViewById(R.id.surfaceareaoutput);

		heightInput = (EditText) findViewById(R.id.geometryheight);
		lengthInput = (EditText) findViewById(R.id.geometrylength);
		widthInput = (EditText) findViewById(R.id.geometrywidth);


	}
	
	/**
	 * Works like the circle screen's formatter but with six decimals. E-notation strings keep at
	 * most six mantissa decimals, so 1.0E-6 becomes 1E-6. Other values round half up, so 52.0
	 * stays 52.0.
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
			resultString = String.valueOf(bigDecimal.setScale(6,java.math.RoundingMode.HALF_UP).doubleValue());
		return resultString;
	}
	
	private void computeVolume() {
        double volume = length * width * height;
		this.volumeOutput.setText(formatValue(String.valueOf(volume)));		
	}
	
	private void computeSurfaceArea() {
        // Adds the three pairs of faces: length 2, width 3 and height 4 give 2 × (6 + 12 + 8) =
        // 52, and a volume of 24.
        double surfaceArea = 2 *(length * width + width * height + height * length);
        surfaceAreaOutput.setText(formatValue(String.valueOf(surfaceArea)));		
	}
	
	/**
	 * An empty or non-numeric field makes parseDouble throw, which is reported as false. Zero
	 * passes, since only values below zero are rejected.
	 */
	private boolean readInputs() {
		try {
			height = Double.parseDouble(this.heightInput.getText().toString());
			width = Double.parseDouble(this.widthInput.getText().toString());
			length = Double.parseDouble(this.lengthInput.getText().toString());
		}
		catch (NumberFormatException ex) {
			return false;
		}
		if (height < 0.0) return false;
		if (width < 0.0) return false;
		if (length < 0.0) return false;
		return true;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.geometrycalculate: 
			// Both outputs are written on either branch, so neither keeps a result from earlier
			// inputs.
			if(readInputs()) { 
				this.computeVolume();
				this.computeSurfaceArea();
			} else {
				this.volumeOutput.setText("Input error");
				this.surfaceAreaOutput.setText("Input error");
			}
		default: 
			;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		final ImageView imageView = (ImageView) findViewById(R.id.geometry_cuboid_image);
		Bitmap formulas = null;
		try {
			formulas = loadBitmap("drawable/cuboidformulas.png");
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
			// The menu key shows the input hint and is consumed; any other key goes to Activity's
			// handling.
			new AlertDialog.Builder(this)
			.setTitle( "Hint" )
			.setIcon(R.drawable.iconnew)
			.setCancelable(true)
			.setMessage( "All fields must be filled with numbers. ")
			.setPositiveButton("OK", new CuboidDismissListener(this))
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
		buttonReleaser.release(this.findViewById(R.id.geometry_cuboid_image));
		System.gc();		
		super.onStop();
	}
}
