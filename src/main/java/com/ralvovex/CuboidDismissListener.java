/*
 * Click handler that closes whatever dialog delivered the click, whichever button was pressed,
 * since which is not read.
 */
package com.ralvovex;

import android.content.DialogInterface;

/**
 * Dismisses the hint dialog.
 */
class CuboidDismissListener implements DialogInterface.OnClickListener
{
	final CuboidActivity activity;

	CuboidDismissListener(final CuboidActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
