package com.ellatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Spinner;

import com.calcthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PeriodicTableUpdateTest {
	private ImageView image;

	/** Sends a touch event with one pointer per (x, y) pair. */
	private void touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
	}

	private Bitmap shown() {
		return ((BitmapDrawable)image.getDrawable()).getBitmap();
	}

	@Test
	public void showsChosenTableAndDragsAndZooms() {
		PeriodicTableUpdate activity = Robolectric.buildActivity(PeriodicTableUpdate.class).setup().get();
		ShadowLooper.idleMainLooper();
		image = (ImageView)activity.findViewById(R.id.periodictableupdate);
		assertNotNull(shown());
		Spinner spinner = (Spinner)activity.findViewById(R.id.periodictablespinner);
		for (int i = 1; i < spinner.getCount(); i++) {
			Bitmap previous = shown();
			spinner.setSelection(i);
			ShadowLooper.idleMainLooper();
			assertNotNull(spinner.getItemAtPosition(i).toString(), shown());
			assertNotSame(previous, shown());
		}

		touch(MotionEvent.ACTION_DOWN, 10, 10);
		touch(MotionEvent.ACTION_MOVE, 40, 30);
		touch(MotionEvent.ACTION_UP, 40, 30);
		assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		assertArrayEquals(new float[] { 1, 0, 30, 0, 1, 20, 0, 0, 1 }, values, 1e-4f);

		touch(MotionEvent.ACTION_DOWN, 0, 0);
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 30, 40);
		touch(MotionEvent.ACTION_MOVE, 0, 0, 60, 80);
		image.getImageMatrix().getValues(values);
		// translate(30, 20), then scale 2 about the first midpoint (15, 20)
		assertArrayEquals(new float[] { 2, 0, 45, 0, 2, 20, 0, 0, 1 }, values, 1e-4f);
	}
}
