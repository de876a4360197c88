package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: a FrameLayout whose child with
 * layout_gravity="start" is the drawer, hidden until opened.
 */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i), Gravity.START)) getChildAt(i).setVisibility(GONE);
        }
    }

    private boolean isDrawer(View child, int gravity) {
        return ((LayoutParams) child.getLayoutParams()).gravity == gravity;
    }

    private View findDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i), gravity)) return getChildAt(i);
        }
        return null;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public boolean isDrawerVisible(int gravity) {
        // This is the same as isDrawerOpen here, while the real class also answers true while a
        // drawer is still sliding.
        return isDrawerOpen(gravity);
    }

    public void openDrawer(int gravity) {
        // If no drawer has this gravity, the call fails with NullPointerException here, where the
        // real class throws IllegalArgumentException, and the drawer opens at once, with no slide.
        View drawer = findDrawer(gravity);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        if (listener != null) listener.onDrawerOpened(drawer);
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        drawer.setVisibility(GONE);
        if (listener != null) listener.onDrawerClosed(drawer);
    }
}
