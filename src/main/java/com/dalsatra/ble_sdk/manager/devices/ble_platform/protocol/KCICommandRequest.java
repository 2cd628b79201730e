/*
 * Represents one outgoing protocol request as an opcode plus optional payload bytes. value() lays
 * out the bytes to write. withSettings() turns a settings object into an ordered list of
 * configuration requests. Equality and hashing use only the opcode, which is what lets
 * KCICommandQueue keep one request per opcode per address.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.SetBleNameRequest;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.SetInactivityTimeoutRequest;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.SetTemperatureLocationRequest;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * KCI protocol request.
 * First byte defines opCode of requested operation.
 * Following bytes (optional) contain auxiliary data (arguments) for requested operation
 */

public class KCICommandRequest {

    private byte opCode;                    // specific commands defines by KCI protocol
    @Nullable private byte[] payload;

    public static KCICommandRequest with(byte opCode) {
        return with(opCode, null);
    }

    public static KCICommandRequest with(byte opCode, @Nullable byte[] payload) {
        return new KCICommandRequest(opCode, payload);
    }

    /**
     * Adds requests only for settings that are present, in the order name, inactivity timeout,
     * temperature location. A null settings object yields an empty list.
     */
    public static List<KCICommandRequest> withSettings(DeviceSettings deviceSettings) {
        List<KCICommandRequest> commands = new ArrayList<>();

        if (deviceSettings == null) {
            return commands;
        }

        if (!TextUtils.isEmpty(deviceSettings.getDeviceName())) {
            commands.add(SetBleNameRequest.withName(deviceSettings.getDeviceName()));
        }

        if (deviceSettings.getInactivityTimeoutMillis() != null) {
            // The timeout is converted from milliseconds to whole seconds by truncating division:
            // 90500 ms becomes 90 s.
            commands.add(SetInactivityTimeoutRequest.withSeconds((int) (deviceSettings.getInactivityTimeoutMillis() / 1000)));
        }

        if (deviceSettings.getTemperatureLocationId() != null) {
            commands.add(SetTemperatureLocationRequest.withId(deviceSettings.getTemperatureLocationId()));
        }

        return commands;
    }

    public KCICommandRequest(byte opCode, @Nullable byte[] payload) {
        this.opCode = opCode;
        this.payload = payload;
    }

    public byte getOpCode() {
        return opCode;
    }

    @Nullable
    public byte[] getPayload() {
        // Returns a copy, so callers cannot change the bytes this request will send.
        return payload != null ? Arrays.copyOf(payload, payload.length) : null;
    }

    @NonNull
    public byte[] value() {
        // The buffer is the opcode followed by the payload: opcode 0x05 with payload {0x01, 0x02}
        // gives {0x05, 0x01, 0x02}, and a null payload gives the single opcode byte.
        ByteBuffer buffer = ByteBuffer.allocate((payload == null ? 0 : payload.length) + 1);
        buffer.put(opCode);
        if (payload != null) {
            buffer.put(payload);
        }

        return buffer.array();
    }

    /**
     * Two requests with the same opcode but different payloads are equal and hash alike.
     */
    @Override
    public int hashCode() {
        return opCode;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return  obj != null &&
                obj instanceof KCICommandRequest &&
                opCode == ((KCICommandRequest) obj).opCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("opCode ")
                .append(String.format(Locale.US, "0x%02x <%s>", opCode, OpCode.name(opCode)))
                .append(" [");
        if (payload != null) {
            for (int i = 0; i < payload.length; i++) {
                if (i > 0)
                    builder.append(",");
                builder.append(String.format(Locale.US, "0x%02x", payload[i]));
            }
        }
        builder.append("]");

        return builder.toString();
    }
}
