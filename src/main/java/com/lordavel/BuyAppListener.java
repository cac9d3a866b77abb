/*
 * Dialog button handler that sends the user to the store listing for this app's package name and
 * then closes the activity that owns the dialog.
 */
package com.lordavel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page and leaves the licence screen.
 */
class BuyAppListener implements DialogInterface.OnClickListener {
	final LicenseCheck outerClass;

	BuyAppListener(LicenseCheck licenseCheck) {
		outerClass = licenseCheck;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + outerClass.getPackageName()));
		outerClass.startActivity(marketIntent);
		// finish runs after startActivity, so the licence screen is not left behind the store
		// page.
		outerClass.finish();
	}
}
