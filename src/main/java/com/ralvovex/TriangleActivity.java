/*
 * Screen that shows one image of triangle formulas. onCreate sets the geometrytriangle layout and
 * decodes the asset drawable/triangle_formulas.png via loadBitmap into the triangle_view
 * ImageView. onStop passes that view to ButtonReleaser and requests garbage collection before
 * super.onStop.
 */
package com.ralvovex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;

public class TriangleActivity extends Activity
{

	/**
	 * Opens drawableLocation from assets through the application context, decodes it with
	 * inPurgeable set and closes the stream. A null bitmap is thrown as an IOException, and all
	 * IOExceptions are rethrown with a "File cannot be opened: " prefix.
	 */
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

	/**
	 * Calls onCreate() of Activity class. Displays an image with the triangle
	 * formulas.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.geometrytriangle);

		final ImageView imageView = (ImageView) this
							.findViewById(R.id.triangle_view);

		// Left null when loading fails, so setImageBitmap then shows nothing.
		Bitmap bitmap = null;
		try
		{
			bitmap = this.loadBitmap("drawable/triangle_formulas.png");
		}
		catch (final IOException e)
		{
			// Failure is only printed, and the screen still appears.
			e.printStackTrace();
		}
		imageView.setImageBitmap(bitmap);

	}

	/**
	 * Release bitmap resource freeing memory.
	 */
	@Override
	protected void onStop()
	{

		final ButtonReleaser buttonReleaser = new ButtonReleaser();
		// Must name the same view that onCreate filled.
		buttonReleaser.release(this.findViewById(R.id.triangle_view));

		// The VM may ignore this request.
		System.gc();

		super.onStop();
	}

}
