/*
 * Base for preference wrappers: every subclass reads and writes one shared private
 * SharedPreferences file through these helpers.
 */
package com.dalsatra.ble_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public abstract class SdkBasePrefs {

	private SharedPreferences mPrefs;

	public SdkBasePrefs(Context context) {
		mPrefs = context.getSharedPreferences("com.kisna.BleSdkPrefs", Context.MODE_PRIVATE);
	}

	@NonNull
	protected SharedPreferences getPrefs() {
		return mPrefs;
	}

	/**
	 * A missing key reads as the empty string.
	 */
	protected String get(String key) {
		return get(key, "");
	}

	protected String get(String key, String defaultValue) {
		return getPrefs().getString(key, defaultValue);
	}

	/**
	 * Uses commit, so the string reaches disk before the call returns; setBoolean uses apply and
	 * returns before the write finishes.
	 */
	protected void set(@NonNull String key, @NonNull String value) {
		getPrefs().edit().putString(key, value).commit();
	}

	protected void setBoolean(String key, boolean value) {
		getPrefs().edit().putBoolean(key, value).apply();
	}

	protected boolean getBoolean(String key, boolean defaultValue) {
		return getPrefs().getBoolean(key, defaultValue);
	}
}
