/*
 * Displays either limit rules or a list of limits in one ImageView, switched by two action-bar
 * tabs. Tab positions 0 and 1 pick which asset to decode. Selecting or reselecting a tab reloads
 * its image, and onStop passes the ImageView to ButtonReleaser before the activity stops.
 */
package com.ellatec;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.ActionBar.TabListener;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("all")
public class Limits extends Activity implements TabListener {
	
	private ImageView imageView;
	
	/**
	 * Loads a purgeable bitmap from the assets folder. A null decode result is turned into an
	 * IOException, and every IOException is rethrown with the "File cannot be opened: " prefix.
	 */
	private Bitmap loadFileIntoBitmap(String filename) throws IOException {	
		Bitmap bitmap;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inPurgeable = true;
			AssetManager mngr = this.getApplicationContext().getResources().getAssets();
			InputStream stream = mngr.open(filename);
			bitmap = BitmapFactory.decodeStream(stream, null, o);
			stream.close();
			if(bitmap == null) {
				throw new IOException("File cannot be opened: It's value is null"); }
		} 
		catch(IOException e) {
			throw new IOException("File cannot be opened: " + e.getMessage());
		}
		return bitmap;
	}
	
	/**
	 * On a failed load the stack trace is printed and null is set, so the view shows nothing;
	 * positions above 1 are ignored.
	 */
	private void showImage(int position) {
		Bitmap bitmap = null;
		switch(position) {
			case 0: 
				try { bitmap = loadFileIntoBitmap("drawable/limitrules.png"); }
				catch(IOException io) { io.printStackTrace(); }
				imageView.setImageBitmap(bitmap);
				break;
			case 1: 
				try { bitmap = loadFileIntoBitmap("drawable/limitslist.png"); }
				catch(IOException io) { io.printStackTrace(); }
				imageView.setImageBitmap(bitmap); 
				break;
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.limits);
		// Must be set before the tabs are added, because the first addTab selects that tab and
		// triggers showImage(0).
		imageView = (ImageView)this.findViewById(R.id.limitsimage);
		
		ActionBar actionBar = this.getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		Tab tabOne,tabTwo;
		tabOne = actionBar.newTab();
		tabOne.setText("RULES");
		tabOne.setTabListener(this);
		actionBar.addTab(tabOne);
		tabTwo = actionBar.newTab();
		tabTwo.setText("LIST OF LIMITS");
		tabTwo.setTabListener(this);
		actionBar.addTab(tabTwo);
	}
	
	/**
	 * The image is released and a collection requested before the base class stops the activity.
	 */
	protected void onStop() {
		ButtonReleaser closer = new ButtonReleaser();
		closer.release(this.findViewById(R.id.limitsimage));
		System.gc();
		super.onStop();
	}

	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		showImage(tab.getPosition());
	}

	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		showImage(tab.getPosition());		
	}

	public void onTabUnselected(Tab tab, FragmentTransaction ft) {}	
}
