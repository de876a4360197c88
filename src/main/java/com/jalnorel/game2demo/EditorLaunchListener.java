/*
 * Opens EditorActivity from the custom level screen with an empty load extra. The options dialog's
 * edit choice instead passes a level's file name.
 */
package com.jalnorel.game2demo;

import android.content.Intent;
import android.view.View;

import com.jalnorel.game2demo.editor.EditorActivity;

class EditorLaunchListener implements View.OnClickListener {
    final CustomLevelSelectionActivity activity;

    EditorLaunchListener(CustomLevelSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, EditorActivity.class);
        it.putExtra("load", "");
        activity.startActivity(it);
    }
}
