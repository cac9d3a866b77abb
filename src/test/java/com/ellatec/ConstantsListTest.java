/*
 * Checks the constants lists end to end: clicking a row starts the calculator with an intent for
 * that constant, and pressing equals there shows the symbol with its value. Rows are located by
 * name in each list's constantNames array.
 */
package com.ellatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.TextView;

import com.calcthree.R;
import com.lordavel.CalculatorThree;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ConstantsListTest {

	/** Clicks the row of name in the list and evaluates what the calculator then shows. */
	private static String pickAndEvaluate(Class<? extends ListActivity> menu, String[] names, String name) {
		ListActivity list = Robolectric.buildActivity(menu).setup().get();
		int row = Arrays.asList(names).indexOf(name);
		// The row index comes from constantNames, so the names array and the rows shown must keep
		// the same order.
		list.getListView().performItemClick(null, row, row);
		Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
		Activity calc = Robolectric.buildActivity(CalculatorThree.class, intent).setup().get();
		// The calculator is built from the list's intent and must be evaluated before the panel
		// shows the constant's value.
		calc.findViewById(R.id.button_equals).performClick();
		return ((TextView) calc.findViewById(R.id.panel)).getText().toString();
	}

	@Test
	public void pickedConstantIsEvaluatedByTheCalculator() {
		assertEquals("mp=1.672622E-27",
				pickAndEvaluate(PhysicalConstantsListMenu.class, PhysicalConstantsListMenu.constantNames, "proton_mass"));
		assertEquals("Φ=1.618034",
				pickAndEvaluate(MathConstantsListMenu.class, MathConstantsListMenu.constantNames, "golden_ratio"));

		ListActivity list = Robolectric.buildActivity(PhysicalConstantsListMenu.class).setup().get();
		// Row 0 of the physical list starts no activity.
		list.getListView().performItemClick(null, 0, 0);
		assertNull(Shadows.shadowOf(list).getNextStartedActivity());
	}
}
