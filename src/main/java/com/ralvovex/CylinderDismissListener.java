/*
 * Closes the dialog passed to onClick, for any button. The stored activity and the which argument
 * play no part in that.
 */
package com.ralvovex;

import android.content.DialogInterface;

/**
 * Dismisses the hint dialog.
 */
class CylinderDismissListener implements DialogInterface.OnClickListener
{
	final CylinderActivity activity;

	CylinderDismissListener(final CylinderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
