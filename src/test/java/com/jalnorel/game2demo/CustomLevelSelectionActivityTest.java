/*
 * Drives the custom level list end to end against mounted emulated external storage: a level saved
 * through LevelStorage shows up as one list row, and the Play, Rename and Delete entries of its
 * item dialog are then used in turn. pick always taps row 0 and checks the four menu entries
 * before choosing one. ok presses the positive button and drains the main looper so that posted
 * work runs before the next assertion. The single test must keep this order, because each step
 * acts on the file the step before it left behind.
 */
package com.jalnorel.game2demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorel.game2demo.editor.LevelStorage;
import com.jalnorel.game2demo.editor.Particle;
import com.jalnorel.game2demo.game.GameActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomLevelSelectionActivityTest {

    /**
     * Assigned by the test before pick is called, since pick reads the list from this activity.
     */
    private CustomLevelSelectionActivity a;

    // Taps the first level and picks an entry of its dialog; gives the dialog that follows.
    private AlertDialog pick(int which) {
        ListView list = a.findViewById(R.id.customLevelList);
        list.performItemClick(null, 0, 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Play", "Edit", "Rename", "Delete"}, shadowOf(d).getItems());
        shadowOf(d).clickOnItem(which);
        // For Play no further dialog is asserted, and the test ignores the value returned in that
        // case.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void ok(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining the looper runs whatever the button handler posted, such as the list refresh
        // and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playRenameDelete() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Directory under external storage where LevelStorage writes its files, going by the paths
        // asserted below.
        File dir = new File(Environment.getExternalStorageDirectory(), "Hydrogen");
        LevelStorage.saveLevel("my_level", new ArrayList<Particle>(), new ArrayList<Particle>(),
                new Particle(0, 0, 5), new Particle(100, 100, 30));
        // The activity is built only after the save, so its list finds the file when it is
        // created.
        a = Robolectric.buildActivity(CustomLevelSelectionActivity.class).setup().get();
        ListView list = a.findViewById(R.id.customLevelList);
        assertEquals(1, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.customLevelTitle);
        // Underscores in the file name are shown as spaces, so "my_level" is titled "my level".
        assertEquals("my level", title.getText().toString());

        pick(0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals("com.jalnorel.game2demo.game.GameActivity", play.getComponent().getClassName());
        // Custom levels are marked by pack code 999 and passed as a full file path rather than an
        // asset name.
        assertEquals(999, play.getIntExtra("level_pack_code", 0));
        assertEquals(new File(dir, "my_level.hdr").getPath(), play.getStringExtra("levelfile"));
        // The game opens the file from storage; a file it can't open would finish it at once.
        assertFalse(Robolectric.buildActivity(GameActivity.class, play).create().get().isFinishing());

        AlertDialog rename = pick(2);
        // Confirming before the field is edited is refused with the clash toast, and the same
        // dialog object is then edited and confirmed a second time.
        ok(rename);
        assertEquals("Such file exists!", ShadowToast.getTextOfLatestToast());
        ((EditText) shadowOf(rename).getView()).setText("new name");
        ok(rename);
        assertFalse(new File(dir, "my_level.hdr").exists());
        assertTrue(new File(dir, "new_name.hdr").exists());
        // The activity's levels array is updated to the new display name as well as the file.
        assertEquals("new name", a.levels[0].name);

        // Confirming the delete dialog removes the file and also empties the adapter.
        ok(pick(3));
        assertFalse(new File(dir, "new_name.hdr").exists());
        assertEquals(0, list.getAdapter().getCount());
    }
}
