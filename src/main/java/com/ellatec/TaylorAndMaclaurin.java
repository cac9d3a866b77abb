/*
 * Shows one of two series formula images from the assets folder, one under each of two action-bar
 * tabs. Selecting or reselecting a tab calls showSeriesImage with the tab position, which releases
 * the current image before decoding the next one. onStop releases the image again. onCreate must
 * find the image view before adding tabs, because adding the first tab selects it and fires
 * onTabSelected at once.
 */
package com.ellatec;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;

/**Class for displaying taylor series formulas
 *  for elementary functions
 */
public class TaylorAndMaclaurin extends Activity implements ActionBar.TabListener {
	private ImageView imageView;
	/**
	 * Opens the asset path, decodes it as a purgeable bitmap and closes the stream; a null decode
	 * result becomes an IOException, and any IOException is rethrown with its message prefixed.
	 */
	private Bitmap loadAssetBitmap(String pString)throws IOException {
		Bitmap bitmap = null;
		InputStream stream;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPurgeable = true;
			stream = getApplicationContext().getResources().getAssets().open(pString);//GET ASSETS FOLDER
			bitmap = BitmapFactory.decodeStream(stream, null, opt);
			stream.close();
			if (bitmap == null) {
				throw new IOException("File cannot be opened: It's value is null");
			}
		}
		catch (IOException ex) {
			throw new IOException("File cannot be opened: " + ex.getMessage());
		}
		return bitmap;
	}
	private void releaseImage(){
		ButtonReleaser releaser=new ButtonReleaser();
		
		View image=findViewById(R.id.taylorimage);
		releaser.release(image);
		System.gc();
	}
	private void showSeriesImage(int pTabPosition){
		// The old image is released before the new one is decoded, so both bitmaps are not held at
		// once.
		releaseImage();//Clear image
		Bitmap bitmap=null;
		// Position 0 is the FORMULAS tab and 1 is MACLAURIN SERIES, in the order they are added in
		// onCreate; any other position loads nothing.
		switch (pTabPosition) {
        case 0:
            try{
            	bitmap=loadAssetBitmap("drawable/taylorseriesformula.png");
            }
            catch(IOException e){
        	      // On failure the bitmap stays null, and setImageBitmap(null) then leaves the
        	      // view empty.
        	      e.printStackTrace();
            }
            imageView.setImageBitmap(bitmap);//Show
            break;
        case 1:
            try{
            	bitmap=loadAssetBitmap("drawable/taylormaclaurinseries.png");
            }
            catch(IOException e){
        	e.printStackTrace();
            }
            imageView.setImageBitmap(bitmap);//Show
            break;
        default:
            break;
		}
	} 
	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taylorandmaclaurinseries);

		imageView=(ImageView)findViewById(R.id.taylorimage);
		final ActionBar actionBar=getActionBar();
		//Setup action bar
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

		ActionBar.Tab formulestab = actionBar.newTab();
		formulestab.setText("FORMULAS");
		formulestab.setTabListener(this);
		actionBar.addTab(formulestab);
		ActionBar.Tab maclaurinseriestab = actionBar.newTab();
		maclaurinseriestab.setText("MACLAURIN SERIES");
		maclaurinseriestab.setTabListener(this);
		actionBar.addTab(maclaurinseriestab);

	}
	/**
	 * The image is released when the activity leaves the screen, so its bitmap memory can be
	 * reclaimed.
	 */
	@Override protected void onStop(){
		releaseImage();
		super.onStop();
	}
	/**
	 * Reselecting reloads the same image, since showSeriesImage always releases and decodes
	 * afresh.
	 */
	@Override public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		showSeriesImage(tab.getPosition());
	}
	@Override public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		showSeriesImage(tab.getPosition());
	}
	@Override public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}
}
