/*
 * Turns an ERROR_NOTIFICATION payload into the set of error flags it carries. The first byte is a
 * bit field, and each set bit becomes one entry. Flags are decoded once in the constructor, and
 * getErrors returns that same set.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.ArraySet;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

import java.util.Set;

import timber.log.Timber;

public class ErrorResponse {

    public static ErrorResponse from(@NonNull KCICommandResponse response) {
        return new ErrorResponse(response);
    }

    // Private members
    private int errorCodes;
    private Set<Integer> errors;


    private ErrorResponse(@NonNull KCICommandResponse response){
        // Verify opcode
        if (OpCode.ERROR_NOTIFICATION != response.getOpCode()) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        //Verify length of the payload
        if (response.getPayload() == null || response.getPayload().length < 1) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        // The byte is sign-extended, so 0x81 is stored and logged as -127. Only the low eight bits
        // are examined later, so the flags are unaffected.
        errorCodes = response.getPayload()[0];
        errors = extractErrors(errorCodes);
    }

    @VisibleForTesting
    @NonNull Set<Integer> extractErrors(final int errorCodes) {
        final Set<Integer> myset = new ArraySet<>();
        int errorCodeToCheck;

        for (int i = 0; i < 8; i++) {
            // Each entry is the bit's value, not its position. 0x81 yields {1, 128}, and 0 yields
            // an empty set.
            errorCodeToCheck = (0x00000001 << i) & errorCodes;
            if (0 != errorCodeToCheck) {
                myset.add(errorCodeToCheck);
            }
        }

        return myset;
    }

    @NonNull
    public Set<Integer> getErrors() {
        Timber.d("error codes %d", errorCodes);
        return errors;
    }

}
