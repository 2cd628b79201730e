/*
 * Backs StringPrefs with its own private SharedPreferences file. getString returns null for keys
 * never written. putString saves asynchronously through apply, and a read right after it still
 * sees the new value in memory.
 */
package com.dalsatra.ble_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class StringPrefsImpl implements StringPrefs {

	private SharedPreferences prefs;

	public StringPrefsImpl(@NonNull Context context) {
		this.prefs = context.getSharedPreferences("StringPrefsImpl", Context.MODE_PRIVATE);
	}

	@Override
	@Nullable
	public String getString(@NonNull String key) {
		return prefs.getString(key, null);
	}

	@Override
	public void putString(@NonNull String key, @NonNull String value) {
		prefs.edit().putString(key, value).apply();
	}
}
