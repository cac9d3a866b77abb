/*
 * Click handler for a dialog tied to a SecondMenu: any button press only dismisses the dialog, and
 * nothing else is done.
 */
package com.lordavel;

import android.content.DialogInterface;

class SecondMenuDismissListener implements DialogInterface.OnClickListener {

    final SecondMenu secondMenu;

    SecondMenuDismissListener(SecondMenu secondMenu) {
        this.secondMenu = secondMenu;
    }

    /**
     * Any button closes the dialog; no menu state is touched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
