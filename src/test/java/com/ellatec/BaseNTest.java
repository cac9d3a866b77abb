/*
 * Checks the base screen's two tabs through its spinners, input and button. The first tab converts
 * from the first spinner's base to the second's, and the second tab evaluates an operation.
 */
package com.ellatec;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calcthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseNTest {
	private BaseN activity;

	/** Picks the bases (0 decimal, 1 binary, 2 hex, 3 octal), enters the input and presses the button. */
	private String run(int from, int to, String input) {
		((Spinner)activity.findViewById(R.id.firstbase)).setSelection(from);
		((Spinner)activity.findViewById(R.id.secondbase)).setSelection(to);
		// Idling lets both spinner handlers run before the button is pressed.
		ShadowLooper.idleMainLooper();
		((EditText)activity.findViewById(R.id.baseinput)).setText(input);
		activity.findViewById(R.id.basebutton).performClick();
		return ((TextView)activity.findViewById(R.id.basenoutput)).getText().toString();
	}

	@Test
	public void convertsOnFirstTabAndCalculatesOnSecond() {
		activity = Robolectric.buildActivity(BaseN.class).setup().get();
		assertEquals("11111111", run(0, 1, "255"));
		assertEquals("FF", run(0, 2, "255"));
		// Hex FF is 255, and 255 in octal is 377; "102" is refused as binary because of its digit
		// 2.
		assertEquals("377", run(2, 3, "FF"));
		assertEquals("Input error", run(1, 0, "102"));

		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
		// The calculation tab works in the first spinner's base: binary 101+11 is 5+3 = 8, written
		// 1000, and hex A*B is 10*11 = 110, written 6E, even though the second spinner is set to
		// decimal.
		assertEquals("1000", run(1, 0, "101+11"));
		assertEquals("6E", run(2, 0, "A*B"));
		assertEquals("3", run(0, 1, "7/2"));
	}
}
