package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play's in-app billing service (the store). It keeps owned purchases in
 * memory, empty at start; billing is supported; every buy is declined (unpaid) and records
 * nothing. Only a test's own call to recordPurchase records an owned purchase.
 * No signatures, no network.
 */
public class BillingService {

    public static final int RESULT_OK = 0;
    public static final int RESULT_DECLINED = 1;

    /** An owned purchase: sku, developer payload, purchase state (0 bought, 1 cancelled, 2 refunded). */
    public static class Owned {
        public final String sku;
        public final String payload;
        public final int state;

        Owned(String sku, String payload, int state) {
            this.sku = sku;
            this.payload = payload;
            this.state = state;
        }
    }

    private static final Map<String, Owned> owned = new LinkedHashMap<>();

    public static int isBillingSupported() {
        // This is always OK here, while the real Google Play service can report that billing is
        // unavailable.
        return RESULT_OK;
    }

    /** Every buy is declined: nothing is paid, nothing recorded. */
    public static int buy(String sku, String payload) {
        return RESULT_DECLINED;
    }

    public static synchronized List<Owned> getPurchases() {
        return new ArrayList<>(owned.values());
    }

    /** For tests only: records an owned purchase (one per sku). */
    public static synchronized void recordPurchase(String sku, String payload, int state) {
        owned.put(sku, new Owned(sku, payload, state));
    }

    /** For tests only: forgets every owned purchase. */
    public static synchronized void clear() {
        owned.clear();
    }
}
