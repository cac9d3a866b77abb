/*
 * Button listener for a dialog on the math constants screen.
 */
package com.ellatec;

import android.content.DialogInterface;

class MathConstantsDismissListener implements  android.content.DialogInterface.OnClickListener{
	final MathConstantsListMenu mathConstantsMenu;//Math constants screen
	MathConstantsDismissListener(MathConstantsListMenu plMathConstantsMenu){
		this.mathConstantsMenu=plMathConstantsMenu;
	}
	/**
	 * Dismisses the dialog for every button index; the stored menu reference plays no part here.
	 */
	@Override public void onClick(DialogInterface dialog,int which){
		dialog.dismiss();
		}     
}
