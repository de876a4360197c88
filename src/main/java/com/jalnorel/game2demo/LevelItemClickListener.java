/*
 * Starts GameActivity for a tapped grid level. It passes the level index, whether the level is the
 * measure (marathon) one, its file, the whole pack, the pack code, and the current effects and
 * sensitivity settings. It then closes the selection screen with result 1.
 */
package com.jalnorel.game2demo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorel.game2demo.game.GameActivity;

class LevelItemClickListener implements AdapterView.OnItemClickListener {
    final LevelSelectionActivity activity;

    LevelItemClickListener(LevelSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions above unlockedCount are ignored and nothing starts.
        if (position<=activity.unlockedCount){
            Intent intent = new Intent(activity, GameActivity.class);

            intent.putExtra("level",position);
            intent.putExtra("marathon", position==activity.measureLevel);
            intent.putExtra("levelfile",activity.levels[position]);
            intent.putExtra("levelpack",activity.levels);
            intent.putExtra("level_pack_code", activity.levelPackCode);

            intent.putExtra("enable_effects",GameSettings.effectsEnabled);
            intent.putExtra("sensitivity",GameSettings.sensitivity);
            activity.startActivity(intent);
            // The result is set before finish so it reaches the caller of this screen.
            activity.setResult(1);
            activity.finish();
        }
    }
}
