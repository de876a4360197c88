/*
 * Handles the menu privacy prompt's button that both accepts and shows the policy. It saves
 * privacyV2Accepted and closes the prompt. It then opens a dialog whose WebView loads the
 * published policy document, with a close button and the privacy title.
 */
package com.jalnorel.game2demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import java.util.Date;

class PrivacyPolicyListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;

    PrivacyPolicyListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameSettings.privacyV2Accepted=true;
        GameSettings.saveSettings(activity);
        dialog.dismiss();
        WebView pView = new WebView(activity);
        // The millisecond timestamp in t makes each load a new URL.
        pView.loadUrl("https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID/pub?t="+Long.toString(new Date().getTime()));
        pView.setWebViewClient(new LinkWebViewClient(this));
        new AlertDialog.Builder(activity).setView(pView)
                .setNegativeButton("Close",new PrivacyDialogDismissListener(this))
                .setTitle(R.string.privacy_title).show();
    }
}
