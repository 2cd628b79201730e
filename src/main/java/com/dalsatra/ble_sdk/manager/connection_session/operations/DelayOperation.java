/*
 * Finishes successfully after a fixed delay, using a java.util.Timer. A delay of zero or less
 * leaves mDelayTime null, so start reports success at once and no timeout is set.
 */
package com.dalsatra.ble_sdk.manager.connection_session.operations;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class DelayOperation extends BaseOperation {
    private Timer mDelayTimer;
    private Long mDelayTime;

    public static DelayOperation create(long delayTimeInMillis){
        return new DelayOperation(delayTimeInMillis);
    }

    private DelayOperation(long delayTimeInMillis) {
        if (delayTimeInMillis > 0) {
            mDelayTime = delayTimeInMillis;
            // The timeout is twice the delay, computed as a left shift by one: a 1000 ms delay
            // gives a 2000 ms timeout, which keeps it longer than the delay it guards.
            setOperationTimeout(delayTimeInMillis << 1);
        }
    }

    @Override
    public void start() {
        if (mDelayTime == null){
            reportResult(true);
        }else{
            startDelayTimer(mDelayTime);
        }
    }

    private void startDelayTimer(long millis) {
        // Any timer from an earlier start is cancelled, so a restart cannot report twice.
        stopDelayTimer();
        mDelayTimer = new Timer();
        mDelayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread; reportResult hands the result to the
                // Handler's thread through sendMessage.
                stopDelayTimer();
                reportResult(true);
            }
        }, millis);
    }

    private void stopDelayTimer() {
        if (mDelayTimer != null) {
            mDelayTimer.cancel();
            mDelayTimer.purge();
            mDelayTimer = null;
        }
    }

    @Override
    public void stop() {
        stopDelayTimer();
    }

    @Override
    public String toString() {
        // When the delay was not positive, %d receives null and the output shows "null".
        return String.format(Locale.US, "DelayOperation {delay = %d}", mDelayTime);
    }

    @Override
    public BluetoothLeGattCallback getGattCallback() {
        return null;
    }
}
