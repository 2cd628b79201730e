/*
 * Key-value store for long values, read with a caller-supplied default.
 */
package com.dalsatra.ble_sdk.utils;

import android.support.annotation.NonNull;

public interface LongPrefs {

	Long getLong(@NonNull String key, long defValue);

	void putLong(@NonNull String key, long value);
}
