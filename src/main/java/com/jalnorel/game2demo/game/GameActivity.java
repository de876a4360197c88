/*
 * Runs one level at a time on a TextureView. loadLevel builds a GameWorld from the current level
 * file, and a GameLoop thread started in onStart calls step and draws. Touches add finger movement
 * to moveX and moveY, which step applies. Clearing a level saves records and loads the next one
 * from levels, or closes the screen after the last. gameState is shared by the UI and loop
 * threads; pausing, failing and clearing all stop updates until a touch or a load sets it back to
 * 0.
 */
package com.jalnorel.game2demo.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.jalnorel.game2demo.GameSettings;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays the levels of a pack, starting at the chosen one.
 */
public class GameActivity extends Activity implements View.OnTouchListener {

    /** 0 playing, 1 paused, 2 failed, 3 level cleared. */
    public static volatile int gameState;

    /**
     * Reference size 480 by 800; the loop later sets it to the view's real size.
     */
    GameLayout viewport = new GameLayout(480, 800);
    volatile GameWorld world;
    GameRenderer renderer;
    SoundManager soundManager;
    TextureView view;
    volatile boolean running;
    private Thread loopThread;

    String[] levels;
    String levelfile;
    int level, levelPackCode;
    boolean marathon;
    float sensitivity;
    long levelStart;
    /** Finger movement in world units not yet applied to the player. */
    float moveX, moveY;
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // levelfile is the first level played; later levels come from levels[level].
        level = getIntent().getIntExtra("level", 0);
        marathon = getIntent().getBooleanExtra("marathon", false);
        levelfile = getIntent().getStringExtra("levelfile");
        levels = getIntent().getStringArrayExtra("levelpack");
        levelPackCode = getIntent().getIntExtra("level_pack_code", 0);
        // Defaults to 1 when the extra is absent, which leaves finger movement unscaled.
        sensitivity = getIntent().getFloatExtra("sensitivity", 1);
        view = new TextureView(this);
        view.setOnTouchListener(this);
        setContentView(view);
        // Effects default to on when the extra is absent.
        renderer = getIntent().getBooleanExtra("enable_effects", true)
                ? new GameRenderer(this, view) : new PlainRenderer(this, view);
        soundManager = new SoundManager(this);
        // Sounds load on their own thread, so the screen opens without waiting for them.
        new Thread(soundManager.loadTask).start();
        levelStart = System.currentTimeMillis();
        loadLevel();
    }

    /** (Re)starts the current level from its file. */
    void loadLevel() {
        GameWorld w = new GameWorld();
        try {
            // Pack code 999 means levelfile is a path on storage; any other code treats it as an
            // asset path.
            LevelLoader.loadLevel(levelPackCode == 999
                    ? new FileInputStream(levelfile) : getAssets().open(levelfile), w);
        } catch (IOException e) {
            finish();
            return;
        }
        // The world is filled first and published last, so the loop thread never sees a half-built
        // one.
        world = w;
        renderer.resetFade();
        gameState = 0;
    }

    /** One update of the world, run by the loop on every pass. */
    void step() {
        // Nothing moves while the game is paused, failed or cleared.
        if (gameState != 0) return;
        float dx, dy;
        // Reading and zeroing together under the lock that onTouch also takes means no movement
        // added in between is lost.
        synchronized (this) {
            dx = moveX;
            dy = moveY;
            moveX = moveY = 0;
        }
        int result = world.update(dx, dy);
        // Example: a hazard touching the player gives 2, which freezes the world until a tap
        // reloads the level.
        if (result == 2) {
            renderer.resetFade();
            gameState = 2;
            soundManager.playSound(SoundManager.gameOverSoundId);
        } else if (result == 3) {
            // Set here on the loop thread, so the next passes stop updating before levelCleared
            // runs on the UI thread.
            gameState = 3;
            runOnUiThread(this::levelCleared);
        }
    }

    void levelCleared() {
        soundManager.playSound(SoundManager.nextLevelSoundId);
        // Whole seconds since the level started, truncated, so 4.9 s counts as 4.
        saveRecords((int) ((System.currentTimeMillis() - levelStart) / 1000));
        // With 10 levels, clearing index 9 closes the screen instead of loading index 10.
        if (level + 1 >= levels.length) {
            finish();
            return;
        }
        level++;
        levelfile = levels[level];
        levelStart = System.currentTimeMillis();
        loadLevel();
    }

    /** Records of a cleared level; pack 999 keeps none. */
    void saveRecords(int seconds) {
        // Capped at the last index, so with 10 levels, clearing index 9 still stores 9.
        int next = Math.min(level + 1, levels.length - 1);
        if (levelPackCode == 0) {
            // max keeps an earlier, higher unlock from being lowered when an early level is
            // replayed.
            GameSettings.classicUnlocked = Math.max(GameSettings.classicUnlocked, next);
            if (marathon) {
                // Only a marathon run moves the measured level and adds to the time. The hi score
                // is the count of levels cleared, level + 1.
                GameSettings.measureLevel = level + 1;
                GameSettings.hiScore = Math.max(GameSettings.hiScore, level + 1);
                GameSettings.time += seconds;
            }
        } else if (levelPackCode == 1) {
            GameSettings.v2Unlocked = Math.max(GameSettings.v2Unlocked, next);
            if (marathon) {
                GameSettings.v2MeasureLevel = level + 1;
                GameSettings.v2HiScore = Math.max(GameSettings.v2HiScore, level + 1);
                GameSettings.v2Time += seconds;
            }
        } else return;
        GameSettings.saveSettings(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tap resumes a paused game or restarts a failed one; it does nothing while the level is
        // cleared.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (gameState == 1) gameState = 0;
            else if (gameState == 2) loadLevel();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && gameState == 0) {
            synchronized (this) {
                // Pixel deltas are scaled by sensitivity and divided by viewport.scale to give
                // world units; they add up until step takes them.
                moveX += (event.getX() - lastX) * sensitivity / viewport.scale;
                moveY += (event.getY() - lastY) * sensitivity / viewport.scale;
            }
        }
        // Updated on every event, a down included, so a new touch starts from its own point
        // instead of jumping from the last one.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new loop thread is made on each start, paired with the stop below.
        running = true;
        loopThread = new Thread(new GameLoop(this));
        loopThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        soundManager.resume();
    }

    @Override
    protected void onPause() {
        // Only a running game is paused; a failed or cleared state is left as it is.
        if (gameState == 0) {
            renderer.resetFade();
            gameState = 1;
        }
        soundManager.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // No pass runs after the stop: the flag ends the loop, the interrupt its sleep.
        running = false;
        loopThread.interrupt();
        try {
            // join waits for the current pass to end, so nothing is drawn once onStop continues.
            loopThread.join();
        } catch (InterruptedException e) {

        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Sounds are released only on destroy, so a stopped activity keeps them for its next
        // start.
        soundManager.release();
        super.onDestroy();
    }
}
