/*
 * Checks that BillingHelper allows one asynchronous operation at a time: while a purchase flow is
 * pending, both a query and a second purchase throw InventoryException, and after flagEndAsync a
 * query is accepted again. The null activity and empty callbacks are enough here, because no
 * result is delivered before the checks.
 */
package com.jalnorel.game2demo.billing;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    @Test
    public void oneOperationAtATime() throws Exception {
        BillingHelper helper = new BillingHelper(RuntimeEnvironment.getApplication(), "key");
        InventoryCallback bought = (result, purchase) -> { };
        RefreshListener refreshed = (result, inventory) -> { };
        // the purchase's result waits on the main looper, so it is still in progress
        helper.launchPurchaseFlow(null, "hydrogen_ads", 777, bought, "payload");
        assertThrows(InventoryException.class, () -> helper.queryInventoryAsync(refreshed));
        assertThrows(InventoryException.class,
                () -> helper.launchPurchaseFlow(null, "hydrogen_ads", 777, bought, "payload"));
        // Clears the busy mark set by launchPurchaseFlow, so the next operation can start.
        helper.flagEndAsync();
        helper.queryInventoryAsync(refreshed);
    }
}
