package com.jalnorel.game2demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.ag;
import android.view.View;

public class MenuActivity extends ag {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        GameSettings.loadSettings(this);
        if (!GameSettings.privacyV2Accepted) {
            new android.support.v7.a.af(this).a(R.string.privacy_title)
                    .b("Please read and accept the privacy policy of this app.")
                    .a("Accept", new MenuAcceptListener(this))
                    .b("Read policy", new PrivacyPolicyListener(this)).c();
        }
    }

    public void onPlayClick(View v) {
        startActivity(new Intent(this, LevelPackSelectionActivity.class));
    }

    public void onEditorClick(View v) {
        if (GameSettings.editorUnlocked) {
            startActivity(new Intent(this, CustomLevelSelectionActivity.class));
        } else {
            new android.support.v7.a.af(this).a("Editor")
                    .b("The level editor is unlocked in the shop.")
                    .a("Go to shop", new GoShoppingClickListener(this))
                    .b("Cancel", new CancelClickListener(this)).c();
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
