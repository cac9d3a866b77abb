/*
 * Displays a table of Laplace transforms as a single asset image. onCreate sets the layout,
 * decodes transforms/laplacetransformations.png through loadBitmap, and puts the bitmap into
 * laplace_view. Any IOException is printed and swallowed, so the activity opens whether or not the
 * file loads.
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

public class LaplaceTransform extends Activity {

	private Bitmap loadBitmap(String path) throws IOException {
		try {
			Options opt = new Options();
			// Purgeable decoding lets the system free the bitmap's pixel memory when memory runs
			// low and decode it again when it is next needed.
			opt.inPurgeable = true;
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
			// Every failure, including the null-decode case above, reaches the caller as an
			// IOException carrying this prefix.
			throw new IOException("File cannot be opened: " + exc.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laplacetransformation);
		ImageView laplaceImage = (ImageView) findViewById(R.id.laplace_view);
		Bitmap exImage = null;
		try {
			exImage = loadBitmap("transforms/laplacetransformations.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// exImage is null whenever loadBitmap threw, which leaves the view empty.
		laplaceImage.setImageBitmap(exImage);

	}

}
