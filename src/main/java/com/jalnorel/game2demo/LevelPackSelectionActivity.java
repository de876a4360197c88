/*
 * Lets the player choose a level pack. The two built-in packs open the level grid with a pack
 * code, while custom levels are gated by the editor flag in GameSettings. A screen started from
 * here can also close this one by returning result code 1.
 */
package com.jalnorel.game2demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class LevelPackSelectionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_pack_selection);
    }

    /**
     * Code 0 means the classic pack and any other code the v2 pack, which is how
     * LevelSelectionActivity reads it.
     */
    void openPack(int code) {
        Intent it = new Intent(this, LevelSelectionActivity.class);
        it.putExtra("level_pack_code", code);
        startActivityForResult(it, 0);
    }

    /**
     * Public, with a single View parameter, which is the form a layout onClick attribute calls.
     */
    public void onClassicClick(View v) {
        openPack(0);
    }

    public void onV2Click(View v) {
        openPack(1);
    }

    public void onCustomClick(View v) {
        if (GameSettings.editorUnlocked) {
            startActivity(new Intent(this, CustomLevelSelectionActivity.class));
        } else {
            new AlertDialog.Builder(this).setTitle("Custom levels")
                    .setMessage("Custom levels need the level editor from the shop.")
                    .setPositiveButton("Go to shop", new OpenShopListener(this))
                    .setNegativeButton("Cancel", new PackSelectionCancelListener(this)).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so only a screen that sets it on
        // purpose closes this one; a back press returns 0.
        if (resultCode == 1) {
            finish();
        }
    }
}
