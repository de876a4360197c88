package com.jalnorel.game2demo.editor;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps a reference to the editor. The two overrides only forward to the superclass.
 */
class DrawerToggle extends android.support.v7.a.e {

    final EditorActivity editor;

    DrawerToggle(EditorActivity editorActivity, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        editor = editorActivity;
    }

    @Override
    public void a(View drawerView) {
        super.a(drawerView);
    }

    @Override
    public void b(View drawerView) {
        super.b(drawerView);
    }
}
