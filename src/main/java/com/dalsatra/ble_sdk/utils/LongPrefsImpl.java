/*
 * Stores longs in its own private SharedPreferences file, separate from the SdkBasePrefs file.
 * Reads return the stored value or the default, boxed, so never null; writes are applied
 * asynchronously.
 */
package com.dalsatra.ble_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class LongPrefsImpl implements LongPrefs {

	private SharedPreferences prefs;

	public LongPrefsImpl(@NonNull Context context) {
		this.prefs = context.getSharedPreferences("LongPrefsImpl", Context.MODE_PRIVATE);
	}

	@Override
	public Long getLong(@NonNull String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	@Override
	public void putLong(@NonNull String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}
}
