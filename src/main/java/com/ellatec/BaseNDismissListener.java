/*
 * Closes the dialog whose button was pressed; the BaseN screen passed in is stored but not used by
 * the click handler.
 */
package com.ellatec;

import android.content.DialogInterface;

class BaseNDismissListener implements  android.content.DialogInterface.OnClickListener{
	final BaseN baseNScreen;//Owning screen
	BaseNDismissListener(BaseN baseNScreen){
		this.baseNScreen=baseNScreen;
	}
	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		}     
}
