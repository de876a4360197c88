/*
 * Plays the classic pack in marathon mode inside one GameActivity: drag movement, clearing a
 * level, failing on a hazard, the running loop, pausing, finishing on the last level, and the
 * choice of renderer. touch calls onTouch directly at y 100. The test advances the game by hand
 * with step() while the activity is only created, then starts and resumes it to observe the loop
 * thread, and stops it before the final manual step. GameActivity.gameState is static and reads 0
 * while playing, 1 when paused and 2 after a failure, going by the assertions.
 */
package com.jalnorel.game2demo.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.jalnorel.game2demo.GameSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    static void touch(GameActivity a, int action, float x) {
        a.onTouch(a.view, MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    @Test
    public void playsMarathonThroughClassicPack() throws Exception {
        // These statics persist between tests in the same JVM, so they are zeroed first.
        GameSettings.classicUnlocked = GameSettings.measureLevel = GameSettings.hiScore = 0;
        String[] pack = {"levels/classic/level01.hdr", "levels/classic/level02.hdr", "levels/classic/level03.hdr"};
        // Starting at index 1 (level02) leaves exactly one level after it in the three-level pack.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("level", 1).putExtra("marathon", true).putExtra("levelfile", pack[1])
                .putExtra("levelpack", pack).putExtra("level_pack_code", 0)
                .putExtra("enable_effects", true).putExtra("sensitivity", 2f);
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class, intent).create();
        GameActivity a = c.get();
        GameWorld w = a.world;
        assertEquals(300, w.goal.x, 0);
        // A drag of 10 px at sensitivity 2 moves the player 20 px in world units.
        touch(a, MotionEvent.ACTION_DOWN, 100);
        touch(a, MotionEvent.ACTION_MOVE, 110);
        a.step();
        // 10 px of drag at sensitivity 2 gives 20 screen px, which is divided by the viewport
        // scale to get world units.
        assertEquals(20 / a.viewport.scale, w.player.x, 1e-3);
        // Reaching the goal records the level and starts the next one.
        w.player.x = w.goal.x;
        w.player.y = w.goal.y;
        a.step();
        assertEquals(pack[2], a.levelfile);
        assertNotSame(w, a.world);
        assertEquals(0, GameActivity.gameState);
        // Clearing index 1 sets unlocked and measure level to 2 and writes a high score of 2 to
        // the preferences.
        assertEquals(2, GameSettings.classicUnlocked);
        assertEquals(2, GameSettings.measureLevel);
        assertEquals(2, a.getSharedPreferences("settings", 0).getInt("hiscore", 0));
        // Touching a hazard fails; a tap restarts the level.
        w = a.world;
        w.player.x = w.movers[0].x;
        w.player.y = w.movers[0].y;
        a.step();
        assertEquals(2, GameActivity.gameState);
        touch(a, MotionEvent.ACTION_DOWN, 0);
        assertEquals(0, GameActivity.gameState);
        // The restart puts the player back at the level's start, x 0.
        assertEquals(0, a.world.player.x, 0);
        // The loop sizes the viewport to the view and moves the hazards without a canvas.
        c.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to about 1 s for the loop to copy the view's width into the viewport.
        for (int i = 0; i < 100 && a.viewport.viewWidth != a.view.getWidth(); i++) Thread.sleep(10);
        assertEquals(a.view.getWidth(), a.viewport.viewWidth, 0);
        float hx = a.world.movers[0].x;
        // Waits up to about 1 s for the loop to move the first hazard.
        for (int i = 0; i < 100 && a.world.movers[0].x == hx; i++) Thread.sleep(10);
        assertNotEquals(hx, a.world.movers[0].x, 0);
        // Leaving pauses, a tap resumes.
        c.pause();
        assertEquals(1, GameActivity.gameState);
        touch(a, MotionEvent.ACTION_DOWN, 0);
        assertEquals(0, GameActivity.gameState);
        c.stop();
        // The last level cleared ends the game.
        a.world.player.x = a.world.goal.x;
        a.world.player.y = a.world.goal.y;
        a.step();
        // Clearing index 2, the last of three, finishes the activity; unlocked stays at 2 while
        // the high score rises to 3.
        assertTrue(a.isFinishing());
        assertEquals(2, GameSettings.classicUnlocked);
        assertEquals(3, GameSettings.hiScore);
        c.destroy();
        // With effects off the plain renderer draws.
        intent.putExtra("enable_effects", false);
        // Turning effects off selects PlainRenderer when the activity is created.
        assertTrue(Robolectric.buildActivity(GameActivity.class, intent).create().get().renderer instanceof PlainRenderer);
    }
}
