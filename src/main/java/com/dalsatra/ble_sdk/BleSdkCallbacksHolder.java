/*
 * Keeps the set of SDK listeners and acts as a single BleSdkCallback that fans each event out to
 * all of them. Registration is deferred: add and remove post a Message to a Handler, and
 * handleMessage later changes the set under its lock, on the thread whose Looper the Handler is
 * bound to. Dispatch methods run on whatever thread calls them and hold the same lock while
 * looping. A listener added just before an event can miss that event if its message has not been
 * handled yet.
 */
package com.dalsatra.ble_sdk;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuEvent;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* Class to hold callbacks for ble sdk, will send commands at them using a thread-safe handler
* Package private, not for use outside sdk
*/
class BleSdkCallbacksHolder implements BleSdkCallback, Handler.Callback {

    @NonNull private final Set<BleSdkCallback> mCallbacks = new HashSet<>();
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs this
     * holder; that thread must have one or construction throws.
     */
    @NonNull private final Handler mHandler = new Handler(this);
    /**
     * Message.what codes; any other value reaching handleMessage leaves the set unchanged.
     */
    private final int KEY_ADD = 1;
    private final int KEY_REMOVE = 2;

    public void add(BleSdkCallback listener) { sendMessage(KEY_ADD, listener); }

    public void remove(BleSdkCallback listener) { sendMessage(KEY_REMOVE, listener); }

    private void sendMessage(int what, BleSdkCallback listener) {
        // Message.obtain takes a message from the pool instead of allocating one; the listener
        // travels in obj and is cast back in handleMessage.
        final Message message = Message.obtain();
        message.what = what;
        message.obj = listener;
        mHandler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        final BleSdkCallback listener = (BleSdkCallback) message.obj;
        // This uses the same lock as the dispatch loops, so the set never changes while one of
        // them iterates; a HashSet ignores a second add of the same listener and the removal of
        // one it lacks.
        synchronized (mCallbacks) {
            if (message.what == KEY_ADD) {
                mCallbacks.add(listener);
            } else if (message.what == KEY_REMOVE) {
                mCallbacks.remove(listener);
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    public void onSdkStateChanged(BleSdkState newState) {
        synchronized (mCallbacks) {
            // Listeners run inside the lock, on the caller's thread, in HashSet order; a listener
            // that calls add or remove here only queues a message, so the loop is not disturbed.
            for (BleSdkCallback cb : mCallbacks) {
                cb.onSdkStateChanged(newState);
            }
        }
    }

    @Override
    public void onDeviceFound(@NonNull List<GarbevoScanResult> devices) {
        synchronized (mCallbacks) {
            for (BleSdkCallback cb : mCallbacks) {
                cb.onDeviceFound(devices);
            }
        }
    }

    @Override
    public void onDebugMessage(@NonNull String message) {
        synchronized (mCallbacks) {
            for (BleSdkCallback cb : mCallbacks) {
                cb.onDebugMessage(message);
            }
        }
    }

    @Override
    public void onTemperature(@NonNull List<BleTemperatureRecord> records) {
        synchronized (mCallbacks) {
            for (BleSdkCallback cb : mCallbacks) {
                cb.onTemperature(records);
            }
        }
    }

    @Override
    public void onDeviceConnected(@NonNull ConnectedDevice connectedDevice) {
        synchronized (mCallbacks) {
            for (BleSdkCallback cb : mCallbacks) {
                cb.onDeviceConnected(connectedDevice);
            }
        }

    }

    @Override
    public void onDeviceSettingsChanged(ConnectedDevice connectedDevice, DeviceSettings deviceSettings) {
        synchronized (mCallbacks) {
            for (BleSdkCallback cb : mCallbacks) {
                cb.onDeviceSettingsChanged(connectedDevice, deviceSettings);
            }
        }
    }

    @Override
    public void onError(ConnectedDevice connectedDevice, Set<Integer> errors) {
        synchronized (mCallbacks) {
            for (BleSdkCallback cb : mCallbacks) {
                cb.onError(connectedDevice, errors);
            }
        }
    }

    @Override
    public void onDfuEvent(@NonNull DfuEvent event) {
        synchronized (mCallbacks) {
            for (BleSdkCallback cb : mCallbacks) {
                cb.onDfuEvent(event);
            }
        }
    }

    @Override
    public void onKciCommandResponse(@NonNull ConnectedDevice connectedDevice, @NonNull KCICommandResponse response) {
        synchronized (mCallbacks) {
            for (BleSdkCallback cb : mCallbacks) {
                cb.onKciCommandResponse(connectedDevice, response);
            }
        }
    }

    @Override
    public void onAnalyticsEvent(String cusotmEventName, Map<String, Object> attributes) {
        synchronized (mCallbacks) {
            for (BleSdkCallback cb : mCallbacks) {
                // The name and attribute map are passed through as received, so every listener
                // gets the same map instance.
                cb.onAnalyticsEvent(cusotmEventName, attributes);
            }
        }
    }
}
