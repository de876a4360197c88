/*
 * Shows the custom levels found in the Hydrogen folder on external storage, and lets the player
 * start a new level or pick one to act on. loadLevels rebuilds the levels array and a fresh
 * CustomLevelAdapter on every resume. A tap reads levels by list position, so the adapter and the
 * array must keep the same order. selectedFile holds the tapped level's file from the moment its
 * dialog opens.
 */
package com.jalnorel.game2demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;

/**
 * Lists the levels in Hydrogen/ on external storage; a tap offers Play, Edit, Rename, Delete.
 */
public class CustomLevelSelectionActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Starts empty rather than null, so the array can be read before the first loadLevels.
     */
    CustomLevelInfo[] levels = new CustomLevelInfo[0];
    File selectedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_level_selection);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("Custom levels");
        findViewById(R.id.newLevelButton).setOnClickListener(new EditorLaunchListener(this));
        ((ListView) findViewById(R.id.customLevelList)).setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Run on every resume, so levels saved in the editor show.
        loadLevels();
    }

    void loadLevels() {
        // listFiles gives null when the folder is missing or cannot be read; the next line turns
        // that into an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Hydrogen/").listFiles(new LevelFileFilter(this));
        if (files == null) files = new File[0];
        // A new array is made each time, so levels deleted or renamed since the last resume drop
        // out of the list.
        levels = new CustomLevelInfo[files.length];
        for (int i = 0; i < files.length; i++) {
            levels[i] = new CustomLevelInfo(this, files[i]);
        }
        ((ListView) findViewById(R.id.customLevelList)).setAdapter(new CustomLevelAdapter(this, this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes levels directly; this matches because the adapter is rebuilt right
        // after this array in loadLevels.
        selectedFile = new File(levels[position].path);
        // The order is the one LevelItemDialogListener reads.
        new AlertDialog.Builder(this).setTitle(levels[position].name)
                .setItems(new CharSequence[]{"Play", "Edit", "Rename", "Delete"}, new LevelItemDialogListener(this, levels[position])).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate just closes this screen and returns to whichever screen
        // opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
