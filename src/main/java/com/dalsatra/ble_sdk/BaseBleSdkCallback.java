/*
 * Gives every BleSdkCallback method an empty body, so a listener can extend this class and
 * override only the events it cares about while the rest are ignored. It keeps no state and needs
 * no call order.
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

/**
 * The class is concrete, so it must implement each interface method; a method added to
 * BleSdkCallback without a body here makes this class fail to compile.
 */
public class BaseBleSdkCallback implements BleSdkCallback {

    @Override
    public void onTemperature(@NonNull List<BleTemperatureRecord> records) {}

    @Override
    public void onSdkStateChanged(BleSdkState newState) {}

    @Override
    public void onKciCommandResponse(@NonNull ConnectedDevice connectedDevice, @NonNull KCICommandResponse response) {}

    @Override
    public void onDeviceSettingsChanged(ConnectedDevice connectedDevice, DeviceSettings deviceSettings) {}

    @Override
    public void onError(ConnectedDevice connectedDevice, Set<Integer> errors) {}

    @Override
    public void onDebugMessage(@NonNull String message) {}

    @Override
    public void onDeviceFound(@NonNull final List<GarbevoScanResult> devices) {}

    @Override
    public void onDeviceConnected(@NonNull final ConnectedDevice connectedDevice) {}

    @Override
    public void onDfuEvent(@NonNull DfuEvent event) {}

    @Override
    public void onAnalyticsEvent(String customEvent, Map<String, Object> attributes) {}

}
