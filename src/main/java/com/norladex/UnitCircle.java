/*
 * Displays the unit circle as a single asset image. onCreate sets the unitcirlce layout, decodes
 * trigonometry/unitcircleview.png through loadBitmap, and places it in the unitcirle view. A
 * failed load is printed and leaves the view blank.
 */
package com.norladex;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.widget.ImageView;

import com.calcthree.R;

import java.io.IOException;
import java.io.InputStream;

public class UnitCircle extends Activity {
	
	private Bitmap loadBitmap(String path) throws IOException {
		try {
			Options opt = new Options();
			opt.inPurgeable = true;
			// The application context gives access to the packaged assets folder, from which the
			// path is opened.
			Context con = getApplicationContext();
			Resources res = con.getResources();
			AssetManager a = res.getAssets();
			Bitmap b = null;
			InputStream in = a.open(path);
			b = BitmapFactory.decodeStream(in, null, opt);
			in.close();
			if (b == null)
				throw new IOException("File cannot be opened: It's value is null");
			return b;
		} catch (IOException exc) {
			throw new IOException("File cannot be opened: " + exc.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unitcirlce);
		ImageView image = (ImageView) findViewById(R.id.unitcirle);
		Bitmap loadedImage = null;
		try {
			loadedImage = loadBitmap("trigonometry/unitcircleview.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// loadedImage stays null if loading threw, and the view then shows nothing.
		image.setImageBitmap(loadedImage);
	}
}
