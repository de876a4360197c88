/*
 * Covers the settings screen's persistence, its reset and clear actions, the help list's links and
 * the unlock token check. settings() reaches SettingsActivity through the menu each time, so
 * building it twice acts as a restart that reloads saved preferences. confirm presses a button,
 * accepts its dialog and reloads GameSettings, so the static fields match what the handler stored.
 * Every test relies on GameSettings' static fields being loaded from and saved to the "settings"
 * preferences.
 */
package com.jalnorel.game2demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpTest {

    static SettingsActivity settings() {
        MenuActivity m = MenuActivityTest.menu();
        m.findViewById(R.id.settingsButton).performClick();
        return MenuActivityTest.next(m, SettingsActivity.class);
    }

    static void confirm(SettingsActivity s, int button) {
        s.findViewById(button).performClick();
        MenuActivityTest.click(MenuActivityTest.dialog(), AlertDialog.BUTTON_POSITIVE);
        // Reloading makes the fields show the stored values rather than only what the handler left
        // in memory.
        GameSettings.loadSettings(s);
    }

    @Test
    public void changesSurviveRestart() {
        SettingsActivity s = settings();
        ((SeekBar) s.findViewById(R.id.sensitivityBar)).setProgress(100);
        s.findViewById(R.id.effectsCheckBox).performClick();
        // The second build reloads the settings, so the assertions below show that both changes
        // were saved.
        s = settings();
        assertEquals(1.5f, GameSettings.sensitivity, 0.001f);
        assertFalse(GameSettings.effectsEnabled);
        assertEquals(100, ((SeekBar) s.findViewById(R.id.sensitivityBar)).getProgress());
        assertFalse(((CheckBox) s.findViewById(R.id.effectsCheckBox)).isChecked());
    }

    @Test
    public void resetAndClearLast() {
        SettingsActivity s = settings();
        GameSettings.classicUnlocked = GameSettings.measureLevel = 3;
        GameSettings.v2Unlocked = GameSettings.v2MeasureLevel = 2;
        // The progress is saved first so the reset handler works on stored values.
        GameSettings.saveSettings(s);
        // Reset zeroes only the measure levels and keeps the unlocked count at 3; clear then
        // zeroes the unlocked counts too.
        confirm(s, R.id.resetButton);
        assertEquals(0, GameSettings.measureLevel);
        assertEquals(0, GameSettings.v2MeasureLevel);
        assertEquals(3, GameSettings.classicUnlocked);
        confirm(s, R.id.clearButton);
        assertEquals("All records and progress cleared.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, GameSettings.classicUnlocked);
        assertEquals(0, GameSettings.v2Unlocked);
    }

    @Test
    public void helpLinks() {
        MenuActivity m = MenuActivityTest.menu();
        m.findViewById(R.id.helpButton).performClick();
        HelpActivity h = MenuActivityTest.next(m, HelpActivity.class);
        ListView list = (ListView) h.findViewById(R.id.helpList);
        // Row 0 opens a dialog and row 2 starts a mailto view intent; each row is clicked on its
        // own view rather than through the list.
        list.getAdapter().getView(0, null, list).performClick();
        AlertDialog d = MenuActivityTest.dialog();
        assertTrue(d.isShowing());
        MenuActivityTest.click(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        list.getAdapter().getView(2, null, list).performClick();
        Intent it = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, it.getAction());
        assertEquals("mailto:support@mail.example", it.getDataString());
    }

    @Test
    public void unlockTokens() {
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferences sp = c.getSharedPreferences("settings", 0);
        // Before any save, no token is valid.
        assertFalse(GameSettings.isUnlockTokenValid("editor", "unlocked", sp));
        GameSettings.saveUnlockToken("editor", "unlocked", c);
        assertTrue(GameSettings.isUnlockTokenValid("editor", "unlocked", sp));
        // Saving another value under the same key replaces the earlier one, so the "unlocked"
        // check fails again.
        GameSettings.saveUnlockToken("editor", "locked", c);
        assertFalse(GameSettings.isUnlockTokenValid("editor", "unlocked", sp));
    }
}
