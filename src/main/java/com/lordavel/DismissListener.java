package com.lordavel;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
final HistoryListMenu outerClass;
	
	DismissListener(HistoryListMenu historyMenu) {
		outerClass = historyMenu;
		
	}


		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			
		}
	}
