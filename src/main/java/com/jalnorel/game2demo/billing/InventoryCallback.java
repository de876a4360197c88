package com.jalnorel.game2demo.billing;

/**
 * Callback receiving a billing result together with the purchase it concerns.
 */
public interface InventoryCallback {

    void onResult(BillingResult result, Purchase purchase);

}
