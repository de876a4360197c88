/*
 * Dialog button handler that cancels its dialog, so any cancel listener runs before the dialog is
 * dismissed.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {


    final MenuActivity owner;

    CancelClickListener(MenuActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
