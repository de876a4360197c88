/*
 * Background job that queries the billing inventory and delivers the outcome to a listener on the
 * handler's thread. A billing failure is not rethrown: its result replaces the success result and
 * the inventory stays null.
 */
package com.jalnorel.game2demo.billing;

import android.os.Handler;

import java.util.List;

class InventoryRefreshTask implements Runnable {

    final BillingHelper helper;
    final boolean includeDetails;
    final List skus;
    final List subscriptions;
    final RefreshListener listener;
    final Handler handler;

    InventoryRefreshTask(BillingHelper helper, boolean includeDetails, List skus, List subscriptions,
                         RefreshListener listener, Handler handler) {
        this.helper = helper;
        this.includeDetails = includeDetails;
        this.skus = skus;
        this.subscriptions = subscriptions;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Default result, code 0, which is reported only if the query does not throw.
        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        Inventory inventory = null;
        try {
            inventory = helper.queryInventory(includeDetails, skus, subscriptions);
        } catch (BillingException ex) {
            result = ex.getResult();
        }

        // Called on success and failure alike, and always before any result is posted.
        helper.flagEndAsync();

        // Nothing is posted once the helper is disposed or when there is no listener.
        if (!helper.disposed && listener != null) {
            handler.post(new PostResultTask(this, result, inventory));
        }
    }
}
