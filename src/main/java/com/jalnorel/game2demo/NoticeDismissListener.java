/*
 * Closes the shop notice and sets shopNoticeDismissed so ShoppingActivity.onCreate skips the
 * notice while the flag stays set. Nothing is saved here.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class NoticeDismissListener implements DialogInterface.OnClickListener {
    final ShoppingActivity activity;

    NoticeDismissListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameSettings.shopNoticeDismissed=true;
        dialog.dismiss();
    }
}
