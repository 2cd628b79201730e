/*
 * Carries the on or off choice for auto scan; instances come only from the enabled and disabled
 * factories.
 */
package com.dalsatra.ble_sdk.manager.commands;

import android.support.annotation.NonNull;

public class SetAutoScanEnabledCommand {

    private boolean enabled;

    @NonNull public static SetAutoScanEnabledCommand disabled() {
        return new SetAutoScanEnabledCommand(false);
    }
    @NonNull public static SetAutoScanEnabledCommand enabled() {
        return new SetAutoScanEnabledCommand(true);
    }

    private SetAutoScanEnabledCommand(boolean enabled) {

        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
