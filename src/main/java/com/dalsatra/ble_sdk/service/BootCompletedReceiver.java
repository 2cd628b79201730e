/*
 * Broadcast receiver that only logs a line when a broadcast arrives and starts nothing itself.
 */
package com.dalsatra.ble_sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Timber.d("Boot completed. Application started.");
	}
}
