package com.jalnorel.game2demo.billing;

/**
 * Receives a refresh outcome; the inventory is null when the refresh failed.
 */
public interface RefreshListener {

    void onRefreshComplete(BillingResult result, Inventory inventory);

}
