/*
 * Cancel button of the clear-records confirmation in SettingsActivity; it only cancels the dialog
 * and changes no settings.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class ClearRecordsCancelListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ClearRecordsCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
