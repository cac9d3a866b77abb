/*
 * Activity that shows two theory images decoded from assets in two image views, and hands those
 * views to ButtonReleaser when the screen stops. Both loads share one try block, so if the first
 * fails the second is skipped, and each view gets whatever bitmap was loaded, possibly null.
 */
package com.brinoza;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;

public class MatrixTheory extends Activity {
	
	/**
	 * Decodes with purgeable options and closes the stream after decoding; a null decode becomes
	 * an IOException, and every IOException is rewrapped with the same message prefix.
	 */
	private Bitmap loadBitmap(final String filename) throws IOException{
		try {
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inPurgeable = true;
			InputStream stream = getApplicationContext().getResources().getAssets().open(filename);
			Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			if (bitmap == null) {
				throw new IOException("File cannot be opened: It's value is null");
			}
			return bitmap;			
		} catch (IOException e) {
			throw new IOException("File cannot be opened: "+e.getMessage());
		}
	}
	
	private void recycleTheoryBitmaps(){
		ButtonReleaser releaser = new ButtonReleaser();		
		releaser.release(findViewById(R.id.matrix_theory_one));
		releaser.release(findViewById(R.id.matrix_theory_two));
		// System.gc only requests a collection; the runtime may ignore it.
		System.gc();		
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matrix_theory);
		
		ImageView one = (ImageView)findViewById(R.id.matrix_theory_one);
		ImageView two = (ImageView)findViewById(R.id.matrix_theory_two);
		
		Bitmap bitmap_one = null;
		Bitmap bitmap_two = null;
		
		try{
			bitmap_one = loadBitmap("drawable/matrix_theory_new_one.png");
			bitmap_two = loadBitmap("drawable/matrix_theory_new_two.png");
		}catch(IOException e){
			e.printStackTrace();
		}	
		
		one.setImageBitmap(bitmap_one);
		two.setImageBitmap(bitmap_two);
	}
	
	@Override
	protected void onStop(){
		recycleTheoryBitmaps();	
		super.onStop();
	}
}
