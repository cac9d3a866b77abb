/*
 * Shows a periodic-table image chosen from a spinner, which the user can drag with one finger or
 * pinch-zoom with two. Each spinner selection releases the current image and decodes the asset
 * mapped to that position in imagePaths. Touches drive a small state machine in touchMode (0 idle,
 * 1 drag, 2 zoom). Each step rebuilds currentMatrix from startMatrix, the snapshot taken when the
 * gesture began, and applies it to the ImageView.
 */
package com.ellatec;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Spinner;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

@SuppressWarnings("all")
public class PeriodicTableUpdate extends Activity implements OnTouchListener,OnItemSelectedListener { 

	
	private final HashMap imagePaths = new HashMap();
	/**
	 * currentMatrix is what the view draws. startMatrix is the snapshot that each gesture's
	 * offsets and scales are measured from, so successive moves do not compound.
	 */
	private final Matrix currentMatrix = new Matrix();
	private final Matrix startMatrix = new Matrix();
	private int touchMode = 0;
	private final PointF startPoint = new PointF();
	private final PointF midPoint = new PointF();
	/**
	 * Holds the finger spacing when the pinch began, which is the divisor for the zoom factor.
	 */
	private float oldDistance = 1f;
	private ImageView tableImage;
	private Spinner elementSpinner;
	
	/**
	 * Returns the distance between pointers 0 and 1; for example, dx 30 and dy 40 give 50. The
	 * event must carry at least two pointers.
	 */
	private float getFingerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	
	private Bitmap loadFileIntoBitmap(String filename) throws IOException {	
		Bitmap bitmap;
		try {
			
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inPurgeable = true;
			AssetManager mngr = this.getApplicationContext().getResources().getAssets();
			InputStream is = mngr.open(filename);
			bitmap = BitmapFactory.decodeStream(is, null, o);
			is.close();
			if(bitmap == null) {
				throw new IOException("File cannot be opened: It's value is null"); }
			
		} 
		catch(IOException e) {
			throw new IOException("File cannot be opened: " + e.getMessage());
		}
		return bitmap;
	}
	
	private void recycleTableImage() {
		ButtonReleaser closer = new ButtonReleaser();
		closer.release(this.findViewById(R.id.periodictableupdate));
		System.gc();
	}
	
	/**
	 * Releases the current image first, then loads the path for the spinner position; a failed
	 * load leaves the view with null.
	 */
	private void showTable(int position) {
		recycleTableImage();
		Bitmap bitmap = null;
		try { bitmap = this.loadFileIntoBitmap((String)this.imagePaths.get(position)); }
		catch(IOException io) { io.printStackTrace(); }
		tableImage.setImageBitmap(bitmap);
	}
	
	/**
	 * Writes the average of the two pointer positions into point, which becomes the pivot for
	 * scaling; for example, (100,200) and (300,400) give (200,300).
	 */
	private void computeMidPoint(PointF point,MotionEvent event) {
		float xOne = event.getX(0);
		float yOne = event.getY(0);
		float xTwo = event.getX(1);
		float yTwo = event.getY(1);
		point.set( (xOne + xTwo) / 2f ,  (yOne + yTwo) / 2f );
	}

	/**
	 * The image is released after the base class has handled the back press.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		recycleTableImage();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.periodictableupdate);
		
		tableImage = (ImageView)this.findViewById(R.id.periodictableupdate);
		tableImage.setScaleType(ScaleType.FIT_CENTER);
		tableImage.setOnTouchListener(this);
		
		elementSpinner = (Spinner)this.findViewById(R.id.periodictablespinner);
		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.periodictablearray, android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		elementSpinner.setAdapter(spinnerAdapter);
		elementSpinner.setOnItemSelectedListener(this);
		
		// Keys are spinner positions, looked up directly by showTable.
		imagePaths.put(0,"drawable/periodicmain.png");
		imagePaths.put(1,"drawable/periodicalkalimetals.png");
		imagePaths.put(2,"drawable/periodicalkalineearth.png");
		imagePaths.put(3,"drawable/periodiclanthanoids.png");
		imagePaths.put(4,"drawable/periodicactanoids.png");
		imagePaths.put(5,"drawable/periodictransition.png");
		imagePaths.put(6,"drawable/periodicposttransition.png");
		imagePaths.put(7,"drawable/periodicmealloids.png");
		imagePaths.put(8,"drawable/periodichalogens.png");
		imagePaths.put(9,"drawable/periodicnobelgases.png");
		imagePaths.put(10,"drawable/periodicothernonmetals.png");
	}
	
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		if(parent.getId() == this.elementSpinner.getId()) {
			this.showTable(pos);
		}
	}

	public void onNothingSelected(AdapterView parent) {}


	public boolean onTouch(View view,MotionEvent event) {
		ImageView imageView = (ImageView)view;
		// Switching to MATRIX makes the view draw with the matrix set at the end of this method
		// instead of fitting the image to the center.
		imageView.setScaleType(ScaleType.MATRIX);
		// ACTION_MASK drops the pointer-index bits, so a second finger's down and up arrive as
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Primary pointer down
				startMatrix.set(currentMatrix);
				startPoint.set(event.getX(),event.getY());
				touchMode = 1;
				break;
			case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture; a finger still on the screen does nothing until
			// a new ACTION_DOWN.
			case MotionEvent.ACTION_POINTER_UP:
				// Pointer up
				touchMode = 0;
				break;	
			case MotionEvent.ACTION_MOVE:
				// Each move restarts from the snapshot and applies the total offset since
				// ACTION_DOWN, not just the step since the last move.
				if(touchMode == 1) {
					// translation
					currentMatrix.set(startMatrix);
					int matrixLeftBound = -392;
					int imageLeft = imageView.getLeft();
					if(imageLeft >= matrixLeftBound) {
						currentMatrix.postTranslate(event.getX()- startPoint.x, event.getY() - startPoint.y);
					}
				} 
				else if(touchMode == 2) {
					// pinch zoom around the midpoint of both fingers
					float newDistance = getFingerSpacing(event);
					if(newDistance > 5f) {
						currentMatrix.set(startMatrix);
						// The scale is relative to the spacing at the start of the pinch: fingers
						// 100 apart that spread to 150 give 1.5, applied about the midpoint.
						float scale = (newDistance / oldDistance);
						currentMatrix.postScale(scale, scale,midPoint.x,midPoint.y);
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A pinch is not started when the fingers are 5 or less apart, which keeps
				// oldDistance well above zero as a divisor.
				oldDistance = getFingerSpacing(event);
				if(oldDistance > 5f) {
					startMatrix.set(currentMatrix);
					this.computeMidPoint(midPoint,event);
					touchMode = 2;
				}
		} // end switch
		imageView.setImageMatrix(currentMatrix);
		// Returning true consumes the touch, so the view keeps receiving the gesture's later
		// events.
		return true;
	}
}
