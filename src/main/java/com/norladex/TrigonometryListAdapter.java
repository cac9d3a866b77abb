/*
 * Supplies the trigonometry menu rows, each an image chosen by key. The constructor stores the
 * keys and maps each one to an asset path. getView takes the key at a position, resolves its path,
 * decodes that asset and sets it on the row's logo view. Rows use the geometrylist layout.
 */
package com.norladex;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.calcthree.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The Class TrigonometryListAdapter.
 */
public class TrigonometryListAdapter extends ArrayAdapter {

	/**
	 * Key-to-asset table, filled once in the constructor and only read afterward in getView.
	 */
	private final HashMap imagePaths = new HashMap();

	/** The context of the program. */
	private final Context context;
	
	/** The array of names of each row's text */
	private final String[] items;
	
	private Bitmap loadBitmap(String path) throws IOException {
		try {
			Options opt = new Options();
			opt.inPurgeable = true;
			// The adapter is not an Activity, so it reaches the assets through the context passed
			// to its constructor.
			Context con = this.context;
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
	

	/**
	 * Instantiates a new trigonometry list adapter.
	 * 
	 * @param context
	 *            the context
	 * @param items
	 *            the items
	 */
	public TrigonometryListAdapter(Context context, String[] items) {
		super(context, R.layout.geometrylist, items);
		this.context = context;
		this.items = items;
		
		// These keys must equal the strings in items. For example, "unit_circle" maps to
		// trigonometry/unitcirlebutton.png.
		this.imagePaths.put("top_text", "trigonometry/trigonometry_top_text.png");
		this.imagePaths.put("unit_circle", "trigonometry/unitcirlebutton.png");
		this.imagePaths.put("special_values", "trigonometry/trigspecialvaluesbutton.png");
		this.imagePaths.put("identities", "trigonometry/trigonometricidentitybutton.png");
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every call inflates a new row and decodes its image again.
		final View rowView = inflater.inflate(R.layout.geometrylist, parent, false);
		final ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
			
		// Position 3 with the menu's keys gives "identities", which yields
		// trigonometry/trigonometricidentitybutton.png.
		final String entryKey = this.items[position];
		final String path = (String) this.imagePaths.get(entryKey);
		Bitmap b = null;
		try {
			b = loadBitmap(path);
		} catch (IOException e) {
			e.printStackTrace();
		}

		imageView.setImageBitmap(b);

		return rowView;
	}

}
