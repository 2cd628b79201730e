package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;

import java.util.Calendar;

/**
 * Payload is year (offset from 2000), month (1-based), day, hour, minute and second, one byte
 * each, the same layout GetRtcDateResponse reads back.
 */
public class SetRtcDateRequest extends KCICommandRequest {

    public static SetRtcDateRequest withNowDate() {
        // The phone's local time in its default time zone.
        Calendar now = Calendar.getInstance();
        byte[] payload = new byte[]{
                (byte) (now.get(Calendar.YEAR) - 2000),
                (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH),
                (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE),
                (byte) now.get(Calendar.SECOND)
        };
        return new SetRtcDateRequest(payload);
    }

    private SetRtcDateRequest(@NonNull byte[] payload) {
        // Opcode 5 sets the RTC; its success reply ends the handshake.
        super((byte) 5, payload);
    }
}
