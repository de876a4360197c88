/*
 * Tests game rules below the activity: GameWorld movement and collision results, HazardBall's
 * circular motion, how saveRecords updates per-pack records, that both renderers draw an obstacle
 * poking in past the screen edge without using a recycled bitmap, and how LevelLoader reads and
 * truncates its binary format. update returns 0 while playing, 2 on touching a hazard and 3 on
 * reaching the goal. load wraps a byte array cut to a given length in a stream, so truncation is
 * tested without any files.
 */
package com.jalnorel.game2demo.game;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jalnorel.game2demo.GameSettings;
import com.jalnorel.game2demo.game.objects.BallData;
import com.jalnorel.game2demo.game.objects.ColoredBall;
import com.jalnorel.game2demo.game.objects.HazardBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    @Test
    public void worldBlocksFailsAndClears() {
        GameWorld w = new GameWorld();
        w.createPlayer(0, 0);
        w.createGoal(0, 100);
        w.allocateObjects(1, 1);
        // Obstacle centred at x 20 with radius 10, right beside the player.
        w.obstacles[0] = new ColoredBall(new BallData(20, 0, 10));
        w.movers[0] = new HazardBall(new BallData(-100, 0, 20));
        // The x step would enter the obstacle and is refused; the y step slides along it.
        assertEquals(0, w.update(10, 3));
        assertEquals(0, w.player.x, 0);
        assertEquals(3, w.player.y, 0);
        // A 4-unit x step stays clear of the obstacle and is applied.
        assertEquals(0, w.update(4, 0));
        assertEquals(4, w.player.x, 0);
        // y goes from 3 to 65 without reaching the goal; one more unit takes it to 66 and returns
        // 3.
        assertEquals(0, w.update(0, 62));
        assertEquals(3, w.update(0, 1));
        w.player.y = 0;
        // Putting the player on the hazard's centre returns the failure code 2.
        w.player.x = w.movers[0].x;
        assertEquals(2, w.update(0, 0));
    }

    @Test
    public void hazardRunsRoundItsRingAtFixedSpeed() {
        // Centre (100, 50) and ring radius 40, so the hazard starts at x 140 on the right of its
        // ring.
        HazardBall h = new HazardBall(new BallData(100, 50, 40));
        assertEquals(140, h.x, 0);
        for (int i = 0; i < 200; i++) {
            float x = h.x, y = h.y;
            h.move();
            assertEquals(40, Math.hypot(h.x - 100, h.y - 50), 1e-3);
            // Each move stays on the 40-unit ring and covers a distance of 2 units.
            assertEquals(2, Math.hypot(h.x - x, h.y - y), 1e-2);
        }
    }

    @Test
    public void recordsOfClearedLevels() {
        // The statics of both packs are zeroed, since other tests change them.
        GameSettings.classicUnlocked = GameSettings.measureLevel = GameSettings.hiScore = GameSettings.time = 0;
        GameSettings.v2Unlocked = GameSettings.v2MeasureLevel = GameSettings.v2HiScore = GameSettings.v2Time = 0;
        GameActivity a = Robolectric.buildActivity(GameActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GameActivity.class).putExtra("levelfile", "levels/classic/level01.hdr")).create().get();
        a.levels = new String[3];
        a.marathon = true;
        a.level = 1;
        // Clearing level 1 in 5 and then level 0 in 7 keeps unlocked and high score at their
        // maximum of 2, sets measure level from the latest clear to 1, and adds the times to 12.
        a.saveRecords(5);
        a.level = 0;
        a.saveRecords(7);
        assertEquals(Arrays.asList(2, 1, 2, 12), Arrays.asList(GameSettings.classicUnlocked,
                GameSettings.measureLevel, GameSettings.hiScore, GameSettings.time));
        assertEquals(2, a.getSharedPreferences("settings", 0).getInt("classic_unlocked", 0));
        // A clear outside marathon mode leaves every classic record unchanged.
        a.marathon = false;
        a.level = 2;
        a.saveRecords(9);
        assertEquals(Arrays.asList(2, 1, 2, 12), Arrays.asList(GameSettings.classicUnlocked,
                GameSettings.measureLevel, GameSettings.hiScore, GameSettings.time));
        // Pack code 1 writes the v2 fields: level 2 of 3 gives measure level and high score 3,
        // time 4, and unlocked capped at the last index, 2.
        a.levelPackCode = 1;
        a.marathon = true;
        a.saveRecords(4);
        assertEquals(Arrays.asList(2, 3, 3, 4), Arrays.asList(GameSettings.v2Unlocked,
                GameSettings.v2MeasureLevel, GameSettings.v2HiScore, GameSettings.v2Time));
        // Pack code 999 records nothing, and the classic time stays at 12.
        a.levelPackCode = 999;
        a.saveRecords(6);
        assertEquals(Arrays.asList(2, 3, 3, 4), Arrays.asList(GameSettings.v2Unlocked,
                GameSettings.v2MeasureLevel, GameSettings.v2HiScore, GameSettings.v2Time));
        assertEquals(12, GameSettings.time);
    }

    @Test
    public void renderersDrawPokingObstaclesAndNoRecycledBitmap() throws Exception {
        GameActivity a = Robolectric.buildActivity(GameActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GameActivity.class).putExtra("levelfile", "levels/classic/level01.hdr")).create().get();
        GameWorld w = new GameWorld();
        w.createPlayer(0, 0);
        w.createGoal(0, 100);
        w.allocateObjects(1, 1);
        w.movers[0] = new HazardBall(new BallData(0, 50, 20));
        // The centre is 10 units past the right edge, the body reaches 30 units onto the screen.
        float cx = a.viewport.viewWidth + 10;
        // The world x is the screen position turned back through the viewport's centerX and scale.
        w.obstacles[0] = new ColoredBall(new BallData((cx - a.viewport.centerX) / a.viewport.scale, 0, 40));
        List<Float> circles = new ArrayList<>();
        // The canvas records each circle's x and checks every bitmap it is handed.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                circles.add(x);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                // A device's canvas throws on a recycled bitmap.
                assertFalse(bitmap.isRecycled());
            }
        };
        for (GameRenderer r : new GameRenderer[]{a.renderer, new PlainRenderer(a, a.view)}) {
            circles.clear();
            r.draw(w, canvas, a.viewport);
            // Both renderers must draw the obstacle at its exact screen x even though its centre
            // lies off screen.
            assertTrue(circles.contains(cx));
        }
        // Reloads on another thread while frames are drawn never hand a frame a recycled bitmap.
        a.renderer.reloadTask.run();
        Thread reloads = new Thread(() -> {
            for (int i = 0; i < 2000; i++) a.renderer.reloadTask.run();
        });
        reloads.start();
        while (reloads.isAlive()) a.renderer.draw(w, canvas, a.viewport);
    }

    static GameWorld load(byte[] data, int length) {
        GameWorld w = new GameWorld();
        LevelLoader.loadLevel(new ByteArrayInputStream(data, 0, length), w);
        return w;
    }

    @Test
    public void loaderReadsRecordsAndDropsCutOnes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Header: player at (1, 2) and goal at (3, 4).
        for (float f : new float[]{1, 2, 3, 4}) out.writeFloat(f);
        // Each record is a type byte, then x = type × 10, then 5 and 6. The two type-1 records
        // become obstacles (x 10, radius 6), the type-2 record becomes a mover at 20 + 6 = 26, and
        // the type-7 record adds nothing.
        for (int type : new int[]{2, 7, 1, 1}) {
            out.writeByte(type);
            for (float f : new float[]{type * 10, 5, 6}) out.writeFloat(f);
        }
        byte[] data = bytes.toByteArray();
        GameWorld w = load(data, data.length);
        assertEquals(2, w.player.y, 0);
        assertEquals(3, w.goal.x, 0);
        assertEquals(2, w.obstacles.length);
        assertEquals(10, w.obstacles[1].x, 0);
        assertEquals(6, w.obstacles[1].radius, 0);
        assertEquals(1, w.movers.length);
        assertEquals(20 + 6, w.movers[0].x, 0);
        // Cut inside the last record: that record alone is dropped.
        assertEquals(1, load(data, data.length - 5).obstacles.length);
        // Cut inside the header: the player exists, nothing else.
        w = load(data, 10);
        assertEquals(1, w.player.x, 0);
        assertNull(w.goal);
        assertNull(w.obstacles);
    }
}
