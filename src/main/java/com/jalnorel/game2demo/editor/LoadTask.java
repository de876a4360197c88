package com.jalnorel.game2demo.editor;

import android.os.Bundle;
import android.os.Message;

class LoadTask implements Runnable {

    final EditorActivity editor;

    LoadTask(EditorActivity editorActivity) {
        editor = editorActivity;
    }

    @Override
    public void run() {
        // Same locking as saving: wait for busy, claim it, then wait for drawing to end.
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
        // 0 means loaded. Any other value is sent as the handler code.
        int r = LevelStorage.loadLevel(editor.mapName, editor.neutrons, editor.positrons, editor.electron, editor.proton);
        if (r == 0) {
            Message m = new Message();
            Bundle b = new Bundle();
            b.putString("message", "Map loaded: " + editor.mapName + ".hdr");
            b.putString("name", editor.mapName.replace("_", " "));
            m.setData(b);
            m.what = r;
            editor.handler.sendMessage(m);
        } else {
            editor.handler.sendEmptyMessage(r);
        }
        editor.busy = false;
    }
}
