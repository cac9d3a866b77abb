package com.lordavel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calcthree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalculatorThreeTest {

	private ActivityController<CalculatorThree> controller;
	private CalculatorThree calc;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(CalculatorThree.class).setup();
		calc = controller.get();
	}

	static void press(Activity activity, int... ids) {
		for (int id : ids) activity.findViewById(id).performClick();
	}

	static String panel(Activity activity) {
		return ((TextView) activity.findViewById(R.id.panel)).getText().toString();
	}

	private void hold(int... ids) {
		for (int id : ids) calc.findViewById(id).performLongClick();
	}

	/** Opens the second pad with the 2nd key, presses a key there and comes back with its 2nd key. */
	private void onSecondPad(int id) {
		press(calc, R.id.button_second_menu);
		Intent intent = Shadows.shadowOf(calc).getNextStartedActivity();
		controller.pause();
		ActivityController<SecondMenu> second = Robolectric.buildActivity(SecondMenu.class, intent).setup();
		controller.stop();
		press(second.get(), id, R.id.button_second_menu);
		second.pause();
		controller.restart().resume();
		second.stop().destroy();
	}

	/** Clears, presses the keys (a negated id is a key of the second pad), then = . */
	private String calc(int... keys) {
		hold(R.id.button_clear);
		for (int key : keys) {
			if (key < 0) onSecondPad(-key);
			else press(calc, key);
		}
		press(calc, R.id.button_equals);
		return panel(calc);
	}

	private int angleImage() {
		ImageButton key = (ImageButton) calc.findViewById(R.id.radordeg);
		return Shadows.shadowOf(key.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void keysBuildTheExpressionAndEqualsEvaluatesIt() {
		assertEquals("2+3=5", calc(R.id.button_two, R.id.button_addition, R.id.button_three));
		assertEquals("5*2=10", calc(R.id.answer_math, R.id.button_multiply, R.id.button_two));
		hold(R.id.button_clear);
		press(calc, R.id.radordeg);
		assertEquals(R.drawable.degactive, angleImage());
		press(calc, R.id.radordeg);
		assertEquals(R.drawable.radactive, angleImage());
	}

	@Test
	public void givesTheRequiredResults() {
		int sin = R.id.sin_math, three = R.id.button_three, zero = R.id.button_zero, close = R.id.right_bracket,
				i = R.id.math_imaginary, plus = R.id.button_addition, minus = R.id.button_subtraction;
		assertEquals("7mod3=1", calc(R.id.button_seven, -R.id.modulus, three));
		assertEquals("5!=120", calc(R.id.button_five, R.id.math_factorial));
		assertEquals("5C2=10", calc(R.id.button_five, -R.id.binomial, R.id.button_two));
		assertEquals("5P2=20", calc(R.id.button_five, -R.id.permutation, R.id.button_two));
		assertEquals("21P2=420", calc(R.id.button_two, R.id.button_one, -R.id.permutation, R.id.button_two));
		assertEquals("sin(30)=-0.988032", calc(sin, three, zero, close));
		assertEquals("sin(30)=0.5", calc(R.id.radordeg, sin, three, zero, close));
		// still DEG: a nested call and a function call inside the argument stay in degrees
		assertEquals("sin(cos(0))=0.017452", calc(sin, R.id.cos_math, zero, close, close));
		assertEquals("sin(√(4)+1)=0.052336", calc(sin, R.id.sqrt_math, R.id.button_four, close, plus, R.id.button_one, close));
		assertEquals("√(-4)=2i", calc(R.id.sqrt_math, minus, R.id.button_four, close));
		assertEquals("(1+2i)*(3-i)=5+5i", calc(R.id.left_bracket, R.id.button_one, plus, R.id.button_two, i, close,
				R.id.button_multiply, R.id.left_bracket, three, minus, i, close));
		assertEquals("re(3+4i)=3", calc(-R.id.real_part_button, three, plus, R.id.button_four, i, close));
		assertEquals("hypot(3,4)=5", calc(-R.id.hypot, three, -R.id.comma, R.id.button_four, close));
		assertEquals("max(2,7)=7", calc(-R.id.second_max, R.id.button_two, -R.id.comma, R.id.button_seven, close));
		assertEquals("error", calc(R.id.button_two, plus));
		assertEquals("error", calc(sin));
	}

	@Test
	public void clearAndLongPressesEditTheExpression() {
		press(calc, R.id.button_one, R.id.button_two, R.id.button_addition, R.id.button_three,
				R.id.button_decimal, R.id.button_decimal, R.id.button_four);
		assertEquals("12+3.4", panel(calc));
		press(calc, R.id.button_clear, R.id.button_clear, R.id.button_clear);
		assertEquals("12+", panel(calc));
		hold(R.id.sin_math, R.id.cos_math, R.id.tan_math, R.id.cot_math, R.id.math_powChoice, R.id.button_decimal);
		assertEquals("12+asin(acos(atan(acot(^,", panel(calc));
		assertEquals("6*7=42", calc(R.id.button_six, R.id.button_multiply, R.id.button_seven));
		press(calc, R.id.button_five, R.id.answer_math);
		assertEquals("6*7=42", panel(calc));
		hold(R.id.button_clear);
		assertEquals("", panel(calc));
	}

	@Test
	public void errorIsNotRecordedAndInputGoesOn() {
		assertEquals("error", calc(R.id.button_five, -R.id.permutation, R.id.button_seven));
		assertEquals("error", calc(R.id.button_seven, R.id.button_zero, -R.id.binomial, R.id.button_three, R.id.button_five));
		assertEquals("error", calc(R.id.button_two, R.id.button_addition));
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(calc).getInt("HISTORY_ITEMS", 0));
		press(calc, R.id.button_three, R.id.button_equals);
		assertEquals("2+3=5", panel(calc));
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(calc).getInt("HISTORY_ITEMS", 0));
		// the number typed before the error is not entered twice
		assertEquals("error", calc(R.id.sin_math, R.id.button_three, R.id.button_zero));
		press(calc, R.id.right_bracket, R.id.button_equals);
		assertEquals("sin(30)=-0.988032", panel(calc));
	}

	@Test
	public void expressionAndAnswerSurviveLeaving() {
		calc(R.id.button_six, R.id.button_multiply, R.id.button_seven);
		hold(R.id.button_clear);
		press(calc, R.id.button_two, R.id.button_addition, R.id.button_one);
		controller.pause().stop().destroy();
		setUp();
		assertEquals("2+1", panel(calc));
		press(calc, R.id.button_addition, R.id.answer_math, R.id.button_equals);
		assertEquals("2+1+42=45", panel(calc));
	}
}
