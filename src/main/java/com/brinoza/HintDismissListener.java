/*
 * Closes the hints dialog when its button is pressed; the button index is not consulted.
 */
package com.brinoza;

import android.content.DialogInterface;

class HintDismissListener implements DialogInterface.OnClickListener {

	final MatrixInput input;
	
	HintDismissListener(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which){
		dialog.dismiss();
	}
}
