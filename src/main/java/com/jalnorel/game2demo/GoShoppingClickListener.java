/*
 * Dialog button handler that sends the owning menu activity to its shop via goShopping(null), then
 * dismisses the dialog.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class GoShoppingClickListener implements DialogInterface.OnClickListener {


    final MenuActivity owner;

    GoShoppingClickListener(MenuActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.goShopping(null);
        dialog.dismiss();
    }
}
