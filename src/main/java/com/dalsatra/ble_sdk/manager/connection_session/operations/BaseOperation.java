/*
 * Holds the state shared by queued BLE operations and the single way they finish. Subclasses
 * implement start, stop and getGattCallback, and finish by calling reportResult, which posts an
 * OperationResult message tagged with this operation's id to the Handler given through setHandler.
 * The setters return this, so options chain, as in create(...).critical().setRetryCount(2).
 */
package com.dalsatra.ble_sdk.manager.connection_session.operations;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.connection_session.OperationResult;

public abstract class BaseOperation {
    private int id;
    private Handler queueHandler;
    private boolean isCritical = false;
    /**
     * Stays null until setOperationTimeout is called, which lets getOperationTimeout tell "no
     * timeout" apart from any number.
     */
    private Long operationTimeout = null;
    private int retryCount = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHandler(Handler handler) {
        this.queueHandler = handler;
    }

    public BaseOperation critical() {
        return setCritical(true);
    }

    public BaseOperation nonCritical() {
        return setCritical(false);
    }

    public boolean isCritical() {
        return isCritical;
    }

    public BaseOperation setCritical(boolean critical) {
        isCritical = critical;
        return this;
    }

    protected void reportResult(boolean success) {
        // setHandler must have been called first: with no handler this call throws, and with no
        // setId the message carries id 0.
        queueHandler.sendMessage(OperationResult.createMessage(id, success));
    }

    @Nullable
    public Long getOperationTimeout() {
        return operationTimeout;
    }

    public BaseOperation setOperationTimeout(long to) {
        operationTimeout = to;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public BaseOperation setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public void descreaseRetryCount() {
        // Lowers the count by one on each call; nothing here stops it at zero.
        retryCount--;
    }


    public abstract BluetoothLeGattCallback getGattCallback();
    public abstract void start();
    public abstract void stop();
}
