/*
 * Shows a screen with two pictures read from the app's assets into two image views when the
 * activity is created. loadBitmap decodes each asset, and onCreate places the results, leaving a
 * view empty when its picture cannot be loaded.
 */
package com.dralano;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.calcthree.R;

import java.io.IOException;
import java.io.InputStream;

public class Algebra extends Activity
{
	/**
	 * Decodes the asset at the given path; a null decode becomes an IOException, and every
	 * IOException is rethrown with a "File cannot be opened: " prefix.
	 */
	private Bitmap loadBitmap(String filename) throws IOException {
		/*
		 * Other ways to load an asset: 
		 * Context.getResources().getAssets().open(String filename)
		 * 
		 * Context.getAssets().open(String filename)
		 * 
		 */
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inPurgeable = true; //Tell the decoder it can purge its pixels memory when they're not in use anymore.
		    InputStream inputStream = this.getApplicationContext().getResources().getAssets().open(filename); 
		    Bitmap loadedBitmap = BitmapFactory.decodeStream(inputStream, null, options); 
		    inputStream.close();
		    if (loadedBitmap == null) 
		    { 
		    	throw new IOException("File cannot be opened: It's value is null"); 
		    } 
		    return loadedBitmap;
		}
		
		catch (IOException e)
		{
			throw new IOException("File cannot be opened: " + e.getMessage());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.algebra);
		ImageView imageone = (ImageView)findViewById(R.id.algebraimageone);
		ImageView imagetwo = (ImageView)findViewById(R.id.algebraimagetwo);
		Bitmap bit1 = null;
		Bitmap bit2 = null;
		
		// Both loads share one try, so if the first fails the second is never attempted and both
		// views get null; if only the second fails, the first image still shows.
		try
		{
			bit1 = loadBitmap("drawable/algebraone.png");
			bit2 = loadBitmap("drawable/algebratwo.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		imageone.setImageBitmap(bit1);
		imagetwo.setImageBitmap(bit2);
	}
}
