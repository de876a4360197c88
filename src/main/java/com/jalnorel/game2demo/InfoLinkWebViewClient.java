/*
 * Keeps navigation inside the preview WebView: every clicked URL loads in the same view, and
 * returning true stops the system from handing it to another app.
 */
package com.jalnorel.game2demo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InfoLinkWebViewClient extends WebViewClient {
    final InfoLinkClickListener listener;

    InfoLinkWebViewClient(InfoLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        view.loadUrl(url);
        return true;
    }
}
