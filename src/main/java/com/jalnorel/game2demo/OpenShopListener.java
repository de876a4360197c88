/*
 * Leaves level pack selection for the shop: starts ShoppingActivity, dismisses the dialog and
 * finishes the pack screen, so it is not left behind the shop.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;
import android.content.Intent;

class OpenShopListener implements DialogInterface.OnClickListener {
    final LevelPackSelectionActivity activity;

    OpenShopListener(LevelPackSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, ShoppingActivity.class));
        dialog.dismiss();
        activity.finish();
    }
}
