package com.jalnorel.game2demo;

import android.os.Bundle;
import android.support.v7.a.ag;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

public class SettingsActivity extends ag implements SeekBar.OnSeekBarChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SeekBar bar = (SeekBar) findViewById(R.id.sensitivityBar);
        bar.setProgress(GameSettings.sensitivityOffset + 50);
        bar.setOnSeekBarChangeListener(this);
        ((CheckBox) findViewById(R.id.effectsCheckBox)).setChecked(GameSettings.effectsEnabled);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        GameSettings.sensitivity = (progress + 50) / 100f;
        GameSettings.sensitivityOffset = progress - 50;
        GameSettings.saveSettings(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onEffectsClick(View v) {
        GameSettings.effectsEnabled = ((CheckBox) v).isChecked();
        GameSettings.saveSettings(this);
    }

    public void onResetClick(View v) {
        new android.support.v7.a.af(this).a("Reset progress")
                .b("Do you really want to reset your progress?")
                .a("Reset", new ResetProgressListener(this))
                .b("Cancel", new ResetProgressCancelListener(this)).c();
    }

    public void onClearClick(View v) {
        new android.support.v7.a.af(this).a("Clear all records")
                .b("Do you really want to clear all records and progress?")
                .a("Clear", new ClearRecordsListener(this))
                .b("Cancel", new ClearRecordsCancelListener(this)).c();
    }
}
