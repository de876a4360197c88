/*
 * Turns the result codes posted by the load and save tasks into feedback on the UI thread. Codes
 * 1, 2, 3 and 5 show error toasts and 555 reports a failed thumbnail. Code 0 shows the bundle's
 * message and puts its name in the title view and action bar.
 */
package com.jalnorel.game2demo.editor;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorel.game2demo.R;

class MessageHandler extends Handler {

    final EditorActivity editor;

    MessageHandler(EditorActivity editorActivity) {
        editor = editorActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(editor, "External storage not readable.", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 2) {
            Toast.makeText(editor, "External storage not writable.", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 5) {
            Toast.makeText(editor, "Input/output error.", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 3) {
            Toast.makeText(editor, "Map is malformed.", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 0) {
            Toast.makeText(editor, msg.getData().getString("message"), Toast.LENGTH_SHORT).show();
            ((TextView)editor.findViewById(R.id.titleTextView)).setText("Current: " + msg.getData().getString("name", "<untitled>"));
            editor.getActionBar().setTitle(msg.getData().getString("name", "<untitled>"));
        } else if (msg.what == 555) {
            Toast.makeText(editor, "Cannot make thumbnail!", Toast.LENGTH_SHORT).show();
        }
    }
}
