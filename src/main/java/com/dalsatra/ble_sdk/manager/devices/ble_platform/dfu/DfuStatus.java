/*
 * Int codes returned by DfuEvent.getDfuStatus, numbered 0 to 12 roughly in the order an update
 * runs: start, connection, progress, validation, then completion, abort or error. Session
 * callbacks emit them one to one, except that ERROR comes only through DfuEvent.withError and
 * PROGRESS_CHANGED only through withProgress. name turns a code into a readable label for logs.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu;

public class DfuStatus {
    public static final int DFU_STARTED = 0;
    public static final int DEVICE_CONNECTING = 1;
    public static final int DEVICE_CONNECTED = 2;
    public static final int DFU_PROCESS_STARTING = 3;
    public static final int DFU_PROCESS_STARTED = 4;
    public static final int ENABLING_DFU_MODE = 5;
    public static final int PROGRESS_CHANGED = 6;
    public static final int FIRMWARE_VALIDATING = 7;
    public static final int DEVICE_DISCONNECTING = 8;
    public static final int DEVICE_DISCONNECTED = 9;
    public static final int DFU_COMPLETED = 10;
    public static final int DFU_ABORTED = 11;
    public static final int ERROR = 12;

    /**
     * Any value outside 0 to 12, such as 13 or -1, falls through the switch and keeps "Unknown";
     * name(6), for example, gives "Progress_Changed".
     */
    public static String name(int status) {
        String result = "Unknown";
        switch (status) {
            case DFU_STARTED: result="DFU_Started"; break;
            case DEVICE_CONNECTING: result="Device_Connecting"; break;
            case DEVICE_CONNECTED: result="Device_Connected"; break;
            case DFU_PROCESS_STARTING: result="DFU_Process_Starting"; break;
            case DFU_PROCESS_STARTED: result="DFU_Process_Started"; break;
            case ENABLING_DFU_MODE: result="Enabling_DFU_Mode"; break;
            case PROGRESS_CHANGED: result="Progress_Changed"; break;
            case FIRMWARE_VALIDATING: result="Firmware_Validating"; break;
            case DEVICE_DISCONNECTING: result="Device_Disconnecting"; break;
            case DEVICE_DISCONNECTED: result="Device_Disconnected"; break;
            case DFU_COMPLETED: result="DFU_Completed"; break;
            case DFU_ABORTED: result="DFU_Aborted"; break;
            case ERROR: result="Error"; break;
        }
        return result;
    }
}
