/*
 * Validates period and interval and packs them, with offset, into a six-byte payload through
 * intToTwoBytesArray. It then passes that payload to the KCICommandRequest base with opcode 55.
 * The static with method is the only public way to create one.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;

import java.security.InvalidParameterException;
import java.util.Locale;

/**
 * Payload is period, interval and offset, each as two bytes, low byte first.
 */
public class SetBeaconConfigurationRequest extends KCICommandRequest {

    /**
     * Period and interval must not be 0 and not more than 65000.
     * @param period
     * @param interval
     * @param offset
     * @return
     */
    public static SetBeaconConfigurationRequest with(int period, int interval, int offset){

        if(period == 0 || interval == 0){
            throw new InvalidParameterException(String.format(Locale.US, "period %d, interval %d, non of them should be 0", period, interval));
        }

        // 65000 is the stated upper limit, below the 65535 that two bytes could carry.
        if(period > 65000 || interval > 65000){
            throw new InvalidParameterException(String.format(Locale.US, "period %d, interval %d, non of them should be more than 65000", period, interval));
        }

        byte[] periodBytes = intToTwoBytesArray(period);
        byte[] intervalBytes = intToTwoBytesArray(interval);
        // Offset has no range check, so only its low 16 bits reach the payload.
        byte[] offsetBytes = intToTwoBytesArray(offset);

        byte[] payload = new byte[]{
                periodBytes[0], periodBytes[1],
                intervalBytes[0], intervalBytes[1],
                offsetBytes[0], offsetBytes[1]
        };

        return new SetBeaconConfigurationRequest(payload);
    }

    /**
     * Keeps the low 16 bits, low byte first: 300 (0x012C) becomes {0x2C, 0x01}, and any higher
     * bits are dropped.
     */
    static byte[] intToTwoBytesArray(int value){
        return new byte[]{
                (byte) (value & 0x000000FF),
                (byte) ((value >> 8) & 0x000000FF)
        };

    }

    private SetBeaconConfigurationRequest(@Nullable byte[] payload) {
        super((byte) 55, payload);
    }
}
