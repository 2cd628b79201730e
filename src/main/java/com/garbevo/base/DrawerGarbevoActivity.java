/*
 * Routes the home button, Back and activity teardown on drawer screens through one DrawerManager;
 * before initDrawer runs, drawerManager is null and each override falls through to
 * GarbevoActivity's behaviour.
 */
package com.garbevo.base;

import android.view.MenuItem;

import com.garbevo.activities.main.DrawerManager;

/**
 * Base of the screens that carry the navigation drawer. A subclass sets its content view with a
 * drawer_layout and left_drawer, then calls initDrawer; the toolbar's home button opens the
 * drawer.
 */
public abstract class DrawerGarbevoActivity extends GarbevoActivity {

    /**
     * Null until initDrawer runs, so getDrawerManager can return null.
     */
    protected DrawerManager drawerManager;

    protected void initDrawer(DrawerManager.DrawerListener listener) {
        drawerManager = new DrawerManager(this, listener);
    }

    public DrawerManager getDrawerManager() {
        return drawerManager;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && drawerManager != null) {
            // This toggles rather than opens, so home also closes an open drawer.
            drawerManager.toggleDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first Back; only the next Back reaches the activity.
        if (drawerManager != null && drawerManager.drawerIsOpen()) {
            drawerManager.closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (drawerManager != null) {
            drawerManager.unbind(this);
        }
        super.onDestroy();
    }
}
