/*
 * Resets the measure level and high score for both classic and v2 modes, then saves. Unlocks and
 * times are kept, unlike ClearRecordsListener, and no toast is shown.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;

class ResetProgressListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ResetProgressListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameSettings.measureLevel = 0;
        GameSettings.hiScore = 0;
        GameSettings.v2MeasureLevel = 0;
        GameSettings.v2HiScore = 0;
        GameSettings.saveSettings(activity);
    }
}
