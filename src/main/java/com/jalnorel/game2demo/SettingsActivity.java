/*
 * Edits the sensitivity and effects settings and offers dialogs to reset progress or clear
 * records. Every change is written to GameSettings and saved at once, so there is no save step
 * when leaving the screen.
 */
package com.jalnorel.game2demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

public class SettingsActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The bar's progress is sensitivityOffset shifted by 50, so an offset of 0 shows as 50.
        SeekBar bar = (SeekBar) findViewById(R.id.sensitivityBar);
        bar.setProgress(GameSettings.sensitivityOffset + 50);
        // The listener is attached after setProgress, so opening the screen does not trigger a
        // save.
        bar.setOnSeekBarChangeListener(this);
        ((CheckBox) findViewById(R.id.effectsCheckBox)).setChecked(GameSettings.effectsEnabled);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Worked: progress 50 gives sensitivity 1.0 and offset 0; progress 0 gives 0.5 and -50;
        // progress 100 gives 1.5 and 50. Both fields always move together.
        GameSettings.sensitivity = (progress + 50) / 100f;
        GameSettings.sensitivityOffset = progress - 50;
        // Runs on every step of a drag, whether or not fromUser is set.
        GameSettings.saveSettings(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onEffectsClick(View v) {
        // The checkbox has already toggled when the click arrives, so this reads the new value.
        GameSettings.effectsEnabled = ((CheckBox) v).isChecked();
        GameSettings.saveSettings(this);
    }

    public void onResetClick(View v) {
        new AlertDialog.Builder(this).setTitle("Reset progress")
                .setMessage("Do you really want to reset your progress?")
                .setPositiveButton("Reset", new ResetProgressListener(this))
                .setNegativeButton("Cancel", new ResetProgressCancelListener(this)).show();
    }

    public void onClearClick(View v) {
        new AlertDialog.Builder(this).setTitle("Clear all records")
                .setMessage("Do you really want to clear all records and progress?")
                .setPositiveButton("Clear", new ClearRecordsListener(this))
                .setNegativeButton("Cancel", new ClearRecordsCancelListener(this)).show();
    }
}
