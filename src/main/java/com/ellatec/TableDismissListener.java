/*
 * Dismisses the dialog on any button press; the Table passed at construction is held in a final
 * field.
 */
package com.ellatec;

import android.content.DialogInterface;

class TableDismissListener implements  DialogInterface.OnClickListener {
    final Table table;

    TableDismissListener(Table table) {
        this.table = table;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
