package com.dalsatra.ble_sdk.utils;

/**
 * Standard {@link Clock} interface that is used instead of real system functions {@code System.currentTimeMillis()}.
 */
public interface Clock {

	/**
	 * Milliseconds since the Unix epoch, in the same units as System.currentTimeMillis().
	 */
	long time();
}
