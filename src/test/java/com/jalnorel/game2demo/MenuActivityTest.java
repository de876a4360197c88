/*
 * Exercises the main menu's first-run privacy notice, the locked editor and custom-level buttons,
 * and the classic level grid. The static helpers are shared with SettingsAndHelpTest: menu resets
 * dialog tracking and the acceptance flag before each build, next checks the intent an activity
 * started and launches it, and click presses a dialog button and drains the main looper. Flows are
 * chained by passing each recorded intent to Robolectric, so no activity starts by itself.
 */
package com.jalnorel.game2demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.jalnorel.game2demo.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    static MenuActivity menu() {
        // Without this reset, dialog() could return a dialog left over from an earlier build, and
        // the assertNull checks would fail.
        ShadowAlertDialog.reset();
        // The flag is static and outlives each build, so clearing it makes the second menu() in a
        // test show whether acceptance was persisted.
        GameSettings.privacyV2Accepted = false; // only the saved settings may say otherwise
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    // the activity the given one started last, checked and launched
    static <T extends Activity> T next(Activity a, Class<T> c) {
        // getNextStartedActivity removes the intent it returns, so each recorded start can be
        // taken only once.
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), it.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity is fully shown.
        return Robolectric.buildActivity(c, it).setup().get();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Handlers may post their follow-up work, such as showing the next dialog, so the looper
        // is drained before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privacyNoticeUntilAccepted() {
        menu();
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        menu();
        // Once accepted, a fresh menu shows no notice at all.
        assertNull(dialog());
    }

    @Test
    public void readPolicyAcceptsAndShowsPolicy() {
        menu();
        AlertDialog d = dialog();
        // The negative button counts as acceptance and also opens the policy dialog.
        click(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        AlertDialog p = dialog();
        assertTrue(p.isShowing());
        WebView v = (WebView) shadowOf(p).getView();
        // Only the loaded URL is checked, not the page content.
        assertTrue(shadowOf(v).getLastLoadedUrl().contains("PRIVACY_POLICY_DOC_ID"));
        click(p, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(p.isShowing());
        menu();
        assertNull(dialog());
    }

    @Test
    public void lockedEditorOffersShop() {
        MenuActivity m = menu();
        m.findViewById(R.id.editorButton).performClick();
        // Fresh settings keep the editor locked, so the button shows a dialog whose positive
        // choice opens the shop.
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(ShoppingActivity.class.getName(),
                shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        m.findViewById(R.id.playButton).performClick();
        LevelPackSelectionActivity packs = next(m, LevelPackSelectionActivity.class);
        packs.findViewById(R.id.customButton).performClick();
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(ShoppingActivity.class.getName(),
                shadowOf(packs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelGridStartsUnlockedLevels() {
        MenuActivity m = menu();
        m.findViewById(R.id.playButton).performClick();
        LevelPackSelectionActivity packs = next(m, LevelPackSelectionActivity.class);
        packs.findViewById(R.id.classicButton).performClick();
        // peek leaves the for-result entry in place, so its intent can be handed back to packs
        // later, while next below takes the same start.
        Intent forResult = shadowOf(packs).peekNextStartedActivityForResult().intent;
        LevelSelectionActivity sel = next(packs, LevelSelectionActivity.class);
        GridView grid = (GridView) sel.findViewById(R.id.levelGrid);
        ListAdapter ad = grid.getAdapter();
        // With no progress saved, only tile 0 is unlocked and the rest show the locked drawable.
        assertTrue(ad.getCount() >= 3);
        assertEquals(R.drawable.measure, tile(ad, 0));
        assertEquals(R.drawable.locked, tile(ad, 1));
        assertEquals(R.drawable.locked, tile(ad, 2));
        // Tapping a locked tile does nothing: no activity starts and the screen stays open.
        grid.performItemClick(null, 1, 1);
        assertNull(shadowOf(sel).getNextStartedActivity());
        assertFalse(sel.isFinishing());
        grid.performItemClick(null, 0, 0);
        Intent game = shadowOf(sel).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(0, game.getIntExtra("level", -1));
        assertTrue(game.getBooleanExtra("marathon", false));
        assertEquals(sel.levels[0], game.getStringExtra("levelfile"));
        assertTrue(sel.levels[0].startsWith("levels/classic/"));
        assertEquals(0, game.getIntExtra("level_pack_code", -1));
        // The grid finishes with result code 1, and packs finishes when it receives that result,
        // so play returns straight to the menu.
        assertEquals(1, shadowOf(sel).getResultCode());
        assertTrue(sel.isFinishing());
        shadowOf(packs).receiveResult(forResult, 1, null);
        assertTrue(packs.isFinishing());
    }

    /**
     * Assumes each grid item is a ViewGroup whose first child is the tile's ImageView; it returns
     * the resource id the drawable was created from.
     */
    static int tile(ListAdapter ad, int pos) {
        android.view.ViewGroup item = (android.view.ViewGroup) ad.getView(pos, null, null);
        return shadowOf(((android.widget.ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }
}
