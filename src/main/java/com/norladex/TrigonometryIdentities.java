/*
 * Shows the trigonometric identities as two asset images stacked in one layout. onCreate finds
 * both ImageViews, decodes trigidentitesone.png and trigidentitiestwo.png through loadBitmap, and
 * sets each bitmap on its view. Errors are printed and do not stop the activity.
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

public class TrigonometryIdentities extends Activity {
	
	private Bitmap loadBitmap(String path) throws IOException {
		try {
			Options opt = new Options();
			// Marks the decoded pixels as purgeable so that the system may reclaim them under
			// memory pressure.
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
			throw new IOException("File cannot be opened: " + exc.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trigonomicidentites);
		ImageView identitesOne = (ImageView) findViewById(R.id.trig_identities_one);
		ImageView identitesTwo = (ImageView) findViewById(R.id.trig_identities_two);
		Bitmap idOne = null;
		Bitmap idTwo = null;
		// Both loads share one try block. If the first throws, the second never runs and both
		// views stay empty. If only the second throws, the first image is still shown.
		try {
			idOne = loadBitmap("trigonometry/trigidentitesone.png");
			idTwo = loadBitmap("trigonometry/trigidentitiestwo.png");
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		identitesOne.setImageBitmap(idOne);
		identitesTwo.setImageBitmap(idTwo);
	}
	
}
