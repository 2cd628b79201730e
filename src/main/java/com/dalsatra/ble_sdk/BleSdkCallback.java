/*
 * Declares the events the SDK reports to client code: state changes, scan results, connections,
 * settings changes, error code sets, DFU events, KCI command responses, analytics events, debug
 * text and temperature records. BleSdkCallbacksHolder implements this same interface and forwards
 * each call to every registered listener.
 */
package com.dalsatra.ble_sdk;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuEvent;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;

import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unused")
public interface BleSdkCallback {

    /** Method will be called when the SDK's state changes */
    void onSdkStateChanged(BleSdkState newState);

    /** Method will be called when devices are found for {@see BleSdk#startOpenScan()} */
    void onDeviceFound(@NonNull final List<GarbevoScanResult> devices);

    void onDeviceConnected(@NonNull final ConnectedDevice connectedDevice);

    void onDeviceSettingsChanged(ConnectedDevice connectedDevice, DeviceSettings deviceSettings);

    /**
     * Errors come as a set of integer codes, so a code appears at most once per call.
     */
    void onError(ConnectedDevice connectedDevice, Set<Integer> errors);

    void onDfuEvent(@NonNull DfuEvent event);

    void onKciCommandResponse(@NonNull ConnectedDevice connectedDevice, @NonNull KCICommandResponse response);

    void onAnalyticsEvent(String cusotmEventName, Map<String, Object> attributes);

    void onDebugMessage(@NonNull String debugMessage);

    /**
     * Records arrive as a list, so one call can carry several readings.
     */
    void onTemperature(@NonNull List<BleTemperatureRecord> records);

}
