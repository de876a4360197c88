/*
 * Broadcast receiver that turns every received intent into a refresh request on its callback and
 * ignores the intent's contents.
 */
package com.jalnorel.game2demo.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshReceiver extends BroadcastReceiver {


    private final RefreshCallback listener;

    public RefreshReceiver(RefreshCallback callback)
    {
        super();
        listener = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null callback, each broadcast is a no-op.
        if(listener != null)
            listener.onRefreshRequested();
    }
}
