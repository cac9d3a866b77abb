package com.lordavel;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {

	/** Starts the launcher; the refused check must open the calculator and leave this screen. */
	private static LicenseCheck start() {
		LicenseCheck check = Robolectric.buildActivity(LicenseCheck.class).setup().get();
		Intent next = Shadows.shadowOf(check).getNextStartedActivity();
		assertEquals(CalculatorThree.class.getName(), next.getComponent().getClassName());
		assertTrue(check.isFinishing());
		return check;
	}

	/** Presses the dialog button that must read label; the dialog then closes. */
	private static void press(int button, String label) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(label, dialog.getButton(button).getText().toString());
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void refusedCheckShowsDialogAndOpensCalculator() {
		LicenseCheck check = start();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Application Not Licensed", Shadows.shadowOf(dialog).getTitle().toString());
		press(DialogInterface.BUTTON_NEGATIVE, "Exit");
		assertNull(Shadows.shadowOf(check).getNextStartedActivity());

		check = start();
		press(DialogInterface.BUTTON_POSITIVE, "Buy App");
		Intent market = Shadows.shadowOf(check).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.calcthree", market.getDataString());
	}
}
