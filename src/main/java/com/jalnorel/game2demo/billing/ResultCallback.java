package com.jalnorel.game2demo.billing;

/**
 * Callback that takes only a billing result, with no purchase or inventory.
 */
public interface ResultCallback {

    void onResult(BillingResult result);

}
