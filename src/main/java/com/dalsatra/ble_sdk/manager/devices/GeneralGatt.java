/*
 * Holds the standard Client Characteristic Configuration descriptor UUID (0x2902), which
 * SetNotificationOperation writes to enable updates.
 */
package com.dalsatra.ble_sdk.manager.devices;

import java.util.UUID;

public class GeneralGatt {
    public static final UUID NOTIFICATION_DESC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
