/*
 * Holds just the sku of an item and is made only inside the billing package.
 */
package com.jalnorel.game2demo.billing;

// a product's details
class PurchaseRecord {

    private final String sku;

    PurchaseRecord(String sku) {
        this.sku = sku;
    }

    String getSku() {
        return sku;
    }
}
