/*
 * Negative button of a dialog on the level pack screen; it cancels the dialog and starts nothing.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class PackSelectionCancelListener implements DialogInterface.OnClickListener {
    final LevelPackSelectionActivity activity;

    PackSelectionCancelListener(LevelPackSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
