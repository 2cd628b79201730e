/*
 * Holds one temperature reading in Celsius with its timestamp, cached flag and data location, plus
 * device data attached afterwards through setDeviceData. The Builder parses a fixed-layout text
 * event: five characters of temperature, one unit character and twelve characters of timestamp. It
 * converts Fahrenheit to Celsius and shifts the timestamp onto the phone's clock when both clock
 * readings are given. withEvent must be called before build.
 */
package com.dalsatra.ble_sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.utils.Utils;

public class BleTemperatureRecord {

    public static Builder builder() {
        return new Builder();
    }

    private boolean isCached = false;
    private float celsiusTemperature;
    private long timestamp;
    private boolean isIntermediate;
    private int dataLocation;

    /**
     * Shorthand for a live, non-intermediate record.
     */
    public BleTemperatureRecord(float celsiusTemperatureValue, long timestampValue, int dataLocation) {
        this(celsiusTemperatureValue, timestampValue, false, false, dataLocation);
    }

    public BleTemperatureRecord(float celsiusTemperatureValue, long timestampValue, boolean isIntermediateValue, boolean cachedValue, int location) {
        celsiusTemperature = celsiusTemperatureValue;
        timestamp = timestampValue;
        isIntermediate = isIntermediateValue;
        isCached = cachedValue;
        dataLocation = location;
    }

    /**
     * Null until setDeviceData is called; neither the constructors nor the builder set them.
     */
    private Version fwVersion;
    private String serialNumber;
    private DeviceType deviceType;

    public void setDeviceData(Version fwVersion, String serialNumber, DeviceType deviceType){
        this.fwVersion = fwVersion;
        this.serialNumber = serialNumber;
        this.deviceType = deviceType;
    }

    public float getCelsiusTemperature() {
        return celsiusTemperature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isIntermediate() {
        return isIntermediate;
    }

    public boolean isCached() {
        return isCached;
    }

    public int getDataLocation() {
        return dataLocation;
    }

    public Version getFwVersion() {
        return fwVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public static class Builder {

        String event;
        /**
         * -1 stays as the data location when withDataLocation is never called.
         */
        int location = -1;
        Long phoneLocalTime;
        Long thermometerLocalTime;
        boolean cached = false;

        public Builder withEvent(@NonNull String event) {
            this.event = event;
            return this;
        }

        public Builder withDataLocation(int location) {
            this.location = location;
            return this;
        }

        public Builder cached() {
            this.cached = true;
            return this;
        }

        public Builder live() {
            this.cached = false;
            return this;
        }

        /**
         * Both times must be non-null for build to correct the timestamp; if either is null, the
         * thermometer's own timestamp is kept.
         */
        public Builder withTimestamps(@Nullable Long thermometerLocalTime, @Nullable Long phoneLocalTime) {
            this.thermometerLocalTime = thermometerLocalTime;
            this.phoneLocalTime = phoneLocalTime;
            return this;
        }

        public BleTemperatureRecord build() {
            // Needs an event of at least 18 characters: substring throws
            // StringIndexOutOfBoundsException for shorter ones, and a null event throws
            // NullPointerException. Characters after index 17 are ignored.
            String tempStr = event.substring(0, 5);
            String degreeHint = event.substring(5, 6);
            String tsStr = event.substring(6, 18);

            // Float.valueOf throws NumberFormatException if the first five characters are not a
            // number; for an event starting "098.6F" the value 98.6 is read and, since the hint is
            // F in either case, passed through Utils.toCelsius.
            Float finalTemperature = Float.valueOf(tempStr);
            if ("F".equalsIgnoreCase(degreeHint)) {
                finalTemperature = Utils.toCelsius(finalTemperature);
            }

            long finalTimestamp = Utils.getTimestampFrom(tsStr);

            if (thermometerLocalTime != null && phoneLocalTime != null) {
                finalTimestamp = getFixedTimestamp(finalTimestamp, phoneLocalTime, thermometerLocalTime);
            }

            // Records built here are never intermediate.
            return new BleTemperatureRecord(finalTemperature, finalTimestamp, false, cached, location);
        }

        /**
         * Keeps the reading's offset from the thermometer's clock and applies it to the phone's
         * clock: a timestamp of 450 with thermometer time 400 and phone time 1000 gives 1000 +
         * (450 − 400) = 1050.
         */
        private long getFixedTimestamp(long timestamp, long phoneLocalTime, long thermometerLocalTime) {
            return phoneLocalTime + (timestamp - thermometerLocalTime);
        }
    }

}
