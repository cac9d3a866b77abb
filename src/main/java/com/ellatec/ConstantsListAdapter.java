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

/**Adapter for the mathematical constants list. In this class,
 * the symbols are loaded as png-files, which are contained
 * in the 'assets' directory.
 */
@SuppressWarnings("rawtypes")
public class ConstantsListAdapter extends ArrayAdapter{
	private final Context context;//List adapter
	private final String[] items;//The items
	private final HashMap imagePaths=new HashMap();//Maps each constant name to its image path in the assets folder
	/**
	 * Set in getView. loadAssetBitmap reads assets through it, so it must not run before the first
	 * getView call.
	 */
	private LayoutInflater inflater;
	/**Loads an image from the 'assets' folder*/
	private Bitmap loadAssetBitmap(String pString)throws IOException{
		Bitmap bitmap=null;
		InputStream stream;
		try{
			BitmapFactory.Options opt=new BitmapFactory.Options();
			opt.inPurgeable=true;
			// Every failure, including a null decode, leaves as an IOException.
			stream=inflater.getContext().getResources().getAssets().open(pString);//GET ASSETS FOLDER
			bitmap=BitmapFactory.decodeStream(stream,null,opt);
			stream.close();
			if(bitmap==null){
				throw new IOException("File cannot be opened: It's value is null");
			}
		}
		catch(IOException ex){
			throw new IOException("File cannot be opened: "+ex.getMessage());
		}
		return bitmap;
	}
	@SuppressWarnings("unchecked")
	public ConstantsListAdapter(Context context,String[] values){
	    /**------<< Simple Layout, Text Identifier and Array >>------*/
	    super(context,R.layout.constantslist,values);//Last entry are the value, enabling them to be shown
	    this.context=context;
	    this.items=values;
	    //--------<< Load all images into a hashmap */
	    //MATH
	    imagePaths.put("math_text","math_constants/mathematical_constants_top_text.png");
	    imagePaths.put("bernsteins_constant", "math_constants/bernsteins_constant.png");
	    imagePaths.put("bruns_constant_quad", "math_constants/bruns_constant_for_prime_quadruplets.png");
	    imagePaths.put("bruns_constant_twin", "math_constants/bruns_constant_fortwinprimes.png");
	    imagePaths.put("catalans_constant", "math_constants/catalans_constant.png");
	    imagePaths.put("embree_threfethen", "math_constants/embree_trefethen.png");
	    imagePaths.put("erdos_borwein", "math_constants/erdos_borwein.png");
	    imagePaths.put("euler_mascheroni", "math_constants/euler_mascheroni.png");
	    imagePaths.put("feigenbaum_one", "math_constants/feigenbaum.png");
	    imagePaths.put("feigenbaum_two", "math_constants/feigenbaum_two.png");
	    imagePaths.put("fransen_robinson", "math_constants/fransen_robinson.png");
	    imagePaths.put("gauss_kuzmin_wirsing", "math_constants/gauss_kuzmin_wirsing.png");
	    imagePaths.put("golden_ratio", "math_constants/golden_ratio.png");
	    imagePaths.put("golomb_dickman", "math_constants/golomb_dickman.png");
	    imagePaths.put("hafner_sarnak_maccurley", "math_constants/hafner_sarnak_mccurley.png");
	    imagePaths.put("meissel_mertens", "math_constants/meissel_mertens.png");
	    imagePaths.put("mrb_constant", "math_constants/mrb_constant.png");
	    imagePaths.put("omega_constant", "math_constants/omega_constant.png");
	    imagePaths.put("plastic_number", "math_constants/plastic_number.png");
	    imagePaths.put("ramanujan_soldner", "math_constants/ramanujan_soldner.png");
	    imagePaths.put("reciprocal_fibonacci", "math_constants/reciprocal_fibonacci.png");
	    imagePaths.put("twin_prime_constant", "math_constants/twin_prime.png");
	    imagePaths.put("universal_parabolic", "math_constants/universal_parabolic.png");
	}
	@Override public final View getView(int position,View convertView,ViewGroup parent){
		// Each call inflates a new row and ignores convertView, so every row gets its own ImageView and
		// bitmap.
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView=inflater.inflate(R.layout.constantslist,parent,false);//LAYOUTS FOR A ROW IN LIST

		ImageView expandableButtonView=(ImageView)rowView.findViewById(R.id.constantbutton);
		// The item name is the key into imagePaths.
		String constantName=items[position];
		
		Bitmap bitmap=null;
		try{
			bitmap=loadAssetBitmap((String)imagePaths.get(constantName));
		}
		catch(IOException ex){
			ex.printStackTrace();
		}
		// If loading fails, bitmap stays null and the row shows no image.
		expandableButtonView.setImageBitmap(bitmap);
		
		return rowView;
	}
}
