/*
 * Wraps BillingService calls for the shop: setup asks whether billing is supported, the inventory
 * calls read owned items, and the purchase call forwards a buy. asyncInProgress lets only one
 * async operation run at a time. flagStartAsync throws while one is running, and flagEndAsync
 * clears the flag.
 */
package com.jalnorel.game2demo.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.vending.billing.BillingService;

import java.util.List;

// talks to the store (BillingService)
public class BillingHelper {

    private final String publicKey; // kept, never decoded
    boolean disposed;
    private volatile boolean asyncInProgress;

    public BillingHelper(Context context, String base64PublicKey) {
        publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable, String tag) {
        // nothing is logged
    }

    /**
     * Runs synchronously, so the callback is called before this method returns.
     */
    public void startSetup(ResultCallback callback) {
        int response = BillingService.isBillingSupported();
        callback.onResult(new BillingResult(response, "Billing supported response: " + response));
    }

    public void queryInventoryAsync(RefreshListener listener) throws InventoryException {
        // Claims the flag before the thread starts, so a second call made in between fails.
        flagStartAsync();
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Thread(new InventoryRefreshTask(this, true, null, null, listener, new Handler()), "inventory").start();
    }

    // the owned purchases, with details: also the products' details
    Inventory queryInventory(boolean includeDetails, List skus, List subscriptions) throws BillingException {
        Inventory inventory = new Inventory();
        for (BillingService.Owned owned : BillingService.getPurchases()) {
            inventory.addSkuDetails(new Purchase("inapp", owned.sku, owned.payload, owned.state));
            if (includeDetails) {
                inventory.addPurchase(new PurchaseRecord(owned.sku));
            }
        }
        return inventory;
    }

    // the result comes back later on the caller's thread, as the store's own screen would give it
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, final InventoryCallback callback,
                                   String payload) throws InventoryException {
        flagStartAsync();
        // The buy call itself runs on the caller's thread before this returns; only the callback
        // is deferred.
        final int response = BillingService.buy(sku, payload);
        // Posting makes the callback run after this method returns, on the caller's looper. The
        // flag is cleared just before the callback, so the callback may start another operation.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                callback.onResult(new BillingResult(response, "Purchase response: " + response), null);
            }
        });
    }

    private void flagStartAsync() throws InventoryException {
        // While the flag is set, a second launchPurchaseFlow or queryInventoryAsync throws instead
        // of running.
        if (asyncInProgress) {
            throw new InventoryException("Another billing operation is in progress.");
        }
        asyncInProgress = true;
    }

    void flagEndAsync() {
        asyncInProgress = false;
    }
}
