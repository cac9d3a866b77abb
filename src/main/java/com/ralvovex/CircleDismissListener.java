/*
 * Click handler for the hint dialog's button that closes the dialog it is given; the which
 * argument is never read.
 */
package com.ralvovex;

import android.content.DialogInterface;

/**
 * Dismisses the hint dialog.
 */
class CircleDismissListener implements DialogInterface.OnClickListener
{
	final CircleActivity activity;

	CircleDismissListener(final CircleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
