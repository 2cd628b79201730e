/*
 * Describes a BLE device known to the SDK: name, address, firmware version, type, battery voltage
 * and serial number. Identity is the address alone, compared without regard to case. That lets
 * address-only instances from `from(address)` match full ones in hash sets. Fields marked
 * transient are skipped by Gson, so instances read back from JSON start with a null battery and
 * false flags. The `Battery` is built lazily from `batteryVoltage` and `type`.
 */
package com.dalsatra.ble_sdk.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.util.Locale;

public class ConnectedDevice {
    String name;
    String address;
    Version fwVersion;
    DeviceType type;
    Float batteryVoltage;
    String serialNumber;
    /**
     * Cache for `getBattery`, rebuilt whenever the voltage changes.
     */
    transient Battery battery;
    /**
     * `clone` does not copy this flag; it resets it to false.
     */
    transient boolean dfuInProgress = false;
    transient boolean firmwareUpdateAvailable = false;

    /**
     * Use factory methods to instantiate this class
     */
    private ConnectedDevice(
            @NonNull String name,
            @NonNull String address,
            @Nullable Version fwVersion,
            @Nullable DeviceType deviceType,
            @Nullable String serialNumber,
            Float batteryVoltage,
            boolean dfuInProgress) {
        this.name = name;
        this.address = address;
        this.fwVersion = fwVersion;
        this.type = deviceType;
        this.batteryVoltage = batteryVoltage;
        this.serialNumber = serialNumber;
        this.dfuInProgress = dfuInProgress;
    }

    public static ConnectedDevice from(@NonNull String name,
                                       @NonNull String address,
                                       @NonNull Version fwVersion,
                                       @NonNull DeviceType deviceType,
                                       @Nullable String serialNumber) {
        return from(name, address, fwVersion, deviceType, serialNumber, null, false);
    }

    /**
     * This is the only public factory that sets the battery voltage and the DFU-in-progress flag.
     */
    public static ConnectedDevice from(@NonNull String name,
                                       @NonNull String address,
                                       @NonNull Version fwVersion,
                                       @NonNull DeviceType deviceType,
                                       @Nullable String serialNumber,
                                       Float batteryVoltage,
                                       boolean dfuInProgress) {
        return new ConnectedDevice(
                name,
                address,
                fwVersion,
                deviceType,
                serialNumber,
                batteryVoltage,
                dfuInProgress);
    }

    /**
     * Sets the name to "" and leaves firmware, serial number and voltage null. These instances are
     * meant for storage and lookup by address.
     */
    public static ConnectedDevice from(@NonNull String address, DeviceType deviceType) {
        return new ConnectedDevice("", address, null, deviceType, null, null, false);
    }

    public static ConnectedDevice from(@NonNull String address) {
        return new ConnectedDevice("", address, null, null, null, null, false);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Version getFwVersion() {
        return fwVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public DeviceType getType() {
        return type;
    }

    /**
     * Needs a non-null type: a switch on a null enum throws `NullPointerException`, so this fails
     * on instances built by `from(address)`.
     */
    public boolean forceDfuAvailable() {
        switch (type) {
            case EAR_V2_BLE: {
                return true;
            }
            case STICK_V2_BLE: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public boolean supportsOtaDfu() {
        // A null type counts as supporting OTA, since only `EAR_V1_BLE` is excluded.
        return type != DeviceType.EAR_V1_BLE;
    }

    public boolean isDfuInProgress() {
        return dfuInProgress;
    }

    public Battery getBattery() {
        // A cached battery is kept when no voltage is known
        if (battery == null || (batteryVoltage != null && batteryVoltage != battery.getVoltage())) {
            // Example: 2.58 V on `STICK_V1_BLE` caches LOW. A later 2.62 V differs from the cached
            // voltage and rebuilds the cache as GOOD. If `Battery.from` returns null, the cache
            // stays null and is tried again on the next call.
            battery = Battery.from(batteryVoltage, type);
        }
        return battery;
    }

    /**
     * Copies the data fields but resets `dfuInProgress` to false. It leaves
     * `firmwareUpdateAvailable` false and the battery cache empty. It builds a new object through
     * the factory rather than `super.clone`.
     */
    @Override
    public ConnectedDevice clone() {
        return ConnectedDevice.from(getName(),
                getAddress(),
                getFwVersion(),
                getType(),
                getSerialNumber(),
                batteryVoltage,
                false);
    }

    public boolean isFirmwareUpdateAvailable() {
        return firmwareUpdateAvailable;
    }

    public void setFirmwareUpdateAvailable(boolean firmwareUpdateAvailable) {
        this.firmwareUpdateAvailable = firmwareUpdateAvailable;
    }

    /**
     * Upper-casing with `Locale.US` keeps the hash the same whatever the default locale is. Unlike
     * `equals`, this method needs a non-null address.
     */
    @Override
    public int hashCode() {
        // equals ignores case, so the hash must too
        return address.toUpperCase(Locale.US).hashCode();
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConnectedDevice)) {
            return false;
        }

        String theirAddress = ((ConnectedDevice) object).getAddress();
        String myAddress = address;
        // For example "aa:bb" equals "AA:BB". Two distinct instances that both have a null address
        // are never equal.
        return myAddress != null && theirAddress != null && myAddress.equalsIgnoreCase(theirAddress);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "{%s [%s] <%s> fw '%s', s/n '%s'}",
                name,
                address,
                type,
                fwVersion,
                serialNumber);
    }
}
