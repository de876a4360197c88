/*
 * Turns scroll gestures into viewport panning, dividing the pixel distance by density; a 64 px
 * scroll at density 2 pans by 32 world units.
 */
package com.jalnorel.game2demo.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final EditorActivity editor;

    GestureListener(EditorActivity editorActivity) {
        editor = editorActivity;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Viewport.pan(distanceX / editor.density, distanceY / editor.density);
        return true;
    }
}
