package com.dalsatra.ble_sdk.manager.connection_session.operations;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;

// Dummy operation that succeeds at once, marking the point where the device is ready.
public class ReportDeviceReadyOperation extends BaseOperation {

    public static ReportDeviceReadyOperation create(){
        return new ReportDeviceReadyOperation();
    }

    private ReportDeviceReadyOperation() {
    }

    @Override
    public void start() {
        // Succeeds at once, so the queue marks this point and moves on without waiting.
        reportResult(true);
    }


    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    @Override
    public BluetoothLeGattCallback getGattCallback() {
        return null;
    }

    @Override
    public void stop() {

    }
}
