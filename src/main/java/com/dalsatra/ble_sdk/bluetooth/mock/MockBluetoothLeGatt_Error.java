/*
 * Implements BluetoothLeGatt as a connection that only ever reports STATE_DISCONNECTED, paired
 * with the status given to the constructor. connect subscribes to connectSubject through bind and
 * then emits, and disconnect emits again; each emission reaches callback.onConnectionStateChange
 * about 200 ms later. Every read, write, discovery and refresh call returns false, and close
 * clears the subscription so later emissions go nowhere.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.utils.Utils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MockBluetoothLeGatt_Error implements BluetoothLeGatt {
    private List<BluetoothGattService> services;
    private BluetoothLeDevice device;
    private BluetoothLeGattCallback callback;
    /**
     * Status passed to every onConnectionStateChange call, fixed for the life of the object.
     */
    private int status;
    /**
     * A PublishSubject delivers only to subscribers present at emission time, so bind must run
     * before any onNext or that state is lost.
     */
    private PublishSubject<Integer> connectSubject = PublishSubject.create();
    /**
     * Holds the single live subscription; clear() unsubscribes it but leaves the container
     * reusable for a later bind.
     */
    private CompositeSubscription subscription = new CompositeSubscription();


    MockBluetoothLeGatt_Error(BluetoothLeDevice device, BluetoothLeGattCallback callback,
                              List<BluetoothGattService> services, int status) {
        this.device = device;
        this.callback = callback;
        this.services = services;
        this.status = status;

        // Runs in the constructor, so the disconnected callback is already scheduled when
        // construction returns.
        connect();
    }

    @Override
    public BluetoothLeDevice getDevice() {
        return device;
    }

    @Override
    public BluetoothGattService getService(UUID uuid) {
        // Linear search by UUID; returns null when there are no services or none matches.
        if (services != null) {
            for (BluetoothGattService service : services) {
                if (service.getUuid().equals(uuid)) {
                    return service;
                }
            }
        }
        return null;
    }

    @Override
    public void close() {
        // Stops delivery of pending and future state changes; a later connect subscribes again.
        unbind();
    }

    @Override
    public boolean discoverServices() {
        return false;
    }

    @Override
    public List<BluetoothGattService> getServices() {
        return services;
    }

    @Override
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return false;
    }

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {

    }

    @Override
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return false;
    }

    @Override
    public boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        return false;
    }

    public void connect() {
        bind();
        // Subscribing first, then emitting, ensures this emission is seen.
        connectSubject.onNext(BluetoothProfile.STATE_DISCONNECTED);
    }

    @Override
    public void disconnect() {
        // Delivered through the same delayed path as connect, and only while bound.
        connectSubject.onNext(BluetoothProfile.STATE_DISCONNECTED);
    }

    private void unbind() {
        subscription.clear();
    }

    public void bind() {
        // Clearing first keeps at most one subscription, so repeated connect calls do not deliver
        // each state twice.
        unbind();
        final MockBluetoothLeGatt_Error gatt = this;
        // delay emits on the io scheduler it is given, so the callback runs on an io thread 200 ms
        // after each emission despite the earlier observeOn.
        subscription.add(connectSubject.observeOn(AndroidSchedulers.mainThread())
                .delay(200L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(newState -> {
                    Timber.d("connection state changed: %s", Utils.getConnectionStateDescription(newState));
                    gatt.callback.onConnectionStateChange(gatt, status, newState);
                }));
    }
}
