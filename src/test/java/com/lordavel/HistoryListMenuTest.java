package com.lordavel;

import static com.lordavel.CalculatorThreeTest.panel;
import static com.lordavel.CalculatorThreeTest.press;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.calcthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoryListMenuTest {

	@Test
	public void listsNewestTwentyAndSendsThePickedOneToTheCalculator() {
		ActivityController<CalculatorThree> main = Robolectric.buildActivity(CalculatorThree.class).setup();
		CalculatorThree calc = main.get();
		press(calc, R.id.button_one, R.id.button_equals);
		for (int n = 1; n <= 20; n++) {
			calc.findViewById(R.id.button_clear).performLongClick();
			press(calc, R.id.answer_math, R.id.button_addition, R.id.button_one, R.id.button_equals);
		}
		main.pause();
		ActivityController<HistoryListMenu> history = Robolectric.buildActivity(HistoryListMenu.class).setup();
		main.stop();
		ListView list = history.get().getListView();
		assertEquals(20, list.getAdapter().getCount());
		assertEquals("20+1=21", list.getAdapter().getItem(0));
		assertEquals("1+1=2", list.getAdapter().getItem(19));

		list.performItemClick(null, 19, 19);
		Intent intent = Shadows.shadowOf(history.get()).getNextStartedActivity();
		assertEquals(CalculatorThree.class.getName(), intent.getComponent().getClassName());
		history.pause();
		main.restart().resume();
		assertEquals("1+1=2", panel(calc));
	}
}
