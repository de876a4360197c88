package com.jalnorel.game2demo;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final LevelItemDialogListener delete;

    DeleteCancelListener(LevelItemDialogListener delete) {
        this.delete = delete;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
