/*
 * Builds the level selection grid with one cell per entry in activity2.levels. Each cell is a
 * fresh FrameLayout holding a square image with the 1-based level number on top. Count, inflation
 * and typeface come from activity2, and measureLevel comes from activity.
 */
package com.jalnorel.game2demo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

class LevelGridAdapter extends BaseAdapter {
    final LevelSelectionActivity activity;
    private LevelSelectionActivity activity2;


    public LevelGridAdapter(LevelSelectionActivity activity, LevelSelectionActivity activity2) {
        this.activity = activity;
        this.activity2 = activity2;
    }

    public int getCount(){
        return activity2.levels.length;
    }

    public Object getItem(int position){
        return null;
    }

    public long getItemId(int position){
        return 0;
    }



    public View getView(int position, View convertView, ViewGroup parent){

        // The test is inclusive: with unlockedCount 2, positions 0, 1 and 2 show as unlocked,
        // matching the check in LevelItemClickListener.
        boolean unlocked = position <= activity2.unlockedCount;

        FrameLayout item = new FrameLayout(activity2);

        item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.MATCH_PARENT));

        SquareImageView iv = (SquareImageView) activity2.getLayoutInflater().inflate(R.layout.levelselection_image_tpl,null);

        // The measure image can appear only on an unlocked cell; a locked position equal to
        // measureLevel still shows the locked image.
        iv.setImageResource(unlocked ? (activity.measureLevel==position?R.drawable.measure:R.drawable.unlocked) : R.drawable.locked);

        item.addView(iv);

        TextView overlayText = (TextView) activity2.getLayoutInflater().inflate(R.layout.levelselection_text_tpl,null);
        // Shows position+1, so position 0 reads "1".
        overlayText.setText(""+(position+1));

        overlayText.setTypeface(activity2.typeface);

        item.addView(overlayText);

        return item;

    }

}
