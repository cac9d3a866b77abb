/*
 * Closes the dialog whose button was pressed; the which argument does not change the outcome, so
 * every button just dismisses.
 */
package com.brinoza;

import android.content.DialogInterface;

class DimensionDismissListener implements DialogInterface.OnClickListener {

	final MatrixDimension dimension;
	
	DimensionDismissListener(final MatrixDimension dimension){
		this.dimension = dimension;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which){
		dialog.dismiss();
	}
}
