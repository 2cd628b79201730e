/*
 * Fans out each GATT event it receives to a set of registered callbacks, logging the event first.
 * Changes made with add and remove are posted to a main-looper Handler and applied in
 * handleMessage while holding the set's lock, so they take effect only once the main thread
 * handles the message and never in the middle of a dispatch loop. addImmediately instead inserts
 * directly on the calling thread, for callbacks that must see the very next event. Because the set
 * is a HashSet, dispatch order is unspecified and the same callback is held only once.
 */
package com.dalsatra.ble_sdk.manager.connection_session;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattCallbackHolder extends BluetoothLeGattCallback implements Handler.Callback {

    /**
     * Dispatch loops and handleMessage both synchronize on this set; equal callbacks collapse to
     * one entry.
     */
    @NonNull
    private final Set<BluetoothLeGattCallback> mCallbacks = new HashSet<>();
    /**
     * Bound to the main looper with this class as its callback, so every registration change runs
     * in handleMessage on the main thread.
     */
    @NonNull private final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    /**
     * Deferred: events dispatched before the main thread handles the posted message do not reach
     * this callback.
     */
    public void add(BluetoothLeGattCallback callback) {
        enqueueAction(callback, ACTION_ADD);
    }

    /**
     * Takes effect at once, without waiting for the main thread to process a message.
     */
    public void addImmediately(BluetoothLeGattCallback callback) {
        Timber.d("enqueueAction: Add %s", callback.toString());
        mCallbacks.add(callback);
    }

    /**
     * Deferred like add, so the callback can still receive events dispatched before the removal
     * message is handled.
     */
    public void remove(BluetoothLeGattCallback callback) {
        Timber.d("enqueueAction: Remove %s", callback.toString());
        enqueueAction(callback, ACTION_REMOVE);
    }






    /**
     * Message.obtain takes a message from the platform pool; what carries ACTION_ADD or
     * ACTION_REMOVE and obj the callback.
     */
    private void enqueueAction(BluetoothLeGattCallback callback, int action) {
        Message message = Message.obtain();
        message.what = action;
        message.obj = callback;
        mHandler.sendMessage(message);
    }

    /**
     * Callbacks run on whichever thread delivers the event; holding the lock for the whole loop
     * keeps handleMessage from changing the set while it is iterated. The same pattern is used by
     * each forwarding method below.
     */
    @Override
    public void onConnectionStateChange(BluetoothLeGatt gatt, int status, int newState) {
        Timber.d("onConnectionStateChange: status=%d (%s), newState=%d (%s), device [%s]    this = %s", status, Utils.getGattStatusDescription(status), newState, Utils.getConnectionStateDescription(newState), gatt.getDevice().getAddress(), this);

        synchronized (mCallbacks) {
            for (BluetoothLeGattCallback callback : mCallbacks) {
                callback.onConnectionStateChange(gatt, status, newState);
            }
        }

    }

    @Override
    public void onServicesDiscovered(BluetoothLeGatt gatt, int status) {
        Timber.d("onServicesDiscovered: status=%d (%s)", status, Utils.getGattStatusDescription(status));

        synchronized (mCallbacks) {
            for (BluetoothLeGattCallback callback : mCallbacks) {
                callback.onServicesDiscovered(gatt, status);
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Timber.d("onCharacteristicRead: %s from status %d (%s)", characteristic.getUuid(), status, Utils.getGattStatusDescription(status));

        synchronized (mCallbacks) {
            for (BluetoothLeGattCallback callback : mCallbacks) {
                callback.onCharacteristicRead(gatt, characteristic, status);
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Timber.d("onCharacteristicWrite: %s from status %d (%s)", characteristic.getUuid(), status, Utils.getGattStatusDescription(status));

        synchronized (mCallbacks) {
            for (BluetoothLeGattCallback callback : mCallbacks) {
                callback.onCharacteristicWrite(gatt, characteristic, status);
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The log line reads the device address from gatt, so a gatt without a device would fail
        // here before any callback runs.
        Timber.d("onCharacteristicChanged: [%s] %s, this = %s", gatt.getDevice().getAddress(), characteristic.getUuid(), this);

        synchronized (mCallbacks) {
            for (BluetoothLeGattCallback callback : mCallbacks) {
                callback.onCharacteristicChanged(gatt, characteristic);
            }
        }
    }

    @Override
    public void onDescriptorRead(BluetoothLeGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Timber.d("onDescriptorRead: %s from status %d (%s)", descriptor.getUuid(), status, Utils.getGattStatusDescription(status));

        synchronized (mCallbacks) {
            for (BluetoothLeGattCallback callback : mCallbacks) {
                callback.onDescriptorRead(gatt, descriptor, status);
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothLeGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Timber.d("onDescriptorWrite: %s from status %d (%s)", descriptor.toString(), status, Utils.getGattStatusDescription(status));

        synchronized (mCallbacks) {
            for (BluetoothLeGattCallback callback : mCallbacks) {
                callback.onDescriptorWrite(gatt, descriptor, status);
            }
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothLeGatt gatt, int status) {
        Timber.d("onReliableWriteCompleted: from status %d (%s)", status, Utils.getGattStatusDescription(status));

        synchronized (mCallbacks) {
            for (BluetoothLeGattCallback callback : mCallbacks) {
                callback.onReliableWriteCompleted(gatt, status);
            }
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothLeGatt gatt, int rssi, int status) {
        Timber.d("onReadRemoteRssi: rssi %d from status %d (%s)", rssi, status, Utils.getGattStatusDescription(status));

        synchronized (mCallbacks) {
            for (BluetoothLeGattCallback callback : mCallbacks) {
                callback.onReadRemoteRssi(gatt, rssi, status);
            }
        }
    }

    @Override
    public void onMtuChanged(BluetoothLeGatt gatt, int mtu, int status) {
        Timber.d("onMtuChanged: mtu %d from status %d (%s)", mtu, status, Utils.getGattStatusDescription(status));

        // Below Lollipop the MTU event is logged and then not forwarded to any callback.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            synchronized (mCallbacks) {
                for (BluetoothLeGattCallback callback : mCallbacks) {
                    callback.onMtuChanged(gatt, mtu, status);
                }
            }
        }
    }


    /**
     * Codes carried in Message.what between enqueueAction and handleMessage; any other value is
     * ignored there.
     */
    private final int ACTION_ADD = 1;
    private final int ACTION_REMOVE = 2;

    /**
     * Runs on the main thread; returning true tells the Handler that the message was consumed.
     */
    @Override
    public boolean handleMessage(Message message) {
        BluetoothLeGattCallback callback = (BluetoothLeGattCallback)message.obj;
        synchronized (mCallbacks) {
            if(message.what == ACTION_ADD) {
                mCallbacks.add(callback);
            }
            else if (message.what == ACTION_REMOVE) {
                mCallbacks.remove(callback);
            }
        }

        return true;
    }



}
