/*
 * Drives the second pad end to end under Robolectric. An expression typed on the main screen
 * travels in the intent to SecondMenu, is evaluated and edited there, and is back on the main
 * screen once SecondMenu finishes. The press and panel helpers come from CalculatorThreeTest.
 */
package com.lordavel;

import static com.lordavel.CalculatorThreeTest.panel;
import static com.lordavel.CalculatorThreeTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.calcthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondMenuTest {

	@Test
	public void secondPadEvaluatesAndReturnsItsExpression() {
		ActivityController<CalculatorThree> main = Robolectric.buildActivity(CalculatorThree.class).setup();
		press(main.get(), R.id.button_nine, R.id.button_addition, R.id.button_one, R.id.button_second_menu);
		Intent intent = Shadows.shadowOf(main.get()).getNextStartedActivity();
		// Android opens one activity from another in this order: pause the main activity, set up
		// the second, then stop the main one. That makes the later restart of main a real return.
		main.pause();
		ActivityController<SecondMenu> controller = Robolectric.buildActivity(SecondMenu.class, intent).setup();
		SecondMenu second = controller.get();
		main.stop();
		assertEquals("9+1", panel(second));
		press(second, R.id.button_equals);
		assertEquals("9+1=10", panel(second));
		second.findViewById(R.id.button_clear).performLongClick();
		press(second, R.id.answer_math);
		// A long click on the percent key gives the per-mille sign, so the last answer 10 becomes
		// 10/1000 = 0.01.
		second.findViewById(R.id.percent).performLongClick();
		press(second, R.id.button_equals);
		assertEquals("10‰=0.01", panel(second));
		second.findViewById(R.id.button_clear).performLongClick();
		press(second, R.id.signum, R.id.answer_math, R.id.right_bracket);
		assertEquals("sgn(0.01)", panel(second));

		second.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thanks", Shadows.shadowOf(thanks).getTitle());

		// Pressing the second-menu key again finishes SecondMenu. After restart and resume, the
		// main panel holds what was left on the second pad, not the 9+1 it sent.
		press(second, R.id.button_second_menu);
		assertTrue(second.isFinishing());
		controller.pause();
		main.restart().resume();
		assertEquals("sgn(0.01)", panel(main.get()));
	}
}
