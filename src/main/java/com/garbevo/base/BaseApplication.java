/*
 * Abstract multidex application base whose onCreate only defers to the superclass.
 */
package com.garbevo.base;

import android.support.multidex.MultiDexApplication;

import com.dalsatra.ble_sdk.BleTemperatureRecord;

import java.util.List;

public abstract class BaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Hook for subclasses to handle a batch of BLE temperature records; it is empty by default.
     */
    protected void onTemperatureRecordsReceived(List<BleTemperatureRecord> list) {

    }


}
