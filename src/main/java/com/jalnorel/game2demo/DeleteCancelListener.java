/*
 * Negative button of the delete confirmation. Cancelling leaves the level file and the options
 * dialog untouched.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final LevelItemDialogListener dialogParent;

    DeleteCancelListener(LevelItemDialogListener dialogParent) {
        this.dialogParent = dialogParent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
