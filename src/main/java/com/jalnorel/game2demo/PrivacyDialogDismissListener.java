/*
 * Dialog button handler for the privacy dialog that only dismisses it; unlike cancel, this runs no
 * cancel listener.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class PrivacyDialogDismissListener implements DialogInterface.OnClickListener {


    final PrivacyPolicyListener owner;

    PrivacyDialogDismissListener(PrivacyPolicyListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
