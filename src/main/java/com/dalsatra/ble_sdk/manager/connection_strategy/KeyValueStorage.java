/*
 * String-to-string store that ConnectionStrategyManager uses to keep device versions by address.
 */
package com.dalsatra.ble_sdk.manager.connection_strategy;

import android.support.annotation.Nullable;

public interface KeyValueStorage {
    void setValue(@Nullable String key, @Nullable String value);
    @Nullable String getValue(@Nullable String key);
}
