/*
 * Tests the unit converter screen: spinners choose a category and two units, and the focused field
 * is taken as the source, while CONVERT writes into the other field. A long press stores the shown
 * value in shared preferences and opens the calculator. The tests also check that units and values
 * survive a trip away and back, and that switching category works after unit positions became
 * invalid.
 */
package com.ellatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.calcthree.R;
import com.lordavel.CalculatorThree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
	private Converter activity;

	private void select(int spinnerId, int position) {
		((Spinner)activity.findViewById(spinnerId)).setSelection(position);
		// Each selection is processed before the next step, since changing the category rebuilds
		// the unit lists.
		ShadowLooper.idleMainLooper();
	}

	private EditText field(int id) {
		return (EditText)activity.findViewById(id);
	}

	/** Enters the value in the given field, makes it the source and presses CONVERT. */
	private void convert(int id, String value) {
		// Focus sets the direction of the conversion, so it is requested before the text is typed.
		field(id).requestFocus();
		field(id).setText(value);
		activity.findViewById(R.id.convertbutton).performClick();
	}

	@Test
	public void convertsBothWaysAndSendsResultToCalculator() {
		ActivityController<Converter> controller = Robolectric.buildActivity(Converter.class).setup();
		activity = controller.get();
		select(R.id.converterspinner, 3); // Length
		assertEquals(R.drawable.length, Shadows.shadowOf(((ImageView)activity.findViewById(R.id.converterimage)).getDrawable()).getCreatedFromResId());
		select(R.id.selectfirst, 1); // Miles
		select(R.id.selectsecond, 5); // Meters
		convert(R.id.converterinputone, "1");
		// One mile is 1609.344 metres, and converting from the second field gives 3218.688 m = 2
		// miles.
		assertEquals("1609.344", field(R.id.converterinputtwo).getText().toString());

		convert(R.id.converterinputtwo, "3218.688");
		assertEquals("2", field(R.id.converterinputone).getText().toString());

		activity.findViewById(R.id.convertbutton).performLongClick();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertTrue(prefs.getBoolean("CONSTANT_EXISTS", false));
		// The stored value is the "2" now in the first field, and it goes under CONSTANT_VALUE
		// with CONSTANT_EXISTS set.
		assertEquals("2", prefs.getString("CONSTANT_VALUE", null));
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(CalculatorThree.class.getName(), next.getComponent().getClassName());

		// Coming back from the calculator keeps the chosen units beside the restored values
		controller.pause().stop().restart().start().resume();
		ShadowLooper.idleMainLooper();
		assertEquals("Miles", ((Spinner)activity.findViewById(R.id.selectfirst)).getSelectedItem());
		assertEquals("Meters", ((Spinner)activity.findViewById(R.id.selectsecond)).getSelectedItem());
		assertEquals("2", field(R.id.converterinputone).getText().toString());
	}

	@Test
	public void categorySwitchResetsUnitsAndBadInputShowsError() {
		activity = Robolectric.buildActivity(Converter.class).setup().get();
		select(R.id.converterspinner, 3); // Length: 6 units
		select(R.id.selectfirst, 1);
		select(R.id.selectsecond, 5);
		// Length had six units, so positions 1 and 5 do not exist among temperature's three; after
		// the switch the first unit converts 100 to 212 in Fahrenheit, and text that is not a
		// number shows the error text.
		select(R.id.converterspinner, 4); // Temperature: 3 units, the old positions are out of range
		select(R.id.selectsecond, 1); // Degrees Fahrenheit
		convert(R.id.converterinputone, "100");
		assertEquals("212", field(R.id.converterinputtwo).getText().toString());
		convert(R.id.converterinputone, "abc");
		assertEquals("Input error", field(R.id.converterinputtwo).getText().toString());
	}
}
