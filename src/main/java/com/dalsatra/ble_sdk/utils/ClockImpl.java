package com.dalsatra.ble_sdk.utils;

/**
 * Standard {@link Clock} implementation that uses system function {@code System.currentTimeMillis()} under the hood.
 */
public class ClockImpl implements Clock {
	
	@Override
	public long time() {
		// Wall-clock time. It can jump when the device clock is changed.
		return System.currentTimeMillis();
	}
}
