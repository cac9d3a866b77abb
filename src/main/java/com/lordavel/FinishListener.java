/*
 * Dialog button listener that ends the LicenseCheck activity via finish, whichever button was
 * pressed.
 */
package com.lordavel;

import android.content.DialogInterface;

class FinishListener implements DialogInterface.OnClickListener {
final LicenseCheck outerClass;
	
	FinishListener(LicenseCheck licenseCheck) {
		outerClass = licenseCheck;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outerClass.finish();
		
	}

}
