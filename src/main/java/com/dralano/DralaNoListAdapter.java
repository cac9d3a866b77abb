/*
 * Builds each row of a list by turning that row's string key into an asset path through a fixed
 * map and showing the decoded picture in the row's image view. The constructor fills the map,
 * getView looks up the key for the row's position, and loadBitmap reads the asset through the
 * stored context.
 */
package com.dralano;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.calcthree.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DralaNoListAdapter extends ArrayAdapter
{
	/**
	 * Used both to inflate rows and to reach the asset manager.
	 */
	private final Context context;
	/**
	 * The keys shown in the list, indexed by row position.
	 */
	private final String[] items;
	
	/**
	 * Keys must equal the strings in DralaNoListMenu.menuKeys. Each value is a path inside the
	 * assets folder.
	 */
	private final HashMap imagePaths = new HashMap();

	public DralaNoListAdapter(Context context, String[] items)
	{
		super(context, R.layout.mathbasicslist, items);
		this.context = context;
		this.items = items;
		imagePaths.put("top_text", "math_basics/math_basics_top_text.png");
		imagePaths.put("special_sets", "math_basics/specialsetsbutton.png");
		imagePaths.put("basic_arithmetic", "math_basics/basicarithmeticbutton.png");
		imagePaths.put("algebra", "math_basics/algebrabutton.png");
		imagePaths.put("exponents", "math_basics/basicrulesofexponentsbutton.png");
		imagePaths.put("logarithms", "math_basics/logarithmrulesandlawsbutton.png");
		imagePaths.put("square_roots", "math_basics/squarerootsbutton.png");
	}
	
	/**
	 * Reads and decodes an asset through the adapter's context; a null decode is raised as an
	 * IOException, and every IOException comes back with a "File cannot be opened: " prefix.
	 */
	private Bitmap loadBitmap(String filename) throws IOException {
		/*
		 * Other ways to load an asset: 
		 * Context.getResources().getAssets().open(String filename)
		 * Context.getAssets().open(String filename)
		 */
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inPurgeable = true;
		    InputStream inputStream = context.getResources().getAssets().open(filename); 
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
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflaterinstance = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new row and decodes its picture again; convertView is not used.
		View rowview = inflaterinstance.inflate(R.layout.mathbasicslist, parent, false);
		ImageView view = (ImageView)rowview.findViewById(R.id.logo);
		
		// Position selects the key; with the menu's key array, position 3 gives "algebra" and so
		// the asset math_basics/algebrabutton.png.
		String mediaName = items[position];
		Bitmap bit = null;
		
		try
		{
			bit = loadBitmap((String)imagePaths.get(mediaName));
		}
		catch (IOException e)
		{
			// A load failure is logged and the row shows no image.
			e.printStackTrace();
		}
		view.setImageBitmap(bit);
		
		return rowview;
	}
}
