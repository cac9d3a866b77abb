/*
 * Drives the matrix screens under Robolectric. A dimension screen sets the sizes of A and B on two
 * tabs and fires an intent, and that intent builds the input screen. Values are typed into the
 * cell fields, and results are read from the output text or from the cells after an operation
 * rewrites them. Sending a value hands it to the calculator through shared preferences.
 */
package com.brinoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
public class MatrixTest {
	/**
	 * Cell ids in row-major order: CELLS for a 2x2 grid, CELLS_2X3 for two rows of three.
	 */
	private static final int[] CELLS = { R.id.oneone, R.id.onetwo, R.id.twoone, R.id.twotwo };
	private static final int[] CELLS_2X3 = { R.id.oneone, R.id.onetwo, R.id.onethree, R.id.twoone, R.id.twotwo, R.id.twothree };
	private Activity input;
	private ActivityController<MatrixInput> controller;

	private static void dimension(Activity activity, int rows, int columns) {
		((Spinner)activity.findViewById(R.id.matrixspinnerleft)).setSelection(rows);
		((Spinner)activity.findViewById(R.id.matrixspinnerright)).setSelection(columns);
		// Idling the looper lets the spinners' selection handlers run before the next step depends
		// on them.
		ShadowLooper.idleMainLooper();
	}

	/** Sets the sizes of A and B on the dimension screen and opens the matrix calculator. */
	private void open(int rowsA, int columnsA, int rowsB, int columnsB) {
		MatrixDimension activity = Robolectric.buildActivity(MatrixDimension.class).setup().get();
		ActionBar bar = activity.getActionBar();
		dimension(activity, rowsA, columnsA);
		// Tab 1 holds B's sizes; the test returns to tab 0 before starting, and idles after each
		// switch so the tab handlers have run.
		bar.selectTab(bar.getTabAt(1));
		ShadowLooper.idleMainLooper();
		dimension(activity, rowsB, columnsB);
		bar.selectTab(bar.getTabAt(0));
		ShadowLooper.idleMainLooper();
		activity.findViewById(R.id.matrixstartcalculator).performClick();
		// The intent from the dimension screen builds the input screen, so the sizes arrive as
		// that screen expects them.
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		controller = Robolectric.buildActivity(MatrixInput.class, next).setup();
		input = controller.get();
	}

	private void enter(String... values) {
		// Four values fill the 2x2 cells and any other count the 2x3 cells, so callers pass
		// exactly 4 or 6.
		int[] ids = values.length == 4 ? CELLS : CELLS_2X3;
		for (int i = 0; i < values.length; i++)
			((EditText)input.findViewById(ids[i])).setText(values[i]);
	}

	private String cells() {
		String s = "";
		// Only the first four cells are read and joined with spaces, giving "1 2 3 4" for the rows
		// 1 2 and 3 4.
		for (int id : CELLS)
			s += ((EditText)input.findViewById(id)).getText() + " ";
		return s.trim();
	}

	private String press(int id) {
		input.findViewById(id).performClick();
		return ((TextView)input.findViewById(R.id.matrix_text_output)).getText().toString();
	}

	@Test
	public void computesWithTwoByTwoMatrices() {
		open(2, 2, 2, 2);
		enter("1", "2", "3", "4");
		press(R.id.matrixb);
		assertEquals("0 0 0 0", cells());
		enter("0", "1", "1", "0");
		press(R.id.matrixa);
		assertEquals("1 2 3 4", cells());
		// For the rows 1 2 and 3 4, det = 1*4 - 2*3 = -2; the eigenvalues (5 ± √33)/2 are about
		// -0.3723 and 5.3723.
		assertEquals("-2", press(R.id.determinant));
		assertEquals("Eigenvalues: -0.3723 , 5.3723 , ", press(R.id.matrix_eigen_values_button));
		press(R.id.inverse);
		// The inverse is 1/-2 times the rows 4 -2 and -3 1, which gives -2 1 and 1.5 -0.5;
		// inverting again restores A.
		assertEquals("-2 1 1.5 -0.5", cells());
		press(R.id.inverse);
		assertEquals("1 2 3 4", cells());
		press(R.id.matrixmultiplyab);
		// B is the swap matrix, so A times B swaps A's columns: 2 1 and 4 3.
		assertEquals("2 1 4 3", cells());
	}

	@Test
	public void reportsInvalidOperations() {
		open(2, 3, 2, 2);
		enter("1", "2", "3", "4", "5", "6");
		// A is 2x3 and B is 2x2, so the determinant is refused and adding them is a size mismatch.
		assertEquals("Not a square matrix", press(R.id.determinant));
		assertEquals("Matrix dimension error", press(R.id.additionaplusb));
		press(R.id.matrixb);
		enter("1", "2", "2", "4");
		// The rows 1 2 and 2 4 have determinant 0, and a blank cell is caught before any
		// inversion.
		assertEquals("Matrix is singular", press(R.id.inverse));
		enter("1", "", "2", "4");
		assertEquals("Matrix has empty elemtent/s.", press(R.id.inverse));
		String big = "1" + "0".repeat(200);
		// A diagonal of 10^200 makes the determinant 10^400, which is reported as not possible.
		enter(big, "0", "0", big);
		assertEquals("Operation not possible", press(R.id.determinant));
	}

	@Test
	public void matrixScreenCreatedAgainAfterStopKeepsItsSize() {
		open(2, 3, 0, 0);
		// recreate destroys the screen and builds it again, and the 2x3 size must survive that.
		controller.recreate();
		input = controller.get();
		enter("1", "2", "3", "4", "5", "6");
		assertEquals("Not a square matrix", press(R.id.determinant));
	}

	@Test
	public void sendsTraceToCalculatorAndOpensTheory() {
		MatrixDimension dimensions = Robolectric.buildActivity(MatrixDimension.class).setup().get();
		// Nothing starts when calculate is pressed with the sizes left unchanged.
		dimensions.findViewById(R.id.matrixstartcalculator).performClick();
		assertNull(Shadows.shadowOf(dimensions).getNextStartedActivity());
		dimensions.findViewById(R.id.matrix_theory_button).performClick();
		Intent theory = Shadows.shadowOf(dimensions).getNextStartedActivity();
		assertEquals(MatrixTheory.class.getName(), theory.getComponent().getClassName());
		Robolectric.buildActivity(MatrixTheory.class, theory).setup();

		open(2, 2, 0, 0);
		enter("1", "2", "3", "4");
		assertEquals("-2", press(R.id.determinant));
		// Sending right after a determinant starts nothing; after the trace, 1 + 4 = 5, the
		// calculator opens and the value is stored as CONSTANT_VALUE.
		press(R.id.matrixsendvalue);
		assertNull(Shadows.shadowOf(input).getNextStartedActivity());
		assertEquals("5", press(R.id.matrixtrace));
		press(R.id.matrixsendvalue);
		assertEquals(CalculatorThree.class.getName(), Shadows.shadowOf(input).getNextStartedActivity().getComponent().getClassName());
		assertEquals("5", PreferenceManager.getDefaultSharedPreferences(input).getString("CONSTANT_VALUE", null));
	}
}
