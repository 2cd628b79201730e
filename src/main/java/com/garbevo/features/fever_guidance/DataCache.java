package com.garbevo.features.fever_guidance;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Caches fever guidance data in {@link SharedPreferences}.
 */
class DataCache {

    /**
     * Cache data
     *
     * @param context Application context
     * @param data    Data to cache
     */
    public static void setData(@NonNull Context context, String data) {
        // commit() writes synchronously and blocks the caller until the value is on disk.
        getPrefs(context).edit().putString("data", data).commit();
    }

    /**
     * Get cached data from SharedPreferences
     *
     * @param context Application context
     * @return Data stored in application's {@link SharedPreferences}
     */
    @NonNull
    public static String getData(@NonNull Context context) {
        // An empty string stands for "nothing cached", so callers never receive null.
        return getPrefs(context).getString("data", "");
    }

    private static SharedPreferences getPrefs(@NonNull Context context) {
        // All cached data lives in its own private preferences file under the single key "data".
        return context.getSharedPreferences("fever_guidance_data", Context.MODE_PRIVATE);
    }
}
