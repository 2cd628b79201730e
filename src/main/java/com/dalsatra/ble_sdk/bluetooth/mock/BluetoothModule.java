/*
 * Builds the fake Bluetooth environment used in place of real hardware. Each @IntoSet method
 * assembles the GATT services and characteristics of one simulated device, wraps them in a
 * MockBluetoothLeDevice with a name, an address, one advertised service UUID and a GATT provider,
 * and returns the device as a scan result. Dagger gathers these results into one
 * Set<BluetoothLeScanResult>, which provideBluetoothAdapter hands to a MockBluetoothLeAdapter, so
 * scanning and address lookup only see these devices. Every characteristic and descriptor here is
 * created with zero properties and permissions.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;
import com.dalsatra.ble_sdk.manager.devices.GeneralGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel.HerschelGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin.KelvinGatt;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

@Module
public class BluetoothModule {

    /**
     * Singleton, so the scan-result set is read once and the same adapter, holding the same device
     * objects, serves the whole component.
     */
    @Provides
    @Singleton
    public BluetoothLeAdapter provideBluetoothAdapter(
            @NonNull Set<BluetoothLeScanResult> scanResults) {
        return new MockBluetoothLeAdapter(scanResults);
    }

    /**
     * Ear V1 device with four primary services (device info, battery, temperature, autolaunch),
     * all built from EarBleV1Gatt UUIDs.
     */
    @Provides
    @IntoSet
    public BluetoothLeScanResult provideEarV1ScanResult() {
        // Device info service.
        BluetoothGattService deviceInfoService = new BluetoothGattService(
                EarBleV1Gatt.DeviceInfoService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // Device info service software revision characteristic.
        BluetoothGattCharacteristic softwareRevisionChar = new BluetoothGattCharacteristic(
                EarBleV1Gatt.DeviceInfoService.SOFTWAREREVISION_CHAR_UUID,
                0, 0);
        deviceInfoService.addCharacteristic(softwareRevisionChar);

        // Device info service serial number characteristic.
        BluetoothGattCharacteristic serialNumberChar = new BluetoothGattCharacteristic(
                EarBleV1Gatt.DeviceInfoService.SERIALNUMBER_CHAR_UUID,
                0, 0);
        deviceInfoService.addCharacteristic(serialNumberChar);

        // Battery service.
        BluetoothGattService batteryService = new BluetoothGattService(
                EarBleV1Gatt.BatteryService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // Battery service value characteristic.
        BluetoothGattCharacteristic valueChar = new BluetoothGattCharacteristic(
                EarBleV1Gatt.BatteryService.VALUE_CHAR_UUID, 0,
                0);
        batteryService.addCharacteristic(valueChar);

        // Temperature service.
        BluetoothGattService temperatureService = new BluetoothGattService(
                EarBleV1Gatt.TemperatureService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // Request characteristic of the temperature service; it gets no descriptor.
        BluetoothGattCharacteristic requestChar = new BluetoothGattCharacteristic(
                EarBleV1Gatt.TemperatureService.REQUEST_CHAR_UUID, 0,
                0);
        temperatureService.addCharacteristic(requestChar);

        BluetoothGattCharacteristic responseChar = new BluetoothGattCharacteristic(
                EarBleV1Gatt.TemperatureService.RESPONSE_CHAR_UUID, 0,
                0);
        // Only the response and event characteristics carry the notification descriptor.
        responseChar.addDescriptor(
                new BluetoothGattDescriptor(GeneralGatt.NOTIFICATION_DESC_UUID, 0));

        BluetoothGattCharacteristic eventChar = new BluetoothGattCharacteristic(
                EarBleV1Gatt.TemperatureService.EVENT_CHAR_UUID, 0,
                0);
        eventChar.addDescriptor(
                new BluetoothGattDescriptor(GeneralGatt.NOTIFICATION_DESC_UUID, 0));
        // The temperature service ends up holding request, event and response, added in that
        // order.
        temperatureService.addCharacteristic(eventChar);
        temperatureService.addCharacteristic(responseChar);

        // Autolaunch service.
        BluetoothGattService autoLaunchService = new BluetoothGattService(
                EarBleV1Gatt.AutolaunchService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic beaconIntervalChar = new BluetoothGattCharacteristic(
                EarBleV1Gatt.AutolaunchService.BEACON_INTERVAL_CHAR_UUID, 0,
                0);
        autoLaunchService.addCharacteristic(beaconIntervalChar);

        // The device keeps this same list object and passes it to every GATT connection it makes.
        List<BluetoothGattService> services = new ArrayList<>();
        services.add(deviceInfoService);
        services.add(batteryService);
        services.add(temperatureService);
        services.add(autoLaunchService);

        // Only the temperature service's parcel UUID is advertised, while the GATT service list
        // holds all four services; MockBluetoothLeGatt_EarV1::new serves as the
        // BluetoothLeGattProvider.
        BluetoothLeDevice device = new MockBluetoothLeDevice("KS_ear1", "00:00:00:00:00:11",
                Collections.singletonList(EarBleV1Gatt.TemperatureService.SERVICE_PARCEL_UUID),
                services, MockBluetoothLeGatt_EarV1::new);
        // Every device in this module passes -64 as this second argument.
        return new MockBluetoothLeScanResult(device, -64);
    }

    /**
     * Ear V2 device: a Garbevo request/response service and a battery service, all from
     * HerschelGatt, connected through MockBluetoothLeGatt_EarV2.
     */
    @Provides
    @IntoSet
    public BluetoothLeScanResult provideEarV2ScanResult() {
        // Garbevo service.
        BluetoothGattService garbevoService = new BluetoothGattService(
                HerschelGatt.GARBEVO_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        BluetoothGattCharacteristic requestChar = new BluetoothGattCharacteristic(
                HerschelGatt.REQUEST_CHARACTERISTICS, 0,
                0);
        garbevoService.addCharacteristic(requestChar);

        BluetoothGattCharacteristic responseChar = new BluetoothGattCharacteristic(
                HerschelGatt.RESPONSE_CHARACTERISTICS, 0,
                0);
        responseChar.addDescriptor(
                new BluetoothGattDescriptor(GeneralGatt.NOTIFICATION_DESC_UUID, 0));
        // As in Ear V1, only the response characteristic gets the notification descriptor.
        garbevoService.addCharacteristic(responseChar);

        // Battery service.
        BluetoothGattService batteryService = new BluetoothGattService(
                HerschelGatt.BATTERY_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // Battery service value characteristic.
        BluetoothGattCharacteristic valueChar = new BluetoothGattCharacteristic(
                HerschelGatt.BATTERY_VALUE_CHAR_UUID, 0,
                0);
        batteryService.addCharacteristic(valueChar);

        // Two services only; Ear V1's device info and autolaunch services are absent.
        List<BluetoothGattService> services = new ArrayList<>();
        services.add(garbevoService);
        services.add(batteryService);

        BluetoothLeDevice device = new MockBluetoothLeDevice("KS_ear2", "00:00:00:00:00:22",
                Collections.singletonList(HerschelGatt.GARBEVO_SERVICE_PARCEL),
                services, MockBluetoothLeGatt_EarV2::new);
        return new MockBluetoothLeScanResult(device, -64);
    }

    /**
     * Same services and GATT provider as the Ear V2 device, but under its own name and address, so
     * it is listed as a separate device and getRemoteDevice finds it apart from KS_ear2.
     */
    @Provides
    @IntoSet
    public BluetoothLeScanResult provideEarV2ScanResult_Error133() {
        // Garbevo service.
        BluetoothGattService garbevoService = new BluetoothGattService(
                HerschelGatt.GARBEVO_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        BluetoothGattCharacteristic requestChar = new BluetoothGattCharacteristic(
                HerschelGatt.REQUEST_CHARACTERISTICS, 0,
                0);
        garbevoService.addCharacteristic(requestChar);

        BluetoothGattCharacteristic responseChar = new BluetoothGattCharacteristic(
                HerschelGatt.RESPONSE_CHARACTERISTICS, 0,
                0);
        responseChar.addDescriptor(
                new BluetoothGattDescriptor(GeneralGatt.NOTIFICATION_DESC_UUID, 0));
        garbevoService.addCharacteristic(responseChar);

        // Battery service.
        BluetoothGattService batteryService = new BluetoothGattService(
                HerschelGatt.BATTERY_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // Battery service value characteristic.
        BluetoothGattCharacteristic valueChar = new BluetoothGattCharacteristic(
                HerschelGatt.BATTERY_VALUE_CHAR_UUID, 0,
                0);
        batteryService.addCharacteristic(valueChar);

        // This method builds new service objects, so this device shares no service instances with
        // KS_ear2.
        List<BluetoothGattService> services = new ArrayList<>();
        services.add(garbevoService);
        services.add(batteryService);

        // Fails the first three connection attempts with GATT error 133.
        BluetoothLeDevice device = new MockBluetoothLeDevice("KS_ear2_133", "00:00:00:00:00:44",
                Collections.singletonList(HerschelGatt.GARBEVO_SERVICE_PARCEL),
                services, MockBluetoothLeGatt_EarV2::new, 133, 3);
        // On the fourth connectGatt call the device resets its counter and connects through
        // MockBluetoothLeGatt_EarV2, after which the three failures start over.
        return new MockBluetoothLeScanResult(device, -64);
    }

    /**
     * Stick device: Garbevo and battery services from KelvinGatt, named KS_stick1 and connected
     * through MockBluetoothLeGatt_StickV1; unlike the ear devices it also carries manufacturer
     * data.
     */
    @Provides
    @IntoSet
    public BluetoothLeScanResult provideStickV2ScanResult() {
        // Garbevo service.
        BluetoothGattService garbevoService = new BluetoothGattService(
                KelvinGatt.GARBEVO_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        BluetoothGattCharacteristic requestChar = new BluetoothGattCharacteristic(
                KelvinGatt.REQUEST_CHARACTERISTICS, 0,
                0);
        garbevoService.addCharacteristic(requestChar);

        BluetoothGattCharacteristic responseChar = new BluetoothGattCharacteristic(
                KelvinGatt.RESPONSE_CHARACTERISTICS, 0,
                0);
        responseChar.addDescriptor(
                new BluetoothGattDescriptor(GeneralGatt.NOTIFICATION_DESC_UUID, 0));
        garbevoService.addCharacteristic(responseChar);

        // Battery service.
        BluetoothGattService batteryService = new BluetoothGattService(
                KelvinGatt.BATTERY_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // Battery service value characteristic.
        BluetoothGattCharacteristic valueChar = new BluetoothGattCharacteristic(
                KelvinGatt.BATTERY_VALUE_CHAR_UUID, 0,
                0);
        batteryService.addCharacteristic(valueChar);

        List<BluetoothGattService> services = new ArrayList<>();
        services.add(garbevoService);
        services.add(batteryService);

        BluetoothLeDevice device = new MockBluetoothLeDevice("KS_stick1", "00:00:00:00:00:33",
                Collections.singletonList(KelvinGatt.GARBEVO_SERVICE_PARCEL),
                services, MockBluetoothLeGatt_StickV1::new);
        // A single manufacturer-data entry keyed by the KelvinGatt manufacturer ID; the three ear
        // devices use the two-argument scan result constructor and pass none.
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        manufacturerData.put(KelvinGatt.MANUFACTURER_ID, KelvinGatt.getManufacturerData());
        return new MockBluetoothLeScanResult(device, -64, manufacturerData);
    }

}
