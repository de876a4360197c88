/*
 * Drives the level editor on a laid-out preview: it toggles the drawer, centres on the electron,
 * places a neutron by dragging, saves, reloads into a second editor, and saves again with storage
 * removed. open passes the level name in the "load" extra, and an empty name gives a new map.
 * settle polls every 10 ms, up to 300 times (about 3 s), until the busy flag is clear and the
 * condition holds, draining the main looper each round. It returns without failing on timeout, so
 * the assertions after it carry the check.
 */
package com.jalnorel.game2demo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jalnorel.game2demo.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    private static EditorActivity open(String load) {
        return Robolectric.buildActivity(EditorActivity.class,
                new Intent().putExtra("load", load)).setup().get();
    }

    // Waits for the editor's thread to finish its work and runs what it posted.
    private static void settle(EditorActivity a, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && (a.busy || !done.getAsBoolean()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(EditorActivity a, int action, float x, float y) {
        // Events go straight to the preview, with down time, event time and meta state all zero.
        a.preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void placeSaveAndLoad() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditorActivity a = open("");
        // Draining the looper completes layout, and the width check confirms the preview is sized
        // before any screen coordinates are used.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.preview.getWidth() > 200);
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawerLayout);
        // The home item toggles the drawer, so a second click closes it again.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Go to electron puts it in the middle of the laid-out preview.
        a.findViewById(R.id.buttonGoToElectron).performClick();
        assertEquals(a.preview.getWidth() / 2f, Viewport.toScreenX(a.electron.x), 0.01);
        assertEquals(a.preview.getHeight() / 2f, Viewport.toScreenY(a.electron.y), 0.01);
        // Selects the neutron tool for the drag that follows.
        a.findViewById(R.id.neutron).performClick();
        touch(a, MotionEvent.ACTION_DOWN, 100, 120);
        // The 40 px drag from the down point sets the radius, stored as 40 divided by screen
        // density, as asserted after the reload.
        touch(a, MotionEvent.ACTION_MOVE, 140, 120);
        touch(a, MotionEvent.ACTION_UP, 140, 120);
        settle(a, () -> a.neutrons.size() == 1);
        a.findViewById(R.id.buttonSave).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "Hydrogen");
        // The editor picks the map name on save, so the wait is on that file appearing.
        settle(a, () -> new File(dir, a.mapName + ".hdr").exists());
        String name = a.mapName;
        assertTrue(new File(dir, name + ".hdr").exists());

        EditorActivity b = open(name);
        settle(b, () -> b.neutrons.size() == 1);
        Particle p = b.neutrons.get(0);
        // The density is read from the reloading editor to turn the 40 px drag into the expected
        // radius.
        float d = b.density;
        // The particle stands where the finger went down.
        assertEquals(100, Viewport.toScreenX(p.x), 0.01); assertEquals(120, Viewport.toScreenY(p.y), 0.01); assertEquals(40 / d, p.radius, 0.01);
        // The title shows the loaded name with underscores turned into spaces.
        assertEquals("Current: " + name.replace("_", " "), ((TextView) b.findViewById(R.id.titleTextView)).getText().toString());

        // With storage removed, saving shows a toast instead of writing the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        b.findViewById(R.id.buttonSave).performClick();
        settle(b, () -> ShadowToast.showedToast("External storage not writable."));
        assertTrue(ShadowToast.showedToast("External storage not writable."));
    }
}
