package com.ellatec;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calcthree.R;
import com.lordavel.CalculatorThree;
import com.lordavel.SecondMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TableTest {

	private static void press(Activity activity, int... ids) {
		for (int id : ids) activity.findViewById(id).performClick();
	}

	/** Fills From, Stop and Step, presses the table key and returns the f(x) column. */
	private static String table(Activity table, String from, String stop, String step) {
		((EditText) table.findViewById(R.id.table_from)).setText(from);
		((EditText) table.findViewById(R.id.table_stop)).setText(stop);
		((EditText) table.findViewById(R.id.table_step)).setText(step);
		press(table, R.id.table_button);
		return ((TextView) table.findViewById(R.id.table_result)).getText().toString();
	}

	@Test
	public void listsTheSavedExpressionPerStep() {
		Activity calc = Robolectric.buildActivity(CalculatorThree.class).setup().get();
		press(calc, R.id.button_two, R.id.button_multiply, R.id.button_second_menu);
		Intent intent = Shadows.shadowOf(calc).getNextStartedActivity();
		Activity second = Robolectric.buildActivity(SecondMenu.class, intent).setup().get();
		press(second, R.id.second_x_button, R.id.second_table_button);

		Activity table = Robolectric.buildActivity(Table.class).setup().get();
		assertEquals("2*x", ((TextView) table.findViewById(R.id.table_text)).getText().toString());
		assertEquals("\n0\n2.0\n4.0\n6.0", table(table, "0", "3", "1"));

		// 2x: x goes in as a bracketed value, so negative x multiplies and does not subtract
		calc = Robolectric.buildActivity(CalculatorThree.class).setup().get();
		calc.findViewById(R.id.button_clear).performLongClick();
		press(calc, R.id.button_two, R.id.button_second_menu);
		intent = Shadows.shadowOf(calc).getNextStartedActivity();
		second = Robolectric.buildActivity(SecondMenu.class, intent).setup().get();
		press(second, R.id.second_x_button, R.id.second_table_button);
		table = Robolectric.buildActivity(Table.class).setup().get();
		assertEquals("2x", ((TextView) table.findViewById(R.id.table_text)).getText().toString());
		assertEquals("\n-4.0\n-2.0\n0\n2.0", table(table, "-2", "1", "1"));
	}

	@Test
	public void keepsStepsBelowOneHundredAndIgnoresBadFields() {
		Activity second = Robolectric.buildActivity(SecondMenu.class).setup().get();
		press(second, R.id.second_x_button, R.id.second_table_button);
		Activity table = Robolectric.buildActivity(Table.class).setup().get();

		assertEquals("", table(table, "0", "100", "1"));
		String rows = table(table, "0", "1", "0.1");
		assertEquals(11, rows.split("\n").length - 1);
		assertEquals("1.0", rows.substring(rows.lastIndexOf('\n') + 1));
		assertEquals(rows, table(table, "1", "0", "1"));
		assertEquals(rows, table(table, "0", "1", "0"));
		assertEquals(rows, table(table, "0", "", "1"));
	}
}
