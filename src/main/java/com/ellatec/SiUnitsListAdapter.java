/*
 * Shows a short list with one image per row. The constructor maps each of four labels to an asset
 * path, and getView looks up the label at the row's position and decodes its asset through
 * loadBitmap. When loading fails, the stack trace is printed and the row's image is left empty.
 */
package com.ellatec;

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

public class SiUnitsListAdapter extends ArrayAdapter{
	private final Context context;
	private final String[] labels;
	private final HashMap imagePaths = new HashMap();

	/**
	 * These are asset paths, so drawable/ here is a folder inside assets and not the res/drawable
	 * resources; a decode that returns null is raised as an IOException.
	 */
	private Bitmap loadBitmap(String image) throws IOException {
		try {		
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			InputStream stream = context.getResources().getAssets().open(image);
			Bitmap bmp = BitmapFactory.decodeStream(stream, null,  options);
			stream.close();
			if(bmp!=null) {
				return bmp;
			}
			else
				throw new IOException("File cannot be opened: It's value is null");
		} catch  (IOException e) {
			throw new IOException("File cannot be opened: " + e.getMessage());
		}     
	}

	public SiUnitsListAdapter(Context context, String[] labels) {
		super(context, R.layout.geometrylist, labels);
		this.context = context;
		this.labels = labels;
		imagePaths.put("top_text","drawable/si_top_text.png");
		imagePaths.put("si_units","drawable/siunitsbutton.png");
		imagePaths.put("si_prefix","drawable/siprefixbutton.png");
		imagePaths.put("si_definition","drawable/si_definition.png");
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.geometrylist, parent, false);

		String labelName = labels[position];
		// The geometrylist row layout holds its ImageView under the id logo, and that is the view
		// filled below.
		ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
		// The row's bitmap stays null when loading fails.
		Bitmap bitmap = null;
        try {
            bitmap = loadBitmap((String)imagePaths.get(labelName));
        } catch (IOException e) {
            e.printStackTrace();
        }
		imageView.setImageBitmap(bitmap);
		return rowView;
	}
}
