/*
 * Sends an Intent with the ACTION action that carries optional beacon and SDK state strings, but
 * only while BleSdk.isDebugMode is set; otherwise broadcast returns at once without logging.
 */
package com.dalsatra.ble_sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.BleSdk;

import timber.log.Timber;

/**
 * Broadcasts debug events about the SDK state when debug mode is on.
 */
public class DebugEventsBroadcaster {

    /**
     * Action string that receivers filter on to get these debug events.
     */
    public static final String ACTION = "com.garbevo.debug.blesdk.event";

    private static final String EXTRA_BEACON_STATE = "beaconState";
    private static final String EXTRA_BLESDK_STATE = "sdkState";
	
	public static void broadcast(@NonNull Context context, @Nullable String beaconState, @Nullable String sdkState) {
		if(!BleSdk.isDebugMode){
			return;
		}
		Timber.d("broadcast: beacon state %s, sdkState %s", beaconState, sdkState);

        Intent intent = new Intent(ACTION);
        // Null states are left out of the Intent rather than stored as null extras.
        if (beaconState != null) intent.putExtra(EXTRA_BEACON_STATE, beaconState);
        if (sdkState != null) intent.putExtra(EXTRA_BLESDK_STATE, sdkState);

		context.sendBroadcast(intent);
	}
}
