/*
 * Shows a table of special values for one trigonometric function at a time, chosen by action bar
 * tabs. onCreate fills imagePaths with six asset paths keyed 0 through 5 and then adds tabs in the
 * same order: sin, cos, tan, cot, sec, csc. Selecting or reselecting a tab decodes the asset at
 * that tab's position into the single shared imageView. onStop passes that view to ButtonReleaser
 * and requests garbage collection.
 */
package com.norladex;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.widget.ImageView;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The Class TrigonomySpecialValues.
 */
public class TrigonomySpecialValues extends Activity implements
		ActionBar.TabListener {

	/** The image view. */
	private ImageView imageView;

	/**
	 * Keys are autoboxed Integers matching tab positions, so tab.getPosition() retrieves the path
	 * directly.
	 */
	private final HashMap imagePaths = new HashMap();

	private Bitmap loadBitmap(String path) throws IOException {
		try {
			Options opt = new Options();
			opt.inPurgeable = true;
			Context con = getApplicationContext();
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trigonomyspecialvalues);

		// This view and imagePaths must be set before the tabs are added, because adding the first
		// tab selects it and its callback reads both.
		this.imageView = (ImageView) findViewById(R.id.trigonomyspecialvaluesimage);

		// Order must follow the tab order below. Position 3 is the "cot" tab, which loads
		// trigspecialcot.png.
		this.imagePaths.put(0, "trigonometry/trigspecialsin.png");
		this.imagePaths.put(1, "trigonometry/trigspecialcos.png");
		this.imagePaths.put(2, "trigonometry/trigspecialtan.png");
		this.imagePaths.put(3, "trigonometry/trigspecialcot.png");
		this.imagePaths.put(4, "trigonometry/trigspecialsec.png");
		this.imagePaths.put(5, "trigonometry/trigspecialcsc.png");

		ActionBar actionBar = getActionBar();
		// Tab navigation mode is required for the tabs added below to appear. The title and home
		// icon are hidden to leave room for them.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

		ActionBar.Tab sin = actionBar.newTab();
		sin.setText("sin");
		sin.setTabListener(this);
		actionBar.addTab(sin);

		ActionBar.Tab cos = actionBar.newTab();
		cos.setText("cos");
		cos.setTabListener(this);
		actionBar.addTab(cos);

		ActionBar.Tab tan = actionBar.newTab();
		tan.setText("tan");
		tan.setTabListener(this);
		actionBar.addTab(tan);

		// The variable is named ctan, but its label is "cot", and position 3 maps to the cot
		// image.
		ActionBar.Tab ctan = actionBar.newTab();
		ctan.setText("cot");
		ctan.setTabListener(this);
		actionBar.addTab(ctan);

		ActionBar.Tab sec = actionBar.newTab();
		sec.setText("sec");
		sec.setTabListener(this);
		actionBar.addTab(sec);

		ActionBar.Tab csc = actionBar.newTab();
		csc.setText("csc");
		csc.setTabListener(this);
		actionBar.addTab(csc);
	}

	@Override
	protected void onStop() {
		// The image view is handed to ButtonReleaser before System.gc() is requested and the
		// superclass stops.
		ButtonReleaser releaser = new ButtonReleaser();
		releaser.release(findViewById(R.id.trigonomyspecialvaluesimage));

		System.gc();
		super.onStop();
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		Bitmap bitmap = null;
		try {
			// Each selection decodes the asset again; no decoded bitmap is kept between tabs.
			bitmap = loadBitmap((String) this.imagePaths.get(tab.getPosition()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.imageView.setImageBitmap(bitmap);

	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		Bitmap bitmap = null;
		try {
			bitmap = loadBitmap((String) this.imagePaths.get(tab.getPosition()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On a failed load the null bitmap clears the image, so the tab shows nothing.
		this.imageView.setImageBitmap(bitmap);

	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}

}
