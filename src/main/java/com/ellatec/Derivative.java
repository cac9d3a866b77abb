/*
 * Shows one of two derivative reference images, chosen by two action-bar tabs. Selecting or
 * reselecting a tab calls showImage with the tab position; showImage loads the matching asset
 * through loadBitmap and puts it in the image view. A failed load logs the error and clears the
 * view.
 */
package com.ellatec;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;

public class Derivative extends Activity implements ActionBar.TabListener {
	private ImageView imageView;
	
	/**
	 * Every failure, including a null result from decodeStream, is rethrown as an IOException
	 * whose message starts with "File cannot be opened".
	 */
	private Bitmap loadBitmap(String fileName) throws IOException {
		Bitmap cBitmap;
		
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inPurgeable lets the system discard the decoded pixels under memory pressure and
			// decode them again when they are needed.
			options.inPurgeable=true;
			InputStream stream = getApplicationContext().getResources().getAssets().open(fileName);
			cBitmap = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			
			if (cBitmap == null)
				throw new IOException("File cannot be opened: It's value is null");
			
		} catch (IOException e) {
			throw new IOException("File cannot be opened: " + e.getMessage());
		}
		return cBitmap;
	}
	
	private void showImage(int position) {
		Bitmap cDerivative;
		
		// Positions 0 and 1 match the order the tabs are added; any other position leaves the
		// image unchanged.
		switch (position) {
			case 0:
				try {
					cDerivative = loadBitmap("drawable/derivationrules.png");
				} catch (IOException e) {
					// Passing null clears the view rather than keeping the previous image.
					cDerivative = null;
					e.printStackTrace();
				}
				imageView.setImageBitmap(cDerivative);
				break;
			case 1:
				try {
					cDerivative = loadBitmap("drawable/derivationlist.png");
				} catch (IOException e) {
					cDerivative = null;
					e.printStackTrace();
				}
				imageView.setImageBitmap(cDerivative);
				break;
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.derivative);
			
		//Identify the image view in the derivative layout
		imageView = (ImageView)findViewById(R.id.derivativeimage);
		
		//Get the ActionBar instance
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		
		//Set up the different tabs
		ActionBar.Tab rulesTab = actionBar.newTab();
		// The first tab added becomes selected, so creation shows the rules image through
		// onTabSelected.
		ActionBar.Tab listTab = actionBar.newTab();
		
		//Set text for the different tabs
		rulesTab.setText("RULES");
		
		//Set tab listeners
		rulesTab.setTabListener(this);

		//Add tabs to the action bar
		actionBar.addTab(rulesTab);
		
		//Set text for the different tabs
		listTab.setText("LIST OF DERIVATIVES");
		
		//Set tab listeners
		listTab.setTabListener(this);

		//Add tabs to the action bar
		actionBar.addTab(listTab);
	}

	/**
	 * The image view is released before super.onStop runs.
	 */
	protected void onStop() {
		//Free resources before stopping
		new ButtonReleaser().release(findViewById(R.id.derivativeimage));
		System.gc();
		super.onStop();
	}
	
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Reselecting decodes and sets the same image again.
		showImage(tab.getPosition());
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		showImage(tab.getPosition());
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
