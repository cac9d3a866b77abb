/*
 * Dialog button listener that dismisses its dialog, whichever button was pressed.
 */
package com.lordavel;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
final HistoryListMenu historyMenu;
	
	DismissListener(HistoryListMenu historyMenu) {
		this.historyMenu = historyMenu;
		
	}


		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			
		}
	}
