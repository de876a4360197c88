package com.jalnorel.game2demo;

import android.os.Bundle;
import android.support.v7.a.ag;
import android.widget.ListView;

public class HelpActivity extends ag {

    String[] titles;
    String[] links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        titles = getResources().getStringArray(R.array.titles);
        links = getResources().getStringArray(R.array.links);
        ((ListView) findViewById(R.id.helpList)).setAdapter(new HelpAdapter(this));
    }
}
