/*
 * Round-trips a level through LevelStorage and checks its status codes: 0 on success, 1 for a load
 * and 2 for a save when storage isn't mounted, and 3 for a truncated file. The shared lists and
 * particles are reused by load, which clears the lists first so a second load doesn't add to the
 * first one's particles. e and g are filled in place.
 */
package com.jalnorel.game2demo.editor;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelStorageTest {

    private final ArrayList<Particle> n = new ArrayList<>(), p = new ArrayList<>();
    private final Particle e = new Particle(0, 0, 5), g = new Particle(0, 0, 30);

    private int load() {
        n.clear();
        p.clear();
        return LevelStorage.loadLevel("t", n, p, e, g);
    }

    @Test
    public void roundTripAndMalformed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ArrayList<Particle> sn = new ArrayList<>(), sp = new ArrayList<>();
        sn.add(new Particle(10, 20, 30));
        sp.add(new Particle(-40, 50, 60));
        assertEquals(0, LevelStorage.saveLevel("t", sn, sp, new Particle(1, 2, 9), new Particle(3, 4, 9)));
        File f = new File(Environment.getExternalStorageDirectory(), "Hydrogen/t.hdr");
        // Header of two points, then a 13-byte record per particle (LevelLoader's format).
        assertEquals(16 + 2 * 13, f.length());
        assertEquals(0, load());
        // Loading sets the electron's and goal's positions but keeps the radii of the objects
        // passed in: 5 and 30 stay, not the saved 9.
        assertEquals(1f, e.x, 0); assertEquals(2f, e.y, 0); assertEquals(5f, e.radius, 0);
        assertEquals(3f, g.x, 0); assertEquals(4f, g.y, 0); assertEquals(30f, g.radius, 0);
        assertEquals(1, n.size()); assertEquals(1, p.size());
        assertEquals(30f, n.get(0).radius, 0); assertEquals(-40f, p.get(0).x, 0); assertEquals(60f, p.get(0).radius, 0);

        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        // 34 bytes leaves the header, the first record and 5 bytes of the second, so the cut
        // record makes load return 3.
        raf.setLength(16 + 13 + 5);
        assertEquals(3, load());
        // 12 bytes cuts into the header itself, which also gives 3.
        raf.setLength(12);
        assertEquals(3, load());
        // The handle stays open across both loads and is closed only afterwards.
        raf.close();
    }

    @Test
    public void storageNotMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(1, load());
        // With storage removed, load returns 1 and save returns 2.
        assertEquals(2, LevelStorage.saveLevel("t", n, p, e, g));
    }
}
