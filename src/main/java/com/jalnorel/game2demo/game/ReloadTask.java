/*
 * A Runnable that reloads the renderer's bitmaps at the sizes of the activity's current layout.
 */
package com.jalnorel.game2demo.game;

class ReloadTask implements Runnable {
    final GameRenderer renderer;

    ReloadTask(GameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.loadBitmaps(renderer.activity.viewport);
    }
}
