/*
 * Immutable snapshot of one DFU step, passed to the listener's onDfuStatus, that pairs the target
 * firmware Version and device with a DfuStatus code. Three factories pick the kind. withStatus
 * carries only a code, withProgress fixes the code to PROGRESS_CHANGED and adds a percentage, and
 * withError fixes it to ERROR with the library's code, type and message. Fields that do not apply
 * to the kind hold 0 or null.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;

public class DfuEvent {

    /**
     * For example, withProgress(v, d, 42) yields status 6 and progress 42, with error and
     * errorType 0 and a null message.
     */
    public static DfuEvent withProgress(@NonNull Version newVersion, @NonNull ConnectedDevice device,
                                                   int progress) {
        return new DfuEvent(newVersion, device, DfuStatus.PROGRESS_CHANGED, progress, 0, 0, null);
    }

    public static DfuEvent withError(@NonNull Version newVersion, @NonNull ConnectedDevice device,
                                     int error, int errorType, String message) {
        return new DfuEvent(newVersion, device, DfuStatus.ERROR, 0, error, errorType, message);
    }

    public static DfuEvent withStatus(@NonNull Version newVersion, @NonNull ConnectedDevice device,
                                      int dfuStatus) {
        return new DfuEvent(newVersion, device, dfuStatus, 0, 0, 0, null);
    }

    private ConnectedDevice device;

    private Version newVersion;

    private int dfuStatus;
    private int progress = 0;
    private int error;
    private int errorType;
    private String errorMessage;

    private DfuEvent(@NonNull Version newVersion, @NonNull ConnectedDevice device, int status, int progress,
                     int error, int errorType, String message) {
        this.newVersion = newVersion;
        this.device = device;
        this.dfuStatus = status;
        this.progress = progress;
        this.error = error;
        this.errorType = errorType;
        this.errorMessage = message;
    }

    /**
     * Compare against the DfuStatus constants; getProgress means something only for
     * PROGRESS_CHANGED, and the error getters only for ERROR.
     */
    public int getDfuStatus() {
        return dfuStatus;
    }

    public int getProgress() {
        return progress;
    }

    public int getError() {
        return error;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ConnectedDevice getDevice() {
        return device;
    }

    public Version getNewVersion() {
        return newVersion;
    }
}
