/*
 * Backs KeyValueStorage with a private SharedPreferences file, so stored values outlive the
 * process.
 */
package com.dalsatra.ble_sdk.manager.connection_strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

public class KeyValueStorageImpl implements KeyValueStorage {
    private SharedPreferences mPrefs;

    public KeyValueStorageImpl(Context context) {
        mPrefs = context.getSharedPreferences("ble.compat.mode.resolver", Context.MODE_PRIVATE);
    }

    @Override
    public void setValue(@Nullable String key, @Nullable String value) {
        // apply() writes to disk asynchronously.
        mPrefs.edit().putString(key, value).apply();
    }

    @Nullable
    @Override
    public String getValue(@Nullable String key) {
        // A missing key yields an empty string rather than null, which the manager treats as no
        // version.
        return mPrefs.getString(key, "");
    }
}
