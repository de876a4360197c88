/*
 * Cancel button of the rename dialog; it closes only that dialog and leaves the options dialog and
 * the file unchanged.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class RenameCancelListener implements DialogInterface.OnClickListener {
    final LevelItemDialogListener dialogParent;

    RenameCancelListener(LevelItemDialogListener dialogParent) {
        this.dialogParent = dialogParent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
