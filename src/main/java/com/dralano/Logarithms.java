/*
 * Shows a picture of logarithm rules taken from the assets folder in the screen's image view on
 * creation; a load failure is logged and leaves the view without an image.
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

public class Logarithms extends Activity
{
	/**
	 * Decodes the asset at the given path, treating a null decode as an IOException and rethrowing
	 * any IOException with a "File cannot be opened: " prefix.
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
		setContentView(R.layout.logarithmrulesandlaws);
		ImageView imageview = (ImageView)findViewById(R.id.logarithmrulesandlaws);
		Bitmap bitmap = null;
		try
		{
			bitmap = loadBitmap("drawable/logarithmrulesandlaws.png");
		}
		catch (IOException e)
		{
			// Failure is logged only, so a null bitmap reaches the view and it shows nothing.
			e.printStackTrace();
		}
		imageview.setImageBitmap(bitmap);
	}
}
