/*
 * Checks that the shop unlocks the editor only from purchases that the billing service reports,
 * using a BillingService whose records the test sets. reset clears the recorded purchases and
 * reloads settings before each test. open destroys any earlier activity, builds a new one and
 * settles so the startup inventory query has finished. settle drains the main looper, joins any
 * thread named "inventory" for up to 5 seconds, and drains again to run what that thread posted.
 */
package com.jalnorel.game2demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.BillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {

    /**
     * Package name recorded with each purchase below.
     */
    static final String EDITOR = "com.jalnorel.game2demo.editor";

    @Before
    public void reset() {
        BillingService.clear();
        GameSettings.loadSettings(RuntimeEnvironment.getApplication());
        // With the notice undismissed, every open shows the notice dialog, which the first
        // assertion expects.
        GameSettings.shopNoticeDismissed = false;
    }

    // runs posted work and waits for the inventory thread
    static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("inventory")) t.join(5000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityController<ShoppingActivity> shop;

    ShoppingActivity open() throws InterruptedException {
        // Only one shop activity is left alive before the next one is checked.
        if (shop != null) shop.destroy();
        shop = Robolectric.buildActivity(ShoppingActivity.class).setup();
        settle();
        return shop.get();
    }

    @Test
    public void shopUnlocksOnlyWhatTheStoreReportsOwned() throws Exception {
        ShoppingActivity a = open();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // With no purchase recorded, the startup query shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.buyEditorImageView).performClick();
        // The waiting view shows while a purchase runs; with nothing recorded the purchase fails
        // with an error toast and the buy view comes back.
        assertEquals(View.VISIBLE, a.findViewById(R.id.waiting).getVisibility());
        settle();
        assertEquals("Error purchasing.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.buying).getVisibility());
        assertFalse(GameSettings.editorUnlocked);

        // A purchase in state 0 is reported as owned and unlocks on the next open; the one in
        // state 2 below locks the editor again with a refund toast.
        BillingService.recordPurchase("hydrogen_editor", EDITOR, 0);
        a = open();
        assertEquals("Successfully unlocked editor.", ShadowToast.getTextOfLatestToast());
        GameSettings.loadSettings(a);
        assertTrue(GameSettings.editorUnlocked);

        BillingService.recordPurchase("hydrogen_editor", EDITOR, 2);
        a = open();
        assertEquals("Editor locked, item refunded!", ShadowToast.getTextOfLatestToast());
        assertFalse(GameSettings.editorUnlocked);

        BillingService.recordPurchase("hydrogen_editor", EDITOR, 0);
        // The broadcast alone makes the open shop query again and unlock, without reopening it.
        a.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        settle();
        assertTrue(GameSettings.editorUnlocked);
    }
}
