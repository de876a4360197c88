/*
 * Background frame loop. While rendering stays set, it locks the preview canvas, draws the scene
 * when a canvas is returned, posts it, then sleeps 40 ms.
 */
package com.jalnorel.game2demo.editor;

import android.graphics.Canvas;

class RenderLoop implements Runnable {

    final EditorActivity editor;

    RenderLoop(EditorActivity editorActivity) {
        editor = editorActivity;
    }

    @Override
    public void run() {
        while (editor.rendering) {
            Canvas c = editor.preview.lockCanvas();
            if (c != null) editor.drawScene(c);
            editor.preview.unlockCanvasAndPost(c);
            try {
                Thread.sleep(40);
            } catch (Exception e) {

            }
        }
    }
}
