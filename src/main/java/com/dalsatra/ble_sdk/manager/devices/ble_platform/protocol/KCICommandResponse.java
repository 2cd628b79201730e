/*
 * Parses a raw reply into its first byte, the opcode, and the remaining bytes, the payload.
 * checkPreconditions() lets subclasses reject a reply whose opcode differs or whose payload is
 * shorter than they need. The copy constructor lets those subclasses wrap an already parsed raw
 * response.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.Locale;

public class KCICommandResponse {

    private byte opCode;
    @Nullable private byte[] response;

    public KCICommandResponse(@NonNull byte[] responseData) {
        if (responseData.length == 0) {
            throw new IllegalArgumentException("KCI Protocol response should contain at least 1 byte for OpCode");
        }
        opCode = responseData[0];
        // A reply of exactly one byte leaves the payload null rather than empty, so getPayload()
        // can return null.
        if (responseData.length > 1) {
            response = Arrays.copyOfRange(responseData, 1, responseData.length);
        }
    }

    // Copy
    public KCICommandResponse(@NonNull KCICommandResponse rawResponse) {
        opCode = rawResponse.getOpCode();
        // getPayload() returns a copy, so the new object does not share its array with the source.
        response = rawResponse.getPayload();
    }

    /**
     * The byte opcode is sign-extended when compared with the int argument. The payload may be
     * longer than expectedLength, but a null payload always fails.
     */
    protected static void checkPreconditions(@NonNull KCICommandResponse response, int expectedOpCode, int expectedLength) throws IllegalArgumentException {
        if (!(response.getOpCode() == expectedOpCode))
            throw new IllegalArgumentException("Wrong opcode: " + response);
        if (response.getPayload() == null || !(response.getPayload().length >= expectedLength))
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
    }


    @Nullable
    public byte[] getPayload() {
        return response != null ? Arrays.copyOf(response, response.length) : null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("opCode ")
                .append(String.format(Locale.US, "0x%02x <%s>", opCode, OpCode.name(opCode)))
                .append(" [");
        if (response != null) {
            for (int i = 0; i < response.length; i++) {
                if (i > 0)
                    builder.append(",");
                builder.append(String.format(Locale.US, "0x%02x", response[i]));
            }
        }
        builder.append("]");

        return builder.toString();
    }

    public byte getOpCode() {
        return opCode;
    }
}
