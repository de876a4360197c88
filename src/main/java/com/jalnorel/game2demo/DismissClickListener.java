/*
 * Close button of the web preview dialog opened by InfoLinkClickListener; it only dismisses that
 * dialog.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final InfoLinkClickListener listener;

    DismissClickListener(InfoLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
