/*
 * Listens for broadcasts with the action Mock.Ble.Command.Received and turns their extras into a
 * simulated temperature reading for a subclass to send. onReceive reads the temperature float,
 * then maps the unit and type strings to TemperatureUnit and TemperatureLocation, falling back to
 * the defaults given at construction. register must be called before broadcasts are delivered, and
 * unregister removes the receiver.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;
import com.dalsatra.ble_sdk.manager.settings.TemperatureUnit;

abstract class MockBluetoothLeCommandReceiver extends BroadcastReceiver {

    public static final String ACTION = "Mock.Ble.Command.Received";
    private static final String TEMPERATURE = "temperature";
    private static final String UNIT = "unit";
    private static final String TYPE = "type";

    private final TemperatureUnit defaultUnit;
    private final TemperatureLocation defaultLocation;

    MockBluetoothLeCommandReceiver(TemperatureUnit defaultUnit,
            TemperatureLocation defaultLocation) {
        this.defaultUnit = defaultUnit;
        this.defaultLocation = defaultLocation;
    }

    void register(@NonNull Context context) {
        context.registerReceiver(this, new IntentFilter(ACTION));
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; the catch
     * lets unregister be called any number of times.
     */
    void unregister(@NonNull Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            // no-op.
        }
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // A missing temperature reads as 0f and is ignored, so a reading of exactly 0 is never
        // sent; e.g. temperature 37.5 with unit "F" and type "oral" calls onSendTemperature(37.5,
        // FAHRENHEIT, ORAL).
        float temperature = bundle.getFloat(TEMPERATURE, 0f);
        if (temperature != 0f) {
            onSendTemperature(temperature, getTemperatureUnit(bundle),
                    getTemperatureLocation(bundle));
        }
    }

    abstract void onSendTemperature(float temperature, TemperatureUnit unit,
            TemperatureLocation location);

    @NonNull
    private TemperatureUnit getTemperatureUnit(@NonNull Bundle bundle) {
        // An absent unit extra reads as "C" and gives Celsius, not defaultUnit; an unrecognised
        // string such as "K" falls back to defaultUnit.
        String unit = bundle.getString(UNIT, "C");
        if (unit == null) {
            return defaultUnit;
        } else if ("C".equalsIgnoreCase(unit)) {
            return TemperatureUnit.CELSIUS;
        } else if ("F".equalsIgnoreCase(unit)) {
            return TemperatureUnit.FAHRENHEIT;
        } else {
            return defaultUnit;
        }
    }

    @NonNull
    private TemperatureLocation getTemperatureLocation(@NonNull Bundle bundle) {
        // The fallback "C" matches none of the names below, so an absent type gives
        // defaultLocation; the names are compared ignoring case.
        String type = bundle.getString(TYPE, "C");
        if (type == null) {
            return defaultLocation;
        } else if ("rectal".equalsIgnoreCase(type)) {
            return TemperatureLocation.RECTAL;
        } else if ("oral".equalsIgnoreCase(type)) {
            return TemperatureLocation.ORAL;
        } else if ("underam".equalsIgnoreCase(type)) {
            return TemperatureLocation.UNDERARM;
        } else if ("ear".equalsIgnoreCase(type)) {
            return TemperatureLocation.EAR;
        } else {
            return defaultLocation;
        }
    }

}
