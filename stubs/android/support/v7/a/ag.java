package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base (shrunk name), handing on to the framework's
 * Activity. g() gives the action bar wrapper.
 */
public class ag extends Activity {

    public a g() {
        return new a(getActionBar());
    }
}
