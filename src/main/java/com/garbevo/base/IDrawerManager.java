package com.garbevo.base;

/**
 * Drawer controls exposed to fragments by DrawerGarbevoActivity.
 */
public interface IDrawerManager {
    void enableDrawer();

    void disableDrawer();

    void toggleDrawer();

    void closeDrawer();

    void updateDrawer();
}
