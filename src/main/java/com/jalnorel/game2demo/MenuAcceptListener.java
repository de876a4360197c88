/*
 * Accept button of MenuActivity's privacy prompt: it sets privacyV2Accepted, saves it with
 * saveSettings, then closes the dialog.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class MenuAcceptListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;

    MenuAcceptListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameSettings.privacyV2Accepted = true;
        GameSettings.saveSettings(activity);
        dialog.dismiss();
    }
}
