package com.jalnorel.game2demo.billing;

/**
 * Receives a plain notification, carrying no data, that a refresh was requested.
 */
public interface RefreshCallback {

    void onRefreshRequested();

}
