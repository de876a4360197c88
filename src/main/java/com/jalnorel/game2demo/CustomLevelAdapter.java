/*
 * Supplies the custom level list of CustomLevelSelectionActivity with one row per entry in
 * activity2.levels. Each row shows the title, modification time, path and an optional preview
 * image. Row count and row data come from activity2, while inflation uses activity; both have the
 * same type. getView inflates every row fresh and never reuses convertView.
 */
package com.jalnorel.game2demo;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

class CustomLevelAdapter extends BaseAdapter {

    final CustomLevelSelectionActivity activity2;
    CustomLevelSelectionActivity activity;

    public CustomLevelAdapter(CustomLevelSelectionActivity activity2, CustomLevelSelectionActivity activity) {
        this.activity2 = activity2;
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return activity2.levels.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; rows are addressed by position, which getItemId returns as
        // the id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout item = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_custom_level,null);


        ((TextView) item.findViewById(R.id.customLevelTitle)).setText(activity2.levels[position].name);
        ((TextView) item.findViewById(R.id.customLevelModification)).setText(activity2.levels[position].modified);
        ((TextView) item.findViewById(R.id.customLevelLocation)).setText(activity2.levels[position].path);

        ImageView preview = (ImageView) item.findViewById(R.id.customLevelPreview);
        // Only a path longer than two characters is loaded. CustomLevelInfo leaves previewPath at
        // its blank initial value unless a matching .jpg exists beside the level file.
        if (activity2.levels[position].previewPath.length()>2){
            preview.setImageURI(Uri.fromFile(new File(activity2.levels[position].previewPath)));
        }

        return item;
    }
}
