/*
 * Displays one picture read from the assets folder in the screen's image view when the activity is
 * created; a picture that fails to load is logged and the view is left without a bitmap.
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

public class BasicArithmetic extends Activity
{
	/**
	 * Opens the asset, decodes it with purgeable pixels, maps a null result to an IOException, and
	 * rethrows any IOException with a "File cannot be opened: " prefix.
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
		setContentView(R.layout.basicarithmetic);
		ImageView imageview = (ImageView)findViewById(R.id.basicarithmeticimage);
		Bitmap bitmap = null;
		try
		{
			bitmap = loadBitmap("drawable/basicarithmetic.png");
		}
		catch (IOException e)
		{
			// Failure is only logged; bitmap stays null and the view shows nothing.
			e.printStackTrace();
		}
		imageview.setImageBitmap(bitmap);
	}
}
