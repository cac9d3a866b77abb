/*
 * List adapter that shows one picture per menu key, loading it from the app's assets through a
 * fixed key-to-path table. Each row is inflated from the list layout, and its image view gets the
 * decoded bitmap.
 */
package com.calnonix;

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

public class MenuImageAdapter extends ArrayAdapter {

	private final Context context;
	private final String[] names;
	/**
	 * Maps each menu key to an asset path; a key must appear here for its row to get an image.
	 */
	private final HashMap imageNames;

	public MenuImageAdapter(Context context, String[] values) {
		super(context, R.layout.geometrylist, values);
		this.context = context;
		this.names = values;
		imageNames = new HashMap();
		imageNames.put("top_text", "calnonix/misc_top_text.png");
		imageNames.put("collatz", "calnonix/collatz.png");
		imageNames.put("fibonacci", "calnonix/fibonacci_numbers.png");
		imageNames.put("prime", "calnonix/primenumbersbutton.png");
	}

	/**
	 * Any open or decode failure, including a stream that decodes to null, comes out as an
	 * IOException whose message starts with "File cannot be opened".
	 */
	private Bitmap loadBitmap(String fileName) throws IOException {
		try {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			InputStream stream = context.getResources().getAssets().open(fileName);
			Bitmap bm = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			if (bm == null) {
				throw new IOException("File cannot be opened: It's value is null");
			}
			return bm;
		} catch (IOException e) {
			throw new IOException("File cannot be opened: " + e.getMessage());
		}
	}
	   
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is not reused.
		final View view = inflater.inflate(R.layout.geometrylist,  parent, false);
		final ImageView imageView = (ImageView) view.findViewById(R.id.logo);
	
		final String key = names[position];
		Bitmap bm = null;
		try {
			bm = loadBitmap((String)imageNames.get(key));			
		} catch (IOException e) {
			e.printStackTrace();
		}	
		imageView.setImageBitmap(bm);		
		return view;
	}
}
