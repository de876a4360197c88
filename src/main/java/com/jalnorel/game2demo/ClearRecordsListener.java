/*
 * Confirm handler that wipes all progress. It zeroes both measure levels, both unlock counters,
 * both high scores and both times for the classic and v2 modes in GameSettings, then saves them
 * and confirms with a toast.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;
import android.widget.Toast;

class ClearRecordsListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ClearRecordsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameSettings.measureLevel=0;
        GameSettings.v2MeasureLevel=0;
        GameSettings.classicUnlocked=0;
        GameSettings.v2Unlocked=0;
        GameSettings.v2HiScore=0;
        GameSettings.hiScore=0;
        GameSettings.time=0;
        GameSettings.v2Time=0;
        // The assignments above only change static fields in memory, so saveSettings has to run
        // after all of them to store the zeroed values.
        GameSettings.saveSettings(activity);
        Toast.makeText(activity,"All records and progress cleared.",Toast.LENGTH_SHORT).show();
    }
}
