package com.ellatec;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Spinner;
import com.brinoza.MatrixDimension;
import com.brinoza.MatrixInput;
import com.calcthree.R;
import com.lordavel.HistoryListMenu;
import com.lordavel.SecondMenu;
import com.ralvovex.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HintDialogsTest {

	private static Activity build(Class<?> cls) {
		if (cls != MatrixInput.class) {
			return Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
		}
		// reached as a user does: a 2x2 Matrix A, then the calculator button
		Activity dimension = build(MatrixDimension.class);
		((Spinner) dimension.findViewById(R.id.matrixspinnerleft)).setSelection(2);
		((Spinner) dimension.findViewById(R.id.matrixspinnerright)).setSelection(2);
		ShadowLooper.idleMainLooper();
		dimension.findViewById(R.id.matrixstartcalculator).performClick();
		return Robolectric.buildActivity(MatrixInput.class, Shadows.shadowOf(dimension).getNextStartedActivity())
				.setup().get();
	}

	@Test
	public void menuKeyShowsHintThatOkCloses() {
		Object[][] screens = { { MatrixDimension.class, "Hints", "Set the matrix" },
				{ MatrixInput.class, "Hints", "Fill the boxes" }, { BaseN.class, "Hints", "Decimal" },
				{ Converter.class, "Hints", "Set the type" }, { Table.class, "Hints", "The expression" },
				{ PhysicalConstantsListMenu.class, "Hint", "When selecting a constant" },
				{ MathConstantsListMenu.class, "Hint", "When selecting a constant" },
				{ HistoryListMenu.class, "Hint", "When selecting an item" }, { SecondMenu.class, "Thanks", "Thank you" },
				{ CircleActivity.class, "Hint", "One correctly" }, { SphereActivity.class, "Hint", "One correctly" },
				{ TetrahedronActivity.class, "Hint", "One correctly" }, { CuboidActivity.class, "Hint", "All fields" },
				{ CylinderActivity.class, "Hint", "All fields" } };
		for (Object[] screen : screens) {
			Activity a = build((Class<?>) screen[0]);
			assertTrue(a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
			AlertDialog hint = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(hint.isShowing());
			assertEquals(screen[1], Shadows.shadowOf(hint).getTitle().toString());
			String message = Shadows.shadowOf(hint).getMessage().toString();
			assertTrue(screen[0] + message, message.startsWith((String) screen[2]));
			hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(hint.isShowing());
			assertFalse(a.isFinishing());
		}
	}
}
