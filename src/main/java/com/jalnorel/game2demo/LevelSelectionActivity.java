/*
 * Builds the level grid for one built-in pack. It lists the pack's asset folder, sorts the names
 * and turns them into asset paths. It then picks that pack's unlock count, measured level and
 * records from GameSettings for the grid adapter and the header.
 */
package com.jalnorel.game2demo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;

public class LevelSelectionActivity extends Activity {

    String[] levels;
    int unlockedCount;
    int measureLevel;
    int levelPackCode;
    Typeface typeface = Typeface.DEFAULT_BOLD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_selection);
        levelPackCode = getIntent().getIntExtra("level_pack_code", 0);
        boolean classic = levelPackCode == 0;
        String dir = classic ? "levels/classic" : "levels/v2";
        try {
            // If the listing fails, the grid is simply empty.
            levels = getAssets().list(dir);
        } catch (IOException e) {
            levels = new String[0];
        }
        // Sorting is by string, so "level10" comes before "level2"; names need numbers of equal
        // width to play in order.
        Arrays.sort(levels);
        for (int i = 0; i < levels.length; i++) {
            // Stored as full asset paths, such as "levels/v2/a", so each entry can be opened from
            // the assets as it stands.
            levels[i] = dir + "/" + levels[i];
        }
        unlockedCount = classic ? GameSettings.classicUnlocked : GameSettings.v2Unlocked;
        measureLevel = classic ? GameSettings.measureLevel : GameSettings.v2MeasureLevel;
        ((TextView) findViewById(R.id.records)).setText("Hi score: "
                + (classic ? GameSettings.hiScore : GameSettings.v2HiScore)
                + "   Time: " + (classic ? GameSettings.time : GameSettings.v2Time) + " s");
        GridView grid = (GridView) findViewById(R.id.levelGrid);
        grid.setAdapter(new LevelGridAdapter(this, this));
        grid.setOnItemClickListener(new LevelItemClickListener(this));
    }
}
