/*
 * Saves the current level on a background thread. It claims the editor's busy flag as the other
 * tasks do, names an unnamed map from the current time, and writes both lists and the two base
 * particles through LevelStorage. It then posts the result code to the handler and stores a 256 by
 * 256 thumbnail cut from the preview. busy is released only after the thumbnail step, whether that
 * step works or not.
 */
package com.jalnorel.game2demo.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

class SaveTask implements Runnable {

    final EditorActivity editor;

    SaveTask(EditorActivity editorActivity) {
        editor = editorActivity;
    }

    @Override
    public void run() {
        // Waits until no other task holds busy, claims it, then waits for the frame loop to leave
        // the lists.
        // Under the lists' lock the wait and the claim are one step, so no two tasks hold busy.
        synchronized (editor.neutrons) {
            while (editor.busy) {
                try {
                    Thread.sleep(3);
                } catch (Exception e) {

                }
            }
            editor.busy = true;
        }
        while (editor.drawing) {
            try {
                Thread.sleep(3);
            } catch (Exception e) {

            }
        }
        // A name of one character or fewer counts as unnamed and gets a date-and-time name; its
        // underscores appear as spaces in the title.
        if (editor.mapName.length() <= 1) {
            editor.mapName = new SimpleDateFormat("dd_MMM_yyyy-HHmmss").format(new Date());
        }
        int r = LevelStorage.saveLevel(editor.mapName, editor.neutrons, editor.positrons, editor.electron, editor.proton);
        if (r == 0) {
            Message m = new Message();
            Bundle b = new Bundle();
            b.putString("message", "Map saved: " + editor.mapName + ".hdr");
            b.putString("name", editor.mapName.replace("_", " "));
            m.setData(b);
            m.what = r;
            editor.handler.sendMessage(m);
        } else {
            editor.handler.sendEmptyMessage(r);
        }
        //taking screenshot
        try {
            // Captures at half size, then crops a width-by-width square centred vertically.
            // Example: a 540 by 960 capture is cropped at rows 210 to 749.
            Bitmap screen = editor.preview.getBitmap(editor.preview.getWidth() / 2, editor.preview.getHeight() / 2);
            Bitmap preview = Bitmap.createBitmap(screen, 0, (screen.getHeight()-screen.getWidth()) / 2, screen.getWidth(), screen.getWidth());
            preview = Bitmap.createScaledBitmap(preview, 256, 256, true);
            screen.recycle();
            LevelStorage.saveBitmap(editor.mapName, preview);
            preview.recycle();
        } catch (Exception e) {
            // Any failure while capturing, cropping, scaling or storing is reported as code 555;
            // the map itself stays saved.
            editor.handler.sendEmptyMessage(555);
        }
        editor.busy = false;
    }
}
