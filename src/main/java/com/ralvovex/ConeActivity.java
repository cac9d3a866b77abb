/*
 * Shows the cone screen, which only displays a formula image: onCreate inflates the layout and
 * loads the picture from the app's assets into its ImageView. When loading fails, the stack trace
 * is printed and the view gets a null bitmap, so it stays empty.
 */
package com.ralvovex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.calcthree.R;

import java.io.IOException;
import java.io.InputStream;

public class ConeActivity extends Activity {
	/**
	 * A decode that returns null is raised as IOException, so callers handle it the same way as a
	 * failed read.
	 */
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.geometrycone);
		final ImageView imageView = (ImageView) findViewById(R.id.geometry_cone_image);
		Bitmap formulas = null;
		try {
			formulas = loadBitmap("drawable/coneformulas.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		imageView.setImageBitmap(formulas);

	}
}
