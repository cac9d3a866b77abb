/*
 * Screen with three linked fields (radius, surface area and volume) where one filled field yields
 * the other two. Each field reports focus changes to onFocusChange, which records its id. The
 * calculate button runs the Runnable stored for that id in actions. Each runnable parses its
 * field, sets the shared radius, and calls computeArea or computeVolume, which write results
 * through formatNumber. A NumberFormatException from parsing or formatting becomes an "Input
 * error" toast, and the menu key opens a hint dialog.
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

public class SphereActivity extends Activity implements
	View.OnClickListener, View.OnFocusChangeListener
{
	/**
	 * Shared state set by whichever runnable runs. computeArea and computeVolume read it, so it
	 * must be assigned before they are called.
	 */
	double radius;
	EditText radiusInput;
	EditText areaInput;
	EditText volumeInput;

	/**
	 * Id of the field whose focus last changed, at first the one the layout focuses by default; it
	 * selects the entry in actions on calculate.
	 */
	private int focusedId = R.id.sphere_radius;
	/**
	 * Field id to runnable, filled once by registerActions during onCreate; the capacity of 3
	 * matches the three entries.
	 */
	private final SparseArray<Runnable> actions = new SparseArray<Runnable>(
		3);

	private Bitmap loadBitmap(final String drawableLocation) throws IOException
	{
		final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inPurgeable = true;

		try
		{

			final InputStream drawableAssetStream = this.getApplicationContext()
								.getResources().getAssets()
								.open(drawableLocation);

			final Bitmap bitmap = BitmapFactory.decodeStream(
				drawableAssetStream, null, bitmapOptions);
			drawableAssetStream.close();

			if (bitmap != null)
			{
				return bitmap;
			}
			else
			{
				throw new IOException(
					"File cannot be opened: It's value is null");
			}

		}
		catch (final IOException ioException)
		{
			throw new IOException("File cannot be opened: "
									+ ioException.getMessage());
		}

	}

	private void registerActions()
	{
		this.actions.put(R.id.sphere_radius, new SphereRadiusRunnable(this));

		this.actions.put(R.id.sphere_area, new SphereAreaRunnable(this));

		this.actions.put(R.id.sphere_volume, new SphereVolumeRunnable(this));
	}

	/**
	 * Takes String.valueOf of a double. A scientific string such as "1.2345678E-5" goes through
	 * the pattern "0.######E0" and becomes "1.234568E-5", with '.' and '-' fixed regardless of
	 * locale. Any other string is rounded half up to six places and turned back into a double, so
	 * "3.14159265" gives "3.141593" and "2.5" stays "2.5". new BigDecimal runs first, so "NaN" or
	 * "Infinity" throws NumberFormatException here.
	 */
	final String formatNumber(final String value)
	{
		final BigDecimal bigDecimal = new BigDecimal(value);
		String formatedValue = null;
		if (value.contains("E"))
		{
			final DecimalFormat dcF = new DecimalFormat("0.######E0");

			final DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
			formatSymbols.setDecimalSeparator('.');
			formatSymbols.setExponentSeparator("E");
			formatSymbols.setMinusSign('-');

			dcF.setDecimalFormatSymbols(formatSymbols);

			formatedValue = dcF.format(Double.parseDouble(value));
		}
		else
		{
			final BigDecimal roundedDec = bigDecimal.setScale(6/* points */,
								BigDecimal.ROUND_HALF_UP);
			formatedValue = String.valueOf(roundedDec.doubleValue());
		}
		return formatedValue;
	}

	final void computeVolume()
	{
		// 4/3 * PI * r^3
		final double volume = 4.0 / 3 * Math.PI * Math.pow(this.radius, 3);
		this.volumeInput.setText(this.formatNumber(String.valueOf(volume)));
	}

	final void computeArea()
	{
		// Surface area 4 * PI * r^2; radius 2 gives 50.265482.
		final double area = Math.PI * 4 * Math.pow(this.radius, 2);
		this.areaInput.setText(this.formatNumber(String.valueOf(area)));
	}

	@Override
	public void onClick(final View v)
	{

		final int id = v.getId();
		// Only the calculate button is handled; any other view's click does nothing.
		if (id == R.id.spherecalculatebutton)
		{
			try
			{
				// The toast catches bad text and also a NaN result; for example, a negative area
				// gives sqrt of a negative, which makes formatNumber throw. Fields written before
				// the throw keep their new text.
				this.actions.get(this.focusedId).run();
			}
			catch (final NumberFormatException exception)
			{
				Toast.makeText(this.getApplicationContext(), "Input error",
					Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.geometrysphere);

		// Setting onclick listener to the calculate button
		final ImageButton calculateButton = (ImageButton) this
							.findViewById(R.id.spherecalculatebutton);

		calculateButton.setOnClickListener(this);

		// Setting onFocusChangeListener to input fields.
		this.radiusInput = (EditText) this.findViewById(R.id.sphere_radius);
		this.radiusInput.setOnFocusChangeListener(this);

		this.areaInput = (EditText) this.findViewById(R.id.sphere_area);
		this.areaInput.setOnFocusChangeListener(this);

		this.volumeInput = (EditText) this.findViewById(R.id.sphere_volume);
		this.volumeInput.setOnFocusChangeListener(this);

		// Runs after the three fields are assigned, since the runnables read those fields when
		// they run.
		this.registerActions();

		final ImageView imageView = (ImageView) this
							.findViewById(R.id.geometry_sphere_image);

		Bitmap bitmap = null;
		try
		{
			bitmap = this.loadBitmap("drawable/sphereformulas.png");
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
		imageView.setImageBitmap(bitmap);

	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus)
	{

		// Called on both gaining and losing focus, so this is the last view whose focus changed,
		// not necessarily the one focused now.
		this.focusedId = v.getId();

	}

	// Menu key shows a hint dialog
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent kevent)
	{
		// Returning true consumes MENU; every other key is passed to super and its result
		// returned.
		boolean handled = true;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_MENU:
				new AlertDialog.Builder(this)
									.setTitle("Hint")
									.setIcon(R.drawable.iconnew)
									.setCancelable(true)
									.setMessage(
										"One correctly entered field will suffice for calculating the other two. ")

									.setPositiveButton("OK",
										new SphereDismissListener(this)).show();

				break;
			default:
				handled = super.onKeyDown(keyCode, kevent);
		}
		return handled;
	}

	/**
	 * Release bitmap resource freeing memory.
	 */
	@Override
	protected void onStop()
	{

		final ButtonReleaser buttonReleaser = new ButtonReleaser();
		// Uses the same image view id that onCreate filled.
		buttonReleaser.release(this.findViewById(R.id.geometry_sphere_image));

		System.gc();

		super.onStop();
	}

}
