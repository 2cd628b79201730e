/*
 * Persists the last paired device's name and firmware version, a flag showing that a paired device
 * from an earlier SDK was already imported, and the address of the latest force-connect attempt.
 * All of them live in the shared SdkBasePrefs file. String setters write synchronously; the flag
 * and the legacy removal use apply.
 */
package com.dalsatra.ble_sdk.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class SdkPrefs extends SdkBasePrefs {

    /**
     * Keys are instance constants; changing a key string orphans values already stored under the
     * old key.
     */
    private final String KEY_PAIRED_DEVICE_NAME = "sdkprefs.lastpaireddevice.key";
	private final String KEY_PAIRED_DEVICE_FW_VERSION = "sdkprefs.lastpaireddevice.fw.version.key";
	private final String KEY_IMPORTED_OLD_SDK_PAIRED_DEVICE = "sdkprefs.imported.previous.sdk.paired.device";
	private final String KEY_MOST_RECENT_FORCE_CONNECTED_ATTEMPT_ADDRESS = "sdkprefs.most.recent.force.connected.attempt.address.key";

	public SdkPrefs(Context context) {
		super(context);
	}

	@Deprecated
    public void setLastPairedDeviceName(@NonNull String name) {
		set(KEY_PAIRED_DEVICE_NAME, name);
    }

	public void setLastPairedDeviceVersion(@NonNull String version) {
		set(KEY_PAIRED_DEVICE_FW_VERSION, version);
	}

    @NonNull
    public String getLastPairedDeviceName() {
        // Returns the empty string, not null, when no name was stored; the version getter behaves
        // the same way.
        return get(KEY_PAIRED_DEVICE_NAME, "");
    }

    /**
     * Clears only the name and firmware version, in one edit; the import flag and the
     * force-connect address stay.
     */
    public void removeLegacyPairedDevice() {
        getPrefs().edit().remove(KEY_PAIRED_DEVICE_NAME).remove(KEY_PAIRED_DEVICE_FW_VERSION).apply();
    }

	@NonNull
	public String getLastPairedDeviceVersion() {
		return get(KEY_PAIRED_DEVICE_FW_VERSION, "");
	}

	public boolean alreadyImportedPrevSdkPairedDevice() {
		return getBoolean(KEY_IMPORTED_OLD_SDK_PAIRED_DEVICE, false);
	}

	public void setAlreadyImported() {
		setBoolean(KEY_IMPORTED_OLD_SDK_PAIRED_DEVICE, true);
	}

	public void setForceConnectAttemptAddress(String macAddress) {
		set(KEY_MOST_RECENT_FORCE_CONNECTED_ATTEMPT_ADDRESS, macAddress);
	}

	@Nullable
	public String getForceConnectAttemptAddress() {
		// The null default means an address that was never stored reads as null, unlike the name
		// and version getters.
		return get(KEY_MOST_RECENT_FORCE_CONNECTED_ATTEMPT_ADDRESS, null);
	}
}
