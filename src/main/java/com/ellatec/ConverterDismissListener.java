/*
 * Closes the dialog whose button was pressed, for any button index; the Converter screen it keeps
 * is not used by onClick.
 */
package com.ellatec;

import android.content.DialogInterface;

class ConverterDismissListener implements  android.content.DialogInterface.OnClickListener{
	final Converter converterScreen;//Converter screen
	ConverterDismissListener(Converter plconverterScreen){
		this.converterScreen=plconverterScreen;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		}     
}
