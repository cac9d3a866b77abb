/*
 * Builds one list row per entry in names, inflating the geometrylist layout and putting a bitmap
 * from the app's assets into the row's logo image. The constructor fills geometryImages, which
 * maps item names to asset paths. getView looks up the row's name there and decodes that asset
 * through loadBitmap. When loading throws an IOException, the row's image is left empty and only a
 * stack trace is printed.
 */
package com.ralvovex;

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

/**
 * Custom ListAdapter.
 */
public class GeometryListAdapter extends ArrayAdapter
{
	private final Context context;
	private final String[] names;
	/**
	 * Raw map from item name to asset path. A name in the array gets an image only if it matches a
	 * key exactly, including case.
	 */
	private final HashMap geometryImages = new HashMap();

	public GeometryListAdapter(final Context context, final String[] names)
	{
		super(context, R.layout.geometrylist, names);
		this.context = context;
		this.names = names;
		// Maps item names to the asset paths of their images.
		this.geometryImages.put("geometry_text",
			"geometry/geometry_top_text.png");
		this.geometryImages.put("Circle", "geometry/circle_button.png");
		this.geometryImages.put("Sphere", "geometry/sphere_button.png");
		this.geometryImages.put("Cylinder", "geometry/cylinder_button.png");
		this.geometryImages.put("Cone", "geometry/cone_button.png");
		this.geometryImages.put("Cuboid", "geometry/cuboid_button.png");
		this.geometryImages.put("Tetrahedron",
			"geometry/tetrahedron_button.png");
		this.geometryImages.put("Triangle", "geometry/triangle_button.png");
		this.geometryImages.put("Parallelograms",
			"geometry/parallelogram_button.png");

	}

	/**
	 * Opens the asset at path, decodes it with inPurgeable set and closes the stream. A null
	 * decode result is thrown as an IOException inside the try, so it is caught and rewrapped. Its
	 * final message is therefore "File cannot be opened: File cannot be opened: It's value is
	 * null". Any other IOException is rethrown with the same prefix.
	 */
	private Bitmap loadBitmap(final String path) throws IOException
	{
		final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inPurgeable = true;

		try
		{

			final InputStream drawableAssetStream = this.context
								.getResources().getAssets().open(path);

			final Bitmap bitmap = BitmapFactory.decodeStream(
				drawableAssetStream, null, bitmapOptions);
			drawableAssetStream.close();

			if (bitmap != null)
			{
				return bitmap;
			}
			else
			{
				throw new IOException(
					"File cannot be opened: It's value is null");
			}

		}
		catch (final IOException ioException)
		{
			throw new IOException("File cannot be opened: "
									+ ioException.getMessage());
		}

	}

	/**
	 * Generates each element entity in ListView
	 */
	@Override
	public final View getView(final int position, final View convertView,
		final ViewGroup parent)
	{

		final LayoutInflater inflater = (LayoutInflater) this.context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// attachToRoot is false because the ListView adds the returned row to parent itself.
		final View rowView = inflater.inflate(R.layout.geometrylist, parent,
			false);

		final ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);

		// position indexes the same array passed to super, so row order follows the order of
		// names.
		final String itemName = this.names[position];

		Bitmap bitmap = null;
		try
		{
			// The cast is needed because the map is raw.
			bitmap = this.loadBitmap((String) this.geometryImages.get(itemName));
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
		// After a failure bitmap is still null, so the image view is shown empty.
		imageView.setImageBitmap(bitmap);

		return rowView;
	}

}
