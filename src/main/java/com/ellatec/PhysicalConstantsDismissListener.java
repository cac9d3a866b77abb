/*
 * Handles a dialog button press, whichever button it is, by dismissing that dialog; the menu
 * passed at construction is kept in a final field.
 */
package com.ellatec;

import android.content.DialogInterface;

class PhysicalConstantsDismissListener implements DialogInterface.OnClickListener {
    final PhysicalConstantsListMenu menu;
    
    PhysicalConstantsDismissListener(PhysicalConstantsListMenu menu) {
        this.menu = menu;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
