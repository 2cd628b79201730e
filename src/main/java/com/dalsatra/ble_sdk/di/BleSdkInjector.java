/*
 * Holds the process-wide dependency graph in a static field and builds it from a context and
 * firmware API, choosing between two component types by a flag.
 */
package com.dalsatra.ble_sdk.di;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;

public class BleSdkInjector {

    /**
     * Null until init runs; each later init call replaces it with a new graph.
     */
    public static BleSdkGraph component;

    public static void init(@NonNull Context appContext, @NonNull FirmwareApi firmwareApi, boolean addSimulator) {
        // Both branches get a BleSdkModule built from the same arguments; only the component class
        // differs.
        if (addSimulator) {
            component = DaggerMockBleSdkComponent.builder()
                    .bleSdkModule(new BleSdkModule(appContext, firmwareApi))
                    .build();
        } else {
            component = DaggerBleSdkComponent.builder()
                    .bleSdkModule(new BleSdkModule(appContext, firmwareApi))
                    .build();
        }
    }
}
