/*
 * Key-value store for strings, where a missing key reads as null.
 */
package com.dalsatra.ble_sdk.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface StringPrefs {

	@Nullable
	String getString(@NonNull String key);

	void putString(@NonNull String key, @NonNull String value);
}
