/*
 * Builds an opcode 49 request whose payload is the name's bytes, cut to at most 20.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;

import java.util.Arrays;

/**
 * Name is truncated to 20 bytes
 */
public class SetBleNameRequest extends KCICommandRequest {

    public static SetBleNameRequest withName(String name){

        // Null and empty names throw before any encoding happens.
        if(name == null || name.length() == 0){
            throw new IllegalArgumentException("Invalid name " + name);
        }

        // Uses the platform default charset, so the limit counts bytes, not characters, and a
        // multi-byte character can be split at the cut.
        byte[] nameBytes = name.getBytes();

        if (nameBytes.length > 20){
            nameBytes = Arrays.copyOf(nameBytes, 20);
        }

        return new SetBleNameRequest(nameBytes);
    }

    private SetBleNameRequest(@Nullable byte[] payload) {
        super((byte) 49, payload);
    }
}
