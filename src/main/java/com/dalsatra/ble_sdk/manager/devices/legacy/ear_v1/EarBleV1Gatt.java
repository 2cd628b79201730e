/*
 * Builds the UUIDs of the GATT services and characteristics the ear thermometer exposes, gives
 * readable names to a few of them for logging, and builds a scan filter for the temperature
 * service. The standard services use 16-bit ids that make128 expands with the Bluetooth base UUID.
 * The vendor services are written out in full. The static name table is filled once, when the
 * class is initialized, and after that it is only read by getNameOf.
 */
package com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanFilter;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class EarBleV1Gatt
{
    /**
     * Maps a characteristic UUID to a display name. Only the static block below writes to it, and
     * only getNameOf reads it.
     */
    private static Map<UUID, String> map = new HashMap<>();

    /**
     * Expands a 16-bit id to a full 128-bit UUID string, for example "180F" becomes
     * "0000180F-0000-1000-8000-00805f9b34fb". Any input that is not exactly four characters throws
     * a RuntimeException, including longer 32-bit ids. UUID.fromString accepts the upper-case hex
     * this produces.
     */
    public static String make128(@NonNull String uuid)
    {
        if (uuid.length() != 4)
        {
            throw new RuntimeException("Wrong short uuid: " + uuid);
        }
        final String paddedUuid = "0000XXXX-0000-1000-8000-00805f9b34fb";
        // The template has one "XXXX", so replaceFirst swaps in the id without touching the rest
        // of the base UUID.
        return paddedUuid.replaceFirst("XXXX", uuid);
    }

    /**
     * Standard device information service and its characteristics. Of these,
     * EarV1GarbevoDeviceProfile looks up only the software revision and serial number
     * characteristics.
     */
    public static class DeviceInfoService
    {
        public final static UUID SERVICE_UUID = UUID.fromString(make128("180A"));
        public final static UUID SYSTEMID_CHAR_UUID = UUID.fromString(
                                                               make128("2A23"));
        public final static UUID MODELNUMBER_CHAR_UUID = UUID.fromString(
                                                               make128("2A24"));
        public final static UUID SERIALNUMBER_CHAR_UUID = UUID.fromString(
                                                               make128("2A25"));
        public final static UUID FIRMWAREREVISION_CHAR_UUID = UUID.fromString(
                                                               make128("2A26"));
        public final static UUID HARDWAREREVISION_CHAR_UUID = UUID.fromString(
                                                               make128("2A27"));
        public final static UUID SOFTWAREREVISION_CHAR_UUID = UUID.fromString(
                                                               make128("2A28"));
        public final static UUID MANUFACTURERNAME_CHAR_UUID = UUID.fromString(
                                                               make128("2A29"));
        public final static UUID REGCERT_CHAR_UUID = UUID.fromString(
                                                               make128("2A2A"));
        public final static UUID PNPID_CHAR_UUID = UUID.fromString(
                                                               make128("2A50"));
    }

    public static class BatteryService
    {
        public final static UUID SERVICE_UUID = UUID.fromString(make128("180F"));
        public final static UUID VALUE_CHAR_UUID =
                                             UUID.fromString(make128("2A19"));
    }

    /**
     * Vendor temperature service. Its characteristic UUIDs keep the last three groups of the
     * service UUID and number the first group from 28930000 upward.
     */
    public static class TemperatureService
    {
        public final static UUID SERVICE_UUID =
                                UUID.fromString("2893B28B-C868-423A-9DC2-E9C2FCB4EBB5");
        /**
         * Parcel form of the service UUID, which ScanFilter.Builder.setServiceUuid needs in
         * createScanFilter.
         */
        public final static ParcelUuid SERVICE_PARCEL_UUID = new ParcelUuid(SERVICE_UUID);
        public final static UUID REQUEST_CHAR_UUID =
                                UUID.fromString("28930000-C868-423A-9DC2-E9C2FCB4EBB5");
        public final static UUID RESPONSE_CHAR_UUID =
                                UUID.fromString("28930001-C868-423A-9DC2-E9C2FCB4EBB5");
        public final static UUID EVENT_CHAR_UUID =
                                UUID.fromString("28930002-C868-423A-9DC2-E9C2FCB4EBB5");
        public final static UUID PAIR_STATUS_CHAR_UUID =
                                UUID.fromString("28930003-C868-423A-9DC2-E9C2FCB4EBB5");
    }

    /**
     * Vendor autolaunch service. The profile reads only its beacon interval characteristic, and it
     * needs that one to count as valid.
     */
    public static class AutolaunchService
    {
        public final static UUID SERVICE_UUID =
                                    UUID.fromString("3893B28B-C868-423A-9DC2-E9C2FCB4EBB5");
        public final static UUID BEACON_INTERVAL_CHAR_UUID =
                                    UUID.fromString("38930001-C868-423A-9DC2-E9C2FCB4EBB5");
        public final static UUID BEACON_UUID_CHAR_UUID =
                                    UUID.fromString("38930002-C868-423A-9DC2-E9C2FCB4EBB5");
        public final static UUID BEACON_MAJOR_CHAR_UUID =
                                    UUID.fromString("38930003-C868-423A-9DC2-E9C2FCB4EBB5");
        public final static UUID BEACON_MINOR_CHAR_UUID =
                                    UUID.fromString("38930004-C868-423A-9DC2-E9C2FCB4EBB5");
    }




    /**
     * Runs after the map field above is set, because static initializers run in source order. Only
     * five characteristics get names, so pair status and the autolaunch ones are logged by their
     * UUID.
     */
    static
    {
        map.put(TemperatureService.REQUEST_CHAR_UUID, "Request");
        map.put(TemperatureService.RESPONSE_CHAR_UUID, "Response");
        map.put(TemperatureService.EVENT_CHAR_UUID, "Events");

        map.put(DeviceInfoService.SOFTWAREREVISION_CHAR_UUID, "Software version");
        map.put(BatteryService.VALUE_CHAR_UUID, "Battery");
    }

    /**
     * Returns the table name, or the characteristic's own UUID string when it has none, so the
     * result is never null for a non-null characteristic. A null characteristic throws a
     * NullPointerException on getUuid.
     */
    public static String getNameOf(BluetoothGattCharacteristic characteristic)
    {
        String name = map.get(characteristic.getUuid());
        if (name == null)
        {
            return characteristic.getUuid().toString();
        }

        return name;
    }

    /**
     * Needs API 21, above the class's own target level, so callers must check the platform version
     * before calling it. The filter matches only advertisements that list the temperature service
     * UUID.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static ScanFilter createScanFilter()
    {
        ScanFilter filter = new ScanFilter.Builder().
                                setServiceUuid(TemperatureService.SERVICE_PARCEL_UUID).
                                build();
        return filter;
    }
}
