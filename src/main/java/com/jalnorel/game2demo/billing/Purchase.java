/*
 * An immutable record of one owned item as BillingService reports it: its type, its sku, the
 * payload sent with the buy, and its state. The constructor is package-private, so only billing
 * code creates these.
 */
package com.jalnorel.game2demo.billing;

// an owned purchase as the store reports it
public class Purchase {

    private final String itemType;
    private final String sku;
    private final String developerPayload;
    private final int purchaseState; // 0 bought, 1 cancelled, 2 refunded

    Purchase(String itemType, String sku, String developerPayload, int purchaseState) {
        this.itemType = itemType;
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.purchaseState = purchaseState;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
