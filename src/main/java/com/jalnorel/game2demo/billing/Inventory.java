/*
 * Billing data keyed by SKU: one map of purchase records and one of item details. Adding an entry
 * under an existing SKU replaces the earlier one.
 */
package com.jalnorel.game2demo.billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {


    Map purchases = new HashMap();
    Map skuDetails;

    Inventory()
    {
        skuDetails = new HashMap();
    }

    /**
     * Returns null when no details exist for the SKU.
     */
    public Purchase getSkuDetails(String sku) {
        return (Purchase)skuDetails.get(sku);
    }

    void addSkuDetails(Purchase purchase) {
        skuDetails.put(purchase.getSku(), purchase);
    }

    void addPurchase(PurchaseRecord record) {
        purchases.put(record.getSku(), record);
    }

    /**
     * Collects the SKUs whose details have the given item type, in unspecified HashMap order; an
     * empty list means none match.
     */
    List getSkusOfType(String param) {
        List list = new ArrayList();
        for(Purchase det : (Collection<Purchase>) skuDetails.values()){
            if(det.getItemType().equals(param))
            {
                list.add(det.getSku());
            }
        }
        return list;
    }
}
