/*
 * Builds an opcode 12 request carrying a seconds value that must encode to a single byte.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;
import com.dalsatra.ble_sdk.utils.UnsignedByteInteger;

public class SetInactivityTimeoutRequest extends KCICommandRequest {

    public static SetInactivityTimeoutRequest withSeconds(int seconds){

        // Acceptance depends on how many bytes the encoder produces, not on a numeric limit here;
        // anything longer than one byte throws.
        byte[] payload = UnsignedByteInteger.intoLSB(seconds).bytes();
        if(payload.length > 1){
            throw new IllegalArgumentException("too high seconds value: " + seconds);
        }

        return new SetInactivityTimeoutRequest(payload);
    }


    private SetInactivityTimeoutRequest(@Nullable byte[] payload) {
        super((byte) 12, payload);
    }
}
