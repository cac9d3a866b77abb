/*
 * Starts a license check as soon as the screen is created. onCreate reads the device's ANDROID_ID
 * and passes it, with the package name and salt, into a com.c.a.a.a.a_2, which goes into a
 * com.c.a.a.a.t and then into a com.c.a.a.a.i together with a key string. It then runs that
 * object's a method with a LicenseCallback bound to this activity. openCalculator starts
 * CalculatorThree and finishes this screen.
 */
package com.lordavel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class LicenseCheck extends Activity {

	private com.c.a.a.a.i licenseChecker;

	private com.c.a.a.a.m licenseCallback;

	public void showToast(String message) {
		Toast.makeText(LicenseCheck.this, message, Toast.LENGTH_SHORT)
				.show();
	}

	// Placeholder; supply the app's own 20-byte salt
	private static final byte[] salt = new byte[20];

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String deviceId = android.provider.Settings.Secure.getString(
				getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		licenseCallback = new LicenseCallback(this);

		licenseChecker = new com.c.a.a.a.i(this,
				new com.c.a.a.a.t(this, new com.c.a.a.a.a_2(salt, getPackageName(),	deviceId)),
					"BASE64_PUBLIC_KEY_PLACEHOLDER");

		checkLicense();
	}

	private void checkLicense() {

		licenseChecker.a(licenseCallback);

	}

	final void openCalculator() {

		Intent intent = new Intent(LicenseCheck.this, CalculatorThree.class);
		startActivity(intent);
		LicenseCheck.this.finish();
	}

	/**
	 * Returns the same dialog for any id. Because it cannot be cancelled, the back key does not
	 * close it, so the user must choose Buy App or Exit.
	 */
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(LicenseCheck.this)
				.setTitle("Application Not Licensed")
				.setCancelable(false)
				.setMessage(
						"This application is not licensed. Please purchase it from Android Market")
				.setPositiveButton("Buy App", new BuyAppListener(this))
				.setNegativeButton("Exit", new FinishListener(this))
				.create();
	}

	protected void onDestroy() {
		super.onDestroy();
		licenseChecker.a();
	}

}
