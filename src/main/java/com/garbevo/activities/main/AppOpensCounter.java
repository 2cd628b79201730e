/*
 * Counts app opens by storing the time of each resume in private preferences named after this
 * class, and treats a resume as a new open only after a long enough gap since the last one. Each
 * new open sends the last-app-open user attribute and then runs an optional callback.
 */
package com.garbevo.activities.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.garbevo.analytics.sdk.generated.UserAttributes;

import java.util.Date;

public class AppOpensCounter {

    private final Context mAppContext;

    private final String KEY_LAST_APP_OPEN_TIMESTAMP = "last.app.open.timestamp.key";

    private Runnable mOnAppOpenRegistered;

    @VisibleForTesting
    public void setOnAppOpenRegistered(Runnable onAppOpenRegistered) {
        mOnAppOpenRegistered = onAppOpenRegistered;
    }

    public AppOpensCounter(@NonNull Context context) {
        mAppContext = context.getApplicationContext();
    }

    private SharedPreferences getPrefs() {
        return mAppContext.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public void onResume() {
        onResume(System.currentTimeMillis());
    }

    @VisibleForTesting
    public void onResume(long now) {
        // On first run the default of 0 makes the gap huge, so the first resume counts as an open.
        long lastOpenTimestamp = getPrefs().getLong(KEY_LAST_APP_OPEN_TIMESTAMP, 0);
        // This is saved before the check, so frequent resumes keep pushing the window forward.
        updateLastUserActivityTimestamp(now);
        // a new app open is counted only after more than 10 minutes without activity
        if(now - lastOpenTimestamp > 1000 * 60 * 10) {
            onNewAppOpenRegistered();
        }
    }

    @VisibleForTesting
    public void updateLastUserActivityTimestamp(long timestamp) {
        getPrefs().edit().putLong(KEY_LAST_APP_OPEN_TIMESTAMP, timestamp).apply();
    }

    private void onNewAppOpenRegistered() {
        new UserAttributes()
                .lastAppOpenDate(new Date())
                .send();

        // The callback is optional and runs after the attribute is sent.
        if(mOnAppOpenRegistered != null) {
            mOnAppOpenRegistered.run();
        }
    }
}
