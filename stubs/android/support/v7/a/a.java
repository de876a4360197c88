package android.support.v7.a;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar (shrunk name), handing on to the framework's
 * ActionBar.
 */
public class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows home as up. */
    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Enables the home button. */
    public void b(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
