/*
 * Main menu. It loads the saved settings into GameSettings' static fields before anything else
 * reads them, and asks for the privacy policy until it has been accepted. It opens the play,
 * editor, settings, help and shop screens. The editor opens only when its flag is set; otherwise a
 * dialog points to the shop.
 */
package com.jalnorel.game2demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Must run before the privacy check below, which reads one of the loaded fields.
        GameSettings.loadSettings(this);
        if (!GameSettings.privacyV2Accepted) {
            // Shown on every creation of the menu, rotation included, until the flag is set.
            new AlertDialog.Builder(this).setTitle(R.string.privacy_title)
                    .setMessage("Please read and accept the privacy policy of this app.")
                    .setPositiveButton("Accept", new MenuAcceptListener(this))
                    .setNegativeButton("Read policy", new PrivacyPolicyListener(this)).show();
        }
    }

    public void onPlayClick(View v) {
        startActivity(new Intent(this, LevelPackSelectionActivity.class));
    }

    public void onEditorClick(View v) {
        // Same gate and same target as the custom button in LevelPackSelectionActivity.
        if (GameSettings.editorUnlocked) {
            startActivity(new Intent(this, CustomLevelSelectionActivity.class));
        } else {
            new AlertDialog.Builder(this).setTitle("Editor")
                    .setMessage("The level editor is unlocked in the shop.")
                    .setPositiveButton("Go to shop", new GoShoppingClickListener(this))
                    .setNegativeButton("Cancel", new CancelClickListener(this)).show();
        }
    }

    public void onSettingsClick(View v) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void onHelpClick(View v) {
        startActivity(new Intent(this, HelpActivity.class));
    }

    public void goShopping(View v) {
        startActivity(new Intent(this, ShoppingActivity.class));
    }
}
