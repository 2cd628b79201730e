/*
 * Parses an opcode 6 reply into a Date built from six payload bytes, giving year offset, month,
 * day, hour, minute and second in the default time zone. It also records whether no payload byte
 * is positive, which isDefaultDate reports. The constructor validates opcode and length before
 * decoding, so both fields are set once; from is the only way in.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GetRtcDateResponse {
    Date date;
    boolean defaultDate;

    public static GetRtcDateResponse from(@NonNull KCICommandResponse response) {
        return new GetRtcDateResponse(response);
    }

    private GetRtcDateResponse(@NonNull KCICommandResponse response) {

        if (response.getOpCode() != 6) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        // Payloads longer than six bytes pass; decode reads only the first six, but checkDefault
        // scans them all.
        if (response.getPayload() == null || response.getPayload().length < 6) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        date = decode(response.getPayload());
        defaultDate = checkDefault(response.getPayload());
    }

    private Date decode(byte[] payload){
        // we expect a payload with 6 bytes as date-time

        byte year = payload[0];
        byte month = payload[1];
        byte day = payload[2];
        byte hour  = payload[3];
        byte minute = payload[4];
        byte second = payload[5];

        // year is an offset from 2000, month is 1-based
        Calendar cal = Calendar.getInstance();

        // Calendar months are 0-based, so a month byte of 1 becomes index 0, and a year byte n
        // gives year 2000 + n.
        cal.set(2000 + year, month -1, day, hour, minute, second);

        return cal.getTime();
    }

    private boolean checkDefault(byte[] payload){

        boolean result = true;
        // The result stays true only if no byte is greater than zero, for example a payload of all
        // zeros.
        for (int i = 0; i < payload.length; i++){
            if(payload[i] > 0){
                result = false;
            }
        }

        return result;
    }

    public Date date() {
        return date;
    }

    public boolean isDefaultDate(){
        return defaultDate;
    }

    @Override
    public String toString() {
        // Locale.US fixes the wrapper text, while Date.toString still prints in the default time
        // zone.
        return String.format(Locale.US,"GetDateResponse with date: %s", date.toString());
    }
}
