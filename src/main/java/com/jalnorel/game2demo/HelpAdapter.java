/*
 * Turns the help titles into list rows, one plain TextView per title, each with its own click
 * listener that carries the row's position.
 */
package com.jalnorel.game2demo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class HelpAdapter extends BaseAdapter {
    final HelpActivity activity;

    HelpAdapter(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // There is one row per title; links is not consulted for the count.
        return activity.titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item object, so the position alone identifies a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every row that is shown gets a new TextView and a new
        // listener.
        TextView tv = new TextView(activity);
        tv.setText(activity.titles[position]);
        tv.setTextSize(20);
        tv.setPadding(24, 24, 24, 24);
        tv.setOnClickListener(new InfoLinkClickListener(this, position));
        return tv;
    }
}
