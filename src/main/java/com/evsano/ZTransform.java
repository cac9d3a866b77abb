/*
 * Shows the Z-transform formulas as one image. onCreate sets the ztransform layout, decodes
 * transforms/z_transform_forumlas.png from assets, and places it in z_transform_view. A failed
 * load is printed and ignored, and the view stays empty.
 */
package com.evsano;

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

public class ZTransform extends Activity {

	private Bitmap loadBitmap(String path) throws IOException {
		try {
			Options opt = new Options();
			opt.inPurgeable = true;
			Context con = getApplicationContext();
			Resources res = con.getResources();
			AssetManager a = res.getAssets();
			Bitmap b = null;
			InputStream in = a.open(path);
			b = BitmapFactory.decodeStream(in, null, opt);
			in.close();
			// BitmapFactory returns null, rather than throwing, when the bytes are not an image.
			// The null is turned into an IOException so that callers see a single failure path.
			if (b == null)
				throw new IOException("File cannot be opened: It's value is null");
			return b;
		} catch (IOException exc) {
			// Open, read and decode errors all leave through here as one prefixed IOException.
			throw new IOException("File cannot be opened: " + exc.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ztransform);
		ImageView zTransformImage = (ImageView) findViewById(R.id.z_transform_view);
		Bitmap exImage = null;
		try {
			exImage = loadBitmap("transforms/z_transform_forumlas.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// A null bitmap here clears the view instead of failing.
		zTransformImage.setImageBitmap(exImage);

	}
}
