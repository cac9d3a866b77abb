/*
 * Loads one picture from the assets folder and shows it in the screen's image view when the
 * activity is created; if it cannot be decoded, the error is logged and the view is left empty.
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

public class SpecialSets extends Activity
{
	/**
	 * Opens and decodes the asset, raises an IOException when decoding yields null, and rethrows
	 * every IOException with a "File cannot be opened: " prefix.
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
		setContentView(R.layout.specialsets);
		ImageView imageview = (ImageView)findViewById(R.id.specialsetsimage);
		Bitmap bitmap = null;
		try
		{
			bitmap = loadBitmap("drawable/specialsets.png");
		}
		catch (IOException e)
		{
			// The exception is only logged; bitmap remains null and the view is blank.
			e.printStackTrace();
		}
		imageview.setImageBitmap(bitmap);
	}
}
