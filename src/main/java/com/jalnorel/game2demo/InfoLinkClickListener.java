/*
 * Handles a tap on the help entry at index. Links containing the Google Docs host open inside a
 * WebView dialog titled with the matching entry of titles. Every other link goes to an external
 * viewer through ACTION_VIEW.
 */
package com.jalnorel.game2demo;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import java.util.Date;

class InfoLinkClickListener implements View.OnClickListener {
    final HelpAdapter adapter;
    final int index;

    InfoLinkClickListener(HelpAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        //Preview
        if (adapter.activity.links[index].contains("docs.google.com")) {
            WebView pView = new WebView(adapter.activity);
            // Appends the current time in milliseconds as the t parameter, so each opening
            // requests a distinct URL such as link?t=<millis>.
            pView.loadUrl(adapter.activity.links[index] + "?t=" + Long.toString(new Date().getTime()));
            // The client keeps any link followed in the preview inside this same WebView.
            pView.setWebViewClient(new InfoLinkWebViewClient(this));
            new AlertDialog.Builder(adapter.activity).setView(pView).setNegativeButton("Close", new DismissClickListener(this)).setTitle(adapter.activity.titles[index]).show();
        } else {
            adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.activity.links[index])));
        }
    }
}
