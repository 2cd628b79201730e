/*
 * Toolbar operations an activity offers to its fragments; FragmentScreen finds it by checking
 * whether the hosting activity implements this interface.
 */
package com.garbevo.base;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

public interface IActionBarActivity {

    Toolbar getToolbar();

    void setToolbarPrimaryBackground();

    void setActionBarTitle(String title);

    void setToolbarTransparentBackground();
    void setDrawerIndicatorEnabled(boolean enabled);
    ActionBar getToolbarAsActionbar();

}
