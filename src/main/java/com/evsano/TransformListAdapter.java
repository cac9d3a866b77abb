/*
 * Builds the rows of the transform menu, one image per row. The constructor records the row keys
 * and a table from each key to an asset path. getView looks up the key at the row's position,
 * decodes that asset with loadBitmap and sets it on the row's logo ImageView. The keys passed in
 * must all appear in imagePaths for a row to get its picture.
 */
package com.evsano;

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
 * The Class TransformListAdapter.
 */
public class TransformListAdapter extends ArrayAdapter {

	/**
	 * Maps each row key to its asset path. Raw types are used, so the stored values are cast back
	 * to String in getView.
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
	 * Instantiates a new transform list adapter.
	 * 
	 * @param context
	 *            the context
	 * @param items
	 *            the items
	 */
	public TransformListAdapter(Context context, String[] items) {
		super(context, R.layout.geometrylist, items);
		this.context = context;
		this.items = items;
		
		// The keys must match the strings passed in as items. For example, items[1] = "fourier"
		// selects transforms/fourier_transform_button.png.
		this.imagePaths.put("top_text", "transforms/transforms_top_text.png");
		this.imagePaths.put("fourier", "transforms/fourier_transform_button.png");
		this.imagePaths.put("laplace", "transforms/laplacebutton.png");
		this.imagePaths.put("z_trans", "transforms/z_transform_button.png");
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call, and convertView is not consulted.
		final View rowView = inflater.inflate(R.layout.geometrylist, parent, false);
		final ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);

		// Row position selects the key, and the key selects the path. Position 2 with the menu's
		// keys gives "laplace", which leads to transforms/laplacebutton.png.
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
