/*
 * Puts one picture from the assets folder into the screen's image view when the activity is
 * created; a picture that fails to decode is logged and the view shows nothing.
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

public class SquareRoots extends Activity
{
	/**
	 * Decodes the named asset, turns a null decode into an IOException, and rethrows any
	 * IOException with a "File cannot be opened: " prefix.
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
		setContentView(R.layout.squareroots);
		ImageView imageview = (ImageView)findViewById(R.id.squarerootsimage);
		Bitmap bitmap = null;
		try
		{
			bitmap = loadBitmap("drawable/squareroots.png");
		}
		catch (IOException e)
		{
			// Only logs the error; the view is then given a null bitmap and stays empty.
			e.printStackTrace();
		}
		imageview.setImageBitmap(bitmap);
	}
}
