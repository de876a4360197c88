package com.jalnorel.game2demo;

import android.content.DialogInterface;

class RenameCancelListener implements DialogInterface.OnClickListener {
    final LevelItemDialogListener rename;

    RenameCancelListener(LevelItemDialogListener rename) {
        this.rename = rename;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
