/*
 * Screen with five linked fields for a regular tetrahedron (edge, base area, surface area, height
 * and volume); any one filled field yields the rest. Focus changes store the field id in
 * focusedId, and the calculate button runs the matching runnable from actions. Each runnable
 * derives the shared edge from its field, writes it to lengthInput, then calls the compute methods
 * for the remaining fields. Each compute method reads edge and writes through formatNumber. Parse
 * or format failures show an "Input error" toast, and the menu key shows a hint dialog.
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

public class TetrahedronActivity extends Activity implements
	View.OnClickListener, View.OnFocusChangeListener
{
	/**
	 * Edge length shared by all runnables and compute methods; it must be set before any compute
	 * method is called.
	 */
	double edge;
	EditText lengthInput;
	EditText baseAreaInput;
	EditText surfaceAreaInput;
	EditText heightInput;
	EditText volumeInput;

	/**
	 * Id of the field whose focus last changed, gained or lost, at first the one the layout focuses
	 * by default; it chooses the runnable on calculate.
	 */
	private int focusedId = R.id.tetrahedron_length;
	/**
	 * One runnable per input field id, five in all, registered once in onCreate.
	 */
	private final SparseArray<Runnable> actions = new SparseArray<Runnable>(
		5);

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
		this.actions.put(R.id.tetrahedron_length, new TetrahedronLengthRunnable(
			this));

		this.actions.put(R.id.tetrahedron_bp_area,
			new TetrahedronBaseAreaRunnable(this));

		this.actions.put(R.id.tetrahedron_s_area,
			new TetrahedronSurfaceAreaRunnable(this));

		this.actions.put(R.id.tetrahedron_height,
			new TetrahedronHeightRunnable(this));

		this.actions.put(R.id.tetrahedron_volume,
			new TetrahedronVolumeRunnable(this));

	}

	/**
	 * Input is String.valueOf of a double. Scientific strings use "0.######E0" with '.' and '-'
	 * forced, so "1.0E-4" becomes "1E-4". Others are rounded half up to six places, so
	 * "2.4494897427" becomes "2.44949". new BigDecimal fails on "NaN" or "Infinity" with a
	 * NumberFormatException, which onClick turns into a toast.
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

	final void computeBaseArea()
	{
		// Area of one equilateral face, sqrt(3) / 4 * a^2; an edge of 2 gives 1.732051.
		final double baseArea = (Math.pow(this.edge, 2) * Math.sqrt(3)) / 4;

		this.baseAreaInput.setText(this.formatNumber(String.valueOf(baseArea)));

	}

	final void computeSurfaceArea()
	{
		// Four such faces, sqrt(3) * a^2; an edge of 2 gives 6.928203.
		final double surfaceArea = Math.pow(this.edge, 2) * Math.sqrt(3);

		this.surfaceAreaInput.setText(this.formatNumber(String
			.valueOf(surfaceArea)));

	}

	final void computeHeight()
	{
		// The cast stops 2 / 3 from being integer 0. sqrt(2/3) * a with an edge of 3 gives
		// 2.44949.
		final double height = Math.sqrt((double) 2 / 3) * this.edge;

		this.heightInput.setText(this.formatNumber(String.valueOf(height)));

	}

	final void computeVolume()
	{
		// sqrt(2) / 12 * a^3; an edge of 2 gives 0.942809.
		final double volume = Math.sqrt(2) / 12 * Math.pow(this.edge, 3);

		this.volumeInput.setText(this.formatNumber(String.valueOf(volume)));

	}

	@Override
	public void onClick(final View v)
	{

		final int id = v.getId();
		// Only the calculate button triggers a computation.
		if (id == R.id.geometrycalculate)
		{
			try
			{
				// focusedId picks the runnable. Earlier fields stay written if a later step
				// throws.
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
		this.setContentView(R.layout.geometrytetrahedron);

		// Setting onclick listener to the calculate button
		final ImageButton calculateButton = (ImageButton) this
							.findViewById(R.id.geometrycalculate);

		calculateButton.setOnClickListener(this);

		// Setting onFocusChangeListener to input fields.
		this.lengthInput = (EditText) this.findViewById(R.id.tetrahedron_length);
		this.lengthInput.setOnFocusChangeListener(this);

		this.baseAreaInput = (EditText) this
							.findViewById(R.id.tetrahedron_bp_area);
		this.baseAreaInput.setOnFocusChangeListener(this);

		this.surfaceAreaInput = (EditText) this
							.findViewById(R.id.tetrahedron_s_area);
		this.surfaceAreaInput.setOnFocusChangeListener(this);

		this.heightInput = (EditText) this.findViewById(R.id.tetrahedron_height);
		this.heightInput.setOnFocusChangeListener(this);

		this.volumeInput = (EditText) this.findViewById(R.id.tetrahedron_volume);
		this.volumeInput.setOnFocusChangeListener(this);

		// Registered after every field is looked up, as the runnables read those fields when run.
		this.registerActions();

		final ImageView imageView = (ImageView) this
							.findViewById(R.id.geometry_tetrah_image);

		Bitmap bitmap = null;
		try
		{
			bitmap = this.loadBitmap("drawable/tetrahedron_formulas.png");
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

		// Fires on focus loss as well as gain, so the stored id is whichever field changed focus
		// last.
		this.focusedId = v.getId();

	}

	// Menu key shows a hint dialog
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent kevent)
	{
		// MENU is consumed by returning true; other keys go to super.
		boolean handled = true;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_MENU:
				new AlertDialog.Builder(this)
									.setTitle("Hint")
									.setIcon(R.drawable.iconnew)
									.setCancelable(true)
									.setMessage(
										"One correctly entered field will suffice for calculating the other fields. ")

									.setPositiveButton("OK",
										new TetrahedronDismissListener(this))
									.show();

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
		// Same view id that onCreate filled with the formulas image.
		buttonReleaser.release(this.findViewById(R.id.geometry_tetrah_image));

		// Only a hint to the VM.
		System.gc();

		super.onStop();
	}
}
