/*
 * Holds the firmware lookup reply as Gson reads it. `firmware` stays null when the reply has no
 * firmware entry. The version is stored as a string: it is parsed by `Version.from` on each read
 * and written back with `toString`.
 */
package com.dalsatra.ble_sdk.firmware_manager.api;

import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.firmware_manager.Version;

import java.net.URL;

public class BackendFirmwareApiResponse {
    @Nullable Firmware firmware;

    public static class Firmware {
        URL url;
        String version;

        public URL getUrl() {
            return url;
        }

        public void setUrl(URL url) {
            this.url = url;
        }

        public Version getVersion() {
            // A new `Version` is parsed on every call, so repeated reads give equal values, not
            // the same object.
            return Version.from(version);
        }

        public void setVersion(Version version) {
            this.version = version.toString();
        }
    }

    @Nullable
    public Firmware getFirmware() {
        return firmware;
    }

    public void setFirmware(@Nullable Firmware firmware) {
        this.firmware = firmware;
    }
}
