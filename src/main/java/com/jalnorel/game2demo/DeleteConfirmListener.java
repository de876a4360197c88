/*
 * Deletes the selected custom level and its same-named .jpg preview, closes both the confirmation
 * and the options dialog it came from, and reloads the level list.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final LevelItemDialogListener dialogParent;
    final DialogInterface dialog;

    DeleteConfirmListener(LevelItemDialogListener dialogParent, DialogInterface dialog) {
        this.dialogParent = dialogParent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File prev = new File(dialogParent.activity.selectedFile.getPath().replaceAll("(?i)\\.hdr$",".jpg"));
        if (prev.exists()){
            prev.delete();
        }
        dialogParent.activity.selectedFile.delete();
        dialog.dismiss();
        // this.dialog is the options dialog captured at construction. It is separate from the
        // confirmation passed to onClick, so both close.
        this.dialog.dismiss();
        dialogParent.activity.loadLevels();
    }
}
