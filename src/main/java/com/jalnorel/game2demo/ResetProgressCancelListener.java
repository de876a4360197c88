/*
 * Cancel button of the reset-progress confirmation; it cancels the dialog and leaves every setting
 * as it was.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class ResetProgressCancelListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ResetProgressCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
