/*
 * Decodes a GET_FIRMWARE_VERSION reply into major, minor and bugfix numbers and a build day as
 * epoch milliseconds. Two payload layouts are handled. Exactly five bytes carries no bugfix byte,
 * while six or more puts bugfix at byte 2 and shifts the date one byte later. Shorter payloads are
 * rejected by the constructor.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

import java.util.Calendar;
import java.util.Locale;

public class FirmwareResponse {

    public static FirmwareResponse from(@NonNull KCICommandResponse response) {
        return new FirmwareResponse(response);
    }

    // Private members
    private int major;
    private int minor;
    private int bugfix;
    private long date;

    private FirmwareResponse(@NonNull KCICommandResponse response){
        // Verify opcode
        if (OpCode.GET_FIRMWARE_VERSION != response.getOpCode()) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        //Verify length of the payload
        if (response.getPayload() == null || response.getPayload().length < 5) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        decodeResponse(response.getPayload());
    }

    private void decodeResponse(@NonNull byte[] payload) {
        // These are read as signed Java bytes, so values of 0x80 or more come out negative.
        major = payload[0];
        minor = payload[1];

        Calendar calendar;
        calendar = Calendar.getInstance();

        // On this branch bugfix keeps its default of 0, so a payload starting 2, 4 gives version
        // "2.4.0".
        if (payload.length == 5) {
            // No bugfix byte in a 5-byte payload
            calendar.set(2000 + payload[4],  // year
                    payload[3] - 1,  // month
                    payload[2],  // day
                    0, 0, 0); // hour, minute, second
        } else {
            bugfix = payload[2];
            // Calendar months start at 0, hence the minus one. The year byte is an offset from
            // 2000, and any bytes after index 5 are ignored.
            calendar.set(2000 + payload[5],  // year
                    payload[4] - 1,  // month
                    payload[3],  // day
                    0, 0, 0); // hour, minute, second
        }

        // The result depends on the device's default time zone, because Calendar.getInstance()
        // uses it.
        date = calendar.getTimeInMillis();
    }


    public String versionString() {
        return String.format(Locale.US, "%d.%d.%d", major, minor, bugfix);
    }

    public Version version() {
        return Version.from(major, minor, bugfix);
    }



    /**
     * Returns millisecond since epoch
     */
    public long versionDate() {
        return date;
    }
}
