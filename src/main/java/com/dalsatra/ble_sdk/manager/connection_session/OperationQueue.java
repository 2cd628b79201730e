/*
 * Runs BaseOperations one at a time in the order they were added. The head is started, its GATT
 * callback is registered with the session's GattCallbackHolder, an optional timeout timer is
 * armed, and the operation reports its outcome as a Message to a main-looper Handler.
 * handleMessage and the timeout path then either retry the same operation, remove it and tell the
 * Listener, or, for a critical operation with no retries left, stop the queue and report
 * onCriticalOperationFailed. Once start has been called, later additions restart processing on
 * their own.
 */
package com.dalsatra.ble_sdk.manager.connection_session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.connection_session.operations.BaseOperation;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class OperationQueue implements Handler.Callback {

    @NonNull
    private LinkedList<BaseOperation> mQueue = new LinkedList<>();
    @Nullable Context mAppContext;

    public interface Listener {
        void onOperationResult(BaseOperation operation, boolean success);
        void onCriticalOperationFailed(BaseOperation operation);
    }
    Listener mListener;

    private Timer mOperationTimeoutTimer;
    private final Object queueLock = new Object();

    @NonNull private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Held weakly so the queue does not keep the holder alive; once it is collected, callback
     * registration and removal are skipped.
     */
    private WeakReference<GattCallbackHolder> mSessionGattCallbacksHolderWeakRef;

    /**
     * Incremented for each added operation, so ids are unique within this queue and let results
     * and timeouts be matched back to their operation.
     */
    private int operationIds = 0;

    /**
     * started is true while operations are being run and false when the queue is empty or stopped;
     * hasBeenStartedEver never goes back to false, so stop does not prevent additions from
     * restarting processing.
     */
    private boolean started = false;
    private boolean hasBeenStartedEver = false;

    public OperationQueue(@NonNull GattCallbackHolder sessionGattCallbacks, @NonNull Listener listener, @NonNull Context appContext) {
        mSessionGattCallbacksHolderWeakRef = new WeakReference<>(sessionGattCallbacks);
        mListener = listener;
        mAppContext = appContext.getApplicationContext();
    }

    /**
     * Null is ignored. The id is assigned and the operation queued under the lock; if the queue
     * was started before and is now idle, this operation begins at once, and otherwise it waits
     * behind the running head.
     */
    public void addOperation(@Nullable BaseOperation operation) {
        if (operation == null) {
            return;
        }

        synchronized (queueLock) {
            operation.setId(operationIds++);
            mQueue.add(operation);
        }
        Timber.d("add operation id %d [%s]", operation.getId(), operation.toString());

        if(hasBeenStartedEver) {
            start();
        }

    }

    /**
     * Each addOperation call already starts an idle queue, so this final start is a no-op while
     * operations are running.
     */
    public void addOperations(BaseOperation... operations) {
        for (BaseOperation operation : operations) {
            if (operation != null) {
                addOperation(operation);
            } else {
                Timber.d("addOperations: skip null operation");
            }
        }

        if (hasBeenStartedEver) {
            start();
        }
    }

    /**
     * Unregisters the operation's GATT callback before stopping it and clearing its handler, then
     * drops it from the queue.
     */
    private void remove(BaseOperation operation) {
        synchronized (queueLock) {
            if(operation.getGattCallback() != null) {
                GattCallbackHolder sessionGattCallbacks = mSessionGattCallbacksHolderWeakRef.get();
                if(sessionGattCallbacks != null) {
                    sessionGattCallbacks.remove(operation.getGattCallback());
                }
            }

            operation.stop();
            operation.setHandler(null);
            mQueue.remove(operation);
        }

        Timber.d("remove operation %d [%s] from queue", operation.getId(), operation.toString());
    }

    @Nullable
    private BaseOperation findOperation(int id) {

        synchronized (queueLock) {
            for(BaseOperation op : mQueue) {
                if(id == op.getId())
                    return op;
            }
        }
        return null;
    }

    /**
     * Does nothing while already running, so repeated calls never start a second operation in
     * parallel.
     */
    public void start() {
        if(!started) {
            started = true;
            hasBeenStartedEver = true;
            startNextOperation();
        }
    }

    /**
     * peek leaves the operation at the head until its result is handled, which is how
     * findOperation finds it and how a retry restarts the same operation. On an empty queue
     * started becomes false so a later addition can start it again.
     */
    private void startNextOperation() {

        synchronized (queueLock) {

            BaseOperation operation = mQueue.peek();
            if (operation != null) {
                startOperation(operation);
            } else {
                Timber.d("No more operations in queue");
                // done processing
                started = false;
            }
        }
    }

    /**
     * GattCallbackHolder.add only posts the registration, so the callback joins once the main
     * looper handles that message. The timer is armed before start so a timeout covers the whole
     * run of the operation.
     */
    private void startOperation(BaseOperation operation) {
        if(operation.getGattCallback() != null) {
            GattCallbackHolder sessionGattCallbacks = mSessionGattCallbacksHolderWeakRef.get();
            if(sessionGattCallbacks != null) {
                sessionGattCallbacks.add(operation.getGattCallback());
            }
        }
        if (operation.getOperationTimeout() != null) {
            startTimeoutTimer(operation.getOperationTimeout(), operation.getId());
        }
        operation.setHandler(mHandler);
        Timber.d("Start operation: %d %s", operation.getId(), operation.toString());
        operation.start();
    }

    /**
     * Cancels the timer and stops and detaches every queued operation but leaves them in the
     * queue; a later addition or start begins again from the head, and clear empties the queue.
     */
    public void stop() {

        started = false;

        stopTimeoutTimer();

        synchronized (queueLock) {
            for (BaseOperation operation : mQueue) {
                operation.stop();
                operation.setHandler(null);
                BluetoothLeGattCallback callback = operation.getGattCallback();
                if(callback != null) {
                    GattCallbackHolder sessionGattCallbacks = mSessionGattCallbacksHolderWeakRef.get();
                    if(sessionGattCallbacks != null) {
                        sessionGattCallbacks.remove(callback);
                    }
                }
            }
        }
    }

    /**
     * Only empties the list; it neither stops the operations nor unregisters their callbacks,
     * which stop does.
     */
    public void clear() {
        synchronized (queueLock) {
            mQueue.clear();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        stopTimeoutTimer();

        OperationResult result = OperationResult.from(message);
        Timber.d("handleMessage: %s", result.toString());

        BaseOperation operation = findOperation(result.getOperationId());
        if (operation != null) {
            // A critical operation with no retries left stops the whole queue before the listener
            // is told, so no next operation is started below.
            if(!result.isSuccess() &&
                    operation.getRetryCount() == 0 &&
                    operation.isCritical()) {
                // no more tries for critical operation
                stop();
                mListener.onCriticalOperationFailed(operation);
                remove(operation);
            } else if (!result.isSuccess() && operation.getRetryCount() > 0){
                // still has more tries for this operation
                Timber.d("Retry operation [%s], retryCount: %d", operation.toString(),operation.getRetryCount());
                operation.descreaseRetryCount();
            } else {
                // Reached on success, or on a final failure of a non-critical operation, with
                // result.isSuccess() telling which.
                mListener.onOperationResult(operation, result.isSuccess());
                remove(operation);
            }
        }

        if (started) {
            startNextOperation();
        }
        // Returning false lets the Handler run its own handleMessage as well, which for a plain
        // Handler does nothing.
        return false;
    }

    /**
     * Setting the field to null makes the identity check in any runnable the timer already posted
     * fail, so that timeout is ignored.
     */
    private void stopTimeoutTimer() {
        if(mOperationTimeoutTimer != null) {
            mOperationTimeoutTimer.cancel();
            mOperationTimeoutTimer.purge();
            mOperationTimeoutTimer = null;
        }
    }

    /**
     * Each call cancels the previous timer and starts a new Timer, with its own thread, for the
     * given operation id.
     */
    private void startTimeoutTimer(long operationTimeout, final int operationId) {

        stopTimeoutTimer();

        final Timer timer = new Timer();
        mOperationTimeoutTimer = timer;
        // The timer's own thread only posts the timeout to the main looper, where results are
        // handled too. A timeout whose timer was stopped before it ran there is dropped.
        mOperationTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOperationTimeoutTimer == timer) {
                            operationTimedOut(operationId);
                        }
                    }
                });
            }
        }, operationTimeout);

    }

    /**
     * Runs on the main thread. While retries remain, the count is decremented and the operation
     * restarted directly, which also re-arms the timer; the holder's set keeps its callback
     * registered only once.
     */
    private void operationTimedOut(int timedoutOperationId) {

        Timber.d("Operation %d timed out", timedoutOperationId);

        BaseOperation operation = findOperation(timedoutOperationId);
        if(operation != null && operation.getRetryCount() > 0) {
            Timber.d("Retry operation [%s], retryCount: %d", operation.toString(), operation.getRetryCount());
            operation.descreaseRetryCount();
            startOperation(operation); // this will start the timeout timer again for timeout
        } else if (operation != null) {
            // Removed before the listener is told, so the failed operation is no longer in the
            // queue when onCriticalOperationFailed runs.
            remove(operation);
            if(!operation.isCritical()) {
                // A non-critical operation that times out for the last time is not reported to the
                // listener; the queue just moves on to the next operation.
                startNextOperation();
            } else {
                stop();
                mListener.onCriticalOperationFailed(operation);
            }

        }
    }


}
