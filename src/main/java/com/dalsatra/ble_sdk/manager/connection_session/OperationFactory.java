/*
 * Builds ready-configured queue operations for one device session, binding each to the GATT
 * wrapper, profile characteristics, bonding monitor and connection strategy given to the
 * constructor. Every builder except the two delay builders stamps the current critical flag onto
 * the operation when it is created, so changing the flag later does not affect operations already
 * built. startOfCriticalBlock and endOfCriticalBlock return the factory so a run of critical
 * operations can be built between them.
 */
package com.dalsatra.ble_sdk.manager.connection_session;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.manager.connection_session.operations.BaseOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.BondOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.DelayOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ExecuteLegacyBufferedProtocolCommandOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ExecuteLegacyProtocolCommandOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ReadCharacteristicOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ReportDeviceReadyOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.SetNotificationOperation;
import com.dalsatra.ble_sdk.manager.connection_strategy.ConnectionStrategy;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarV1GarbevoDeviceProfile;

public class OperationFactory {
    private EarV1GarbevoDeviceProfile mProfile;
    private BluetoothLeGatt mGatt;
    private Context mAppContext;
    private BluetoothLeDevice mDevice;
    private ConnectionStrategy mStrategy;
    private BondingMonitor mBondingMonitor;

    /**
     * Read only at creation time, when each non-delay builder passes it to setCritical.
     */
    private boolean defaulCritical = false;
    public void setDefaultCritical(boolean isCritical) {
        defaulCritical = isCritical;
    }

    public OperationFactory(Context context, BluetoothLeDevice device, BluetoothLeGatt gatt, EarV1GarbevoDeviceProfile profile, ConnectionStrategy strategy, BondingMonitor bondingMonitor) {
        // Keeps the application context so the factory does not hold a shorter-lived context such
        // as an Activity.
        mAppContext = context.getApplicationContext();

        mDevice = device;
        mBondingMonitor = bondingMonitor;
        mGatt = gatt;
        mProfile = profile;

        mStrategy = strategy;
    }

    /**
     * Operations created after this and before endOfCriticalBlock are marked critical, which lets
     * OperationQueue stop the whole queue when one of them finally fails.
     */
    public OperationFactory startOfCriticalBlock() {
        defaulCritical = true;
        return this;
    }

    public OperationFactory endOfCriticalBlock() {
        defaulCritical = false;
        return this;
    }


    public BaseOperation createBond() {
        // Passes the bonding monitor on so the bond operation can read the bond state that the
        // monitor records.
        return BondOperation.create(mAppContext, mDevice, mBondingMonitor).setCritical(defaulCritical);
    }

    public BaseOperation setResponseNotification() {
        return SetNotificationOperation.create(mGatt, mProfile.mResponseChar, true).setCritical(defaulCritical);
    }

    public BaseOperation setEventNotification() {
        return SetNotificationOperation.create(mGatt, mProfile.mEventChar, true).setCritical(defaulCritical);
    }

    public BaseOperation readSoftwareVersion() {
        return ReadCharacteristicOperation.create(mGatt, mProfile.mDisSoftwareNumberChar).setCritical(defaulCritical);
    }

    public BaseOperation readBatteryLevel() {
        return ReadCharacteristicOperation.create(mGatt, mProfile.mBatteryValueChar).setCritical(defaulCritical);
    }

    public BaseOperation readSerialNumber() {
        return ReadCharacteristicOperation.create(mGatt, mProfile.mDisSerialNumberChar).setCritical(defaulCritical);
    }

    public BaseOperation readCachedReadings() {
        // executeProtocolCommandBuffered already applies the same flag, so this second setCritical
        // changes nothing; the command is sent as-is and 18 responses are expected.
        return executeProtocolCommandBuffered("RC", 18).setCritical(defaulCritical);
    }

    public BaseOperation readTime() {
        return executeProtocolCommand("RSTS").setCritical(defaulCritical);
    }

    public BaseOperation executeProtocolCommand(@NonNull String command) {
        // Writes the command string to the profile's request characteristic.
        return ExecuteLegacyProtocolCommandOperation.create(mGatt, mProfile.mRequestChar, command).setCritical(defaulCritical);
    }

    public BaseOperation executeProtocolCommandBuffered(@NonNull String command, int expectedResponsesCount) {
        // expectedResponsesCount is passed through unchanged to tell the operation how many
        // responses to collect.
        return ExecuteLegacyBufferedProtocolCommandOperation.create(mGatt, mProfile.mRequestChar, command, expectedResponsesCount).setCritical(defaulCritical);
    }


    public BaseOperation reportDeviceReady() {
        return ReportDeviceReadyOperation.create().setCritical(defaulCritical);
    }

    /**
     * Scales by the strategy's operation delay instead of a fixed 1000; for example 3 seconds with
     * an operation delay of 500 passes 1500. Unlike the other builders, the current critical flag
     * is not applied.
     */
    public BaseOperation delaySecondsWithStrategy(long seconds) {
        return DelayOperation.create(seconds * mStrategy.getOperationDelay());
    }

    public BaseOperation delaySeconds(long seconds) {
        // Passes seconds times 1000, so 2 gives 2000; the critical flag is not applied here
        // either.
        return DelayOperation.create(seconds * 1000);
    }
}
