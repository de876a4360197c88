/*
 * Drawer toggle that links the editor's drawer to the action bar home button. Its open and close
 * handlers only pass through to the base class, and the editor reference is stored for the
 * subclass.
 */
package com.jalnorel.game2demo.editor;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {

    final EditorActivity editor;

    DrawerToggle(EditorActivity editorActivity, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        // The editor is kept apart from the activity that the base class receives, though both are
        // the same object when built in onCreate.
        editor = editorActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
