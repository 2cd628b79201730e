/*
 * Pairs a firmware version with its download URL for callers of `FirmwareApi`. The fields are set
 * once, in the constructor.
 */
package com.dalsatra.ble_sdk.firmware_manager.api;

import com.dalsatra.ble_sdk.firmware_manager.Version;

import java.net.URL;
import java.util.Locale;

public class FirmwareApiResponse {
    private Version version;
    private URL url;

    public FirmwareApiResponse(Version version, URL url) {
        this.version = version;
        this.url = url;
    }

    @Override
    public String toString() {
        // `version` must be non-null here, since `toString` is called on it. A null url just
        // prints as "null".
        return String.format(Locale.US, "{fw_version: '%s', url: %s}",
                version.toString(),
                url);
    }

    public Version getVersion() {
        return version;
    }

    public URL getUrl() {
        return url;
    }
}
