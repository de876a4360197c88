/*
 * WebView client that opens each clicked link inside the same WebView rather than handing it to
 * another app.
 */
package com.jalnorel.game2demo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {


    final PrivacyPolicyListener owner;

    LinkWebViewClient(PrivacyPolicyListener owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the load as handled, since loadUrl has already started it.
        return true;
    }

}
