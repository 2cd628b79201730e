/*
 * Tracks foreground state once registered with an Application: only start and stop move the
 * counter, and the other lifecycle callbacks are empty.
 */
package com.garbevo.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities, so the app is in the foreground while at least one of them
 * is started.
 */
public class GarbevoActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * The platform starts the next activity before stopping the previous one, so switching screens
     * moves the count 1, 2, 1 and never reports background.
     */
    private int startedActivities;

    public boolean appForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
