/*
 * Drives the game from its own thread, one pass about every 30 ms plus the time the pass itself
 * takes, until the activity clears running.
 */
package com.jalnorel.game2demo.game;

import android.graphics.Canvas;

/**
 * Updates the world on every pass and draws it when the view gives a canvas.
 */
class GameLoop implements Runnable {

    final GameActivity game;

    GameLoop(GameActivity game) {
        this.game = game;
    }

    @Override
    public void run() {
        // running is volatile, so a cleared flag is seen at the next check.
        while (game.running) {
            game.step();
            // The viewport follows the view once it has a size; bitmaps are reloaded to match.
            int w = game.view.getWidth(), h = game.view.getHeight();
            // w > 0 skips passes before layout, while the view still reports 0 by 0.
            if (w > 0 && (w != game.viewport.viewWidth || h != game.viewport.viewHeight)) {
                game.viewport.setSize(w, h);
                // The reload runs on this thread, so drawing waits for it.
                game.renderer.reloadTask.run();
            }
            // lockCanvas gives null while the surface is not ready, and that pass only updates.
            Canvas c = game.view.lockCanvas();
            if (c != null) {
                game.renderer.draw(game.world, c, game.viewport);
                game.view.unlockCanvasAndPost(c);
            }
            try {
                // The interrupt from onStop cuts this sleep short.
                Thread.sleep(30);
            } catch (InterruptedException e) {

            }
        }
    }
}
