package android.support.v7.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's drawer toggle (shrunk name): the action bar's home button
 * opens and closes the drawer of a DrawerLayout.
 */
public class e implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDescription, closeDescription;

    public e(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    /** Drawer opened. */
    public void a(View drawerView) {
        a();
    }

    /** Drawer closed. */
    public void b(View drawerView) {
        a();
    }

    public void a(Configuration newConfig) {
        a();
    }

    /** Toggles the drawer on the home item; answers whether it handled the item. */
    public boolean a(MenuItem item) {
        if (item.getItemId() != android.R.id.home) return false;
        if (drawerLayout.g(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
        return true;
    }

    /** Syncs the home button's description with the drawer's state. */
    public void a() {
        activity.getActionBar().setHomeActionContentDescription(
                drawerLayout.g(Gravity.START) ? closeDescription : openDescription);
    }
}
