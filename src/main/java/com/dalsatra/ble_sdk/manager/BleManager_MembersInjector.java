/*
 * Fills six dependency fields of a `BleManager` from `Provider` instances. `injectMembers` sets
 * all of them in a fixed order and calls `get()` on each provider once per call. Each static
 * `inject*` method sets just one field from the provider it is given. The fields are assigned
 * directly, so they must be visible to this class in the same package.
 */
package com.dalsatra.ble_sdk.manager;

import android.content.Context;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.firmware_manager.DfuLoopBlocker;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BleManager_MembersInjector implements MembersInjector<BleManager> {
    private final Provider<Context> mAppContextProvider;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<FirmwareManager> firmwareManagerProvider;
    private final Provider<WhiteList> whitelistedDevicesProvider;
    private final Provider<BluetoothLeAdapter> bluetoothLeAdapterProvider;
    private final Provider<DfuLoopBlocker> dfuLoopBlockerProvider;

    /**
     * Only the providers are stored. No dependency is fetched until `injectMembers` or a static
     * helper runs.
     */
    public BleManager_MembersInjector(Provider<Context> mAppContextProvider, Provider<EventBus> mEventBusProvider, Provider<FirmwareManager> firmwareManagerProvider, Provider<WhiteList> whitelistedDevicesProvider, Provider<BluetoothLeAdapter> bluetoothLeAdapterProvider, Provider<DfuLoopBlocker> dfuLoopBlockerProvider) {
        this.mAppContextProvider = mAppContextProvider;
        this.mEventBusProvider = mEventBusProvider;
        this.firmwareManagerProvider = firmwareManagerProvider;
        this.whitelistedDevicesProvider = whitelistedDevicesProvider;
        this.bluetoothLeAdapterProvider = bluetoothLeAdapterProvider;
        this.dfuLoopBlockerProvider = dfuLoopBlockerProvider;
    }

    /**
     * Gives the same result as the constructor. It is exposed as a factory that returns the
     * `MembersInjector` interface.
     */
    public static MembersInjector<BleManager> create(Provider<Context> mAppContextProvider, Provider<EventBus> mEventBusProvider, Provider<FirmwareManager> firmwareManagerProvider, Provider<WhiteList> whitelistedDevicesProvider, Provider<BluetoothLeAdapter> bluetoothLeAdapterProvider, Provider<DfuLoopBlocker> dfuLoopBlockerProvider) {
        return new BleManager_MembersInjector(mAppContextProvider, mEventBusProvider, firmwareManagerProvider, whitelistedDevicesProvider, bluetoothLeAdapterProvider, dfuLoopBlockerProvider);
    }

    @Override
    public void injectMembers(BleManager instance) {
        // A null target is rejected up front with a clear message, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call to `injectMembers` asks each provider again. Whether this yields a new object
        // or a shared one depends on the provider. Injecting the same `BleManager` twice
        // overwrites all six fields.
        instance.mAppContext = mAppContextProvider.get();
        instance.mEventBus = mEventBusProvider.get();
        instance.firmwareManager = firmwareManagerProvider.get();
        instance.whitelistedDevices = whitelistedDevicesProvider.get();
        instance.bluetoothLeAdapter = bluetoothLeAdapterProvider.get();
        instance.dfuLoopBlocker = dfuLoopBlockerProvider.get();
    }

    /**
     * The static helpers inject one field from a caller-supplied provider without building an
     * injector. They do not check the instance for null, so a null instance fails on the field
     * write.
     */
    public static void injectMAppContext(BleManager instance, Provider<Context> mAppContextProvider) {
        instance.mAppContext = mAppContextProvider.get();
    }

    public static void injectMEventBus(BleManager instance, Provider<EventBus> mEventBusProvider) {
        instance.mEventBus = mEventBusProvider.get();
    }

    public static void injectFirmwareManager(BleManager instance, Provider<FirmwareManager> firmwareManagerProvider) {
        instance.firmwareManager = firmwareManagerProvider.get();
    }

    public static void injectWhitelistedDevices(BleManager instance, Provider<WhiteList> whitelistedDevicesProvider) {
        instance.whitelistedDevices = whitelistedDevicesProvider.get();
    }

    public static void injectBluetoothLeAdapter(BleManager instance, Provider<BluetoothLeAdapter> bluetoothLeAdapterProvider) {
        instance.bluetoothLeAdapter = bluetoothLeAdapterProvider.get();
    }

    public static void injectDfuLoopBlocker(BleManager instance, Provider<DfuLoopBlocker> dfuLoopBlockerProvider) {
        instance.dfuLoopBlocker = dfuLoopBlockerProvider.get();
    }
}
