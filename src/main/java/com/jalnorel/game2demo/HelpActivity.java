/*
 * Shows a list of help topics, with titles taken from string resources and a parallel array of
 * links loaded beside them.
 */
package com.jalnorel.game2demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class HelpActivity extends Activity {

    String[] titles;
    String[] links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Both arrays are filled before the adapter is set, since HelpAdapter reads titles for its
        // count and its rows.
        titles = getResources().getStringArray(R.array.titles);
        links = getResources().getStringArray(R.array.links);
        ((ListView) findViewById(R.id.helpList)).setAdapter(new HelpAdapter(this));
    }
}
