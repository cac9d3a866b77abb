/*
 * Renders each screen the app shows at start to a PNG under Robolectric, either as a test or as a
 * plain program through main. startApp opens LicenseCheck and captures its window and any dialog
 * it raised. It then keeps building whichever activity the previous one started, from that intent,
 * until one starts nothing. show draws each root view into a bitmap and saves it.
 */
package com.lordavel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does: LicenseCheck, its dialog, then the activity it starts.
 * Prints each screen shown and writes it to target/screenshots/NAME.png. Run it with
 * mvn test-compile exec:exec@show (Robolectric has no entry point outside JUnit).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {

	/**
	 * Runs the test through JUnitCore so it can start as a plain program. Each failure's trace
	 * goes to stderr, and the exit code is 1 if any test failed.
	 */
	public static void main(String[] args) {
		Result result = new JUnitCore().run(ShowApp.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		// Robolectric leaves non-daemon threads behind: exit explicitly.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void startApp() throws Exception {
		// The qualifiers apply to every activity built after them, so they must be set before
		// LicenseCheck is built.
		String qualifiers = System.getProperty("screenshot.qualifiers");
		if (qualifiers != null && !qualifiers.isEmpty()) {
			RuntimeEnvironment.setQualifiers(qualifiers);
		}
		Activity launcher = Robolectric.buildActivity(LicenseCheck.class).setup().get();
		show("LicenseCheck", launcher.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null) {
			show("LicenseCheck-dialog", dialog.getWindow().getDecorView());
		}
		Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
		while (next != null) {
			// Each started intent must name its component, since the class is looked up by that
			// name.
			Activity activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
			next = Shadows.shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void show(String name, View root) throws Exception {
		// The view must already be laid out with a nonzero size, as createBitmap rejects a zero
		// width or height. NATIVE graphics mode makes draw render real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
		out.getParentFile().mkdirs();
		try (OutputStream os = new FileOutputStream(out)) {
			// A false return from compress fails the test. The quality 100 has no effect on
			// lossless PNG.
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
		}
		System.out.println("shown: " + name + " -> " + out.getPath());
	}
}
