package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's drawer toggle: the action bar's home button opens and closes
 * the drawer of a DrawerLayout.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDescription, closeDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    public void onDrawerClosed(View drawerView) {
        syncState();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    /** Toggles the drawer on the home item; answers whether it handled the item. */
    public boolean onOptionsItemSelected(MenuItem item) {
        // The real toggle also declines the home item when its drawer indicator is disabled, while
        // this stub never checks that.
        if (item.getItemId() != android.R.id.home) return false;
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
        return true;
    }

    /** Syncs the home button's description with the drawer's state. */
    public void syncState() {
        // Only the content description changes here, while the real toggle also updates the drawer
        // indicator icon.
        activity.getActionBar().setHomeActionContentDescription(
                drawerLayout.isDrawerOpen(Gravity.START) ? closeDescription : openDescription);
    }
}
