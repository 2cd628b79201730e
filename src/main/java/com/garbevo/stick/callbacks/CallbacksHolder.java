/*
 * Keeps two listener sets, reading and calibration, and is itself a listener that fans each event
 * out to them. Adds and removes are not applied directly: they post messages to a Handler on the
 * holder's own thread, and handleMessage changes the sets under their locks. Dispatch locks the
 * target set and skips any callback whose removed flag is true, so remove silences a callback
 * before its queued removal runs. Events shared by both kinds reach reading listeners first, then
 * calibration ones.
 */
package com.garbevo.stick.callbacks;

import android.os.Handler;
import android.os.Message;

import com.garbevo.stick.AudioRmsParams;
import com.garbevo.stick.ConnectedDevice;
import com.garbevo.stick.IntermediateCalibrationParams;
import com.garbevo.stick.PredictedTemperature;
import com.garbevo.stick.PredictorEvent;
import com.garbevo.stick.SdkError;
import com.garbevo.stick.Temperature;

import java.util.HashSet;
import java.util.Set;

public class CallbacksHolder implements IReadingCallback, ICalibrationCallback, Handler.Callback {

    /**
     * arg1 picks the target set, and what picks add or remove.
     */
    private static final int ARG1_READING = 10;
    private static final int ARG1_CALIBRATION = 20;
    private static final int WHAT_ADD = 1;
    private static final int WHAT_REMOVE = 2;

    /**
     * HashSet, so a duplicate add keeps one entry and dispatch order is unspecified. Each set is
     * also the lock guarding itself.
     */
    final Set<ReadingCallback> readingCallbacks = new HashSet<>();
    final Set<CalibrationCallback> calibrationCallbacks = new HashSet<>();

    /**
     * Bound to the Looper of the thread that constructs the holder. Adds and removes from any
     * thread are applied there in posting order.
     */
    private Handler handler = new Handler(this);

    public void add(ReadingCallback callback) {
        // Only queues the add. The callback keeps removed=true and gets no events until the
        // message is handled.
        handler.obtainMessage(WHAT_ADD, ARG1_READING, 0, callback).sendToTarget();
    }

    public void remove(ReadingCallback callback) {
        // The flag is set before queuing. An event dispatched before the message is handled finds
        // the callback still in the set but with removed() true, so it is skipped.
        callback.setRemoved(true);
        handler.obtainMessage(WHAT_REMOVE, ARG1_READING, 0, callback).sendToTarget();
    }

    public void add(CalibrationCallback callback) {
        handler.obtainMessage(WHAT_ADD, ARG1_CALIBRATION, 0, callback).sendToTarget();
    }

    public void remove(CalibrationCallback callback) {
        callback.setRemoved(true);
        handler.obtainMessage(WHAT_REMOVE, ARG1_CALIBRATION, 0, callback).sendToTarget();
    }

    @Override
    public void onError_CheckIfAdapterConnected() {
        // The lock is held while calling out. A listener calling add or remove only queues a
        // message, so the set never changes during iteration.
        synchronized (calibrationCallbacks) {
            for (ICalibrationCallback callback : calibrationCallbacks) {
                if (! callback.removed()) {
                    callback.onError_CheckIfAdapterConnected();
                }
            }
        }
    }

    @Override
    public void onError_CheckIfAdapterDisconnected() {
        synchronized (calibrationCallbacks) {
            for (ICalibrationCallback callback : calibrationCallbacks) {
                if (! callback.removed()) {
                    callback.onError_CheckIfAdapterDisconnected();
                }
            }
        }
    }

    @Override
    public void onCalibrationHalfComplete(IntermediateCalibrationParams intermediateParams) {
        synchronized (calibrationCallbacks) {
            for (ICalibrationCallback callback : calibrationCallbacks) {
                if (! callback.removed()) {
                    callback.onCalibrationHalfComplete(intermediateParams);
                }
            }
        }
    }

    @Override
    public void onCalibrationComplete() {
        synchronized (calibrationCallbacks) {
            for (ICalibrationCallback callback : calibrationCallbacks) {
                if (! callback.removed()) {
                    callback.onCalibrationComplete();
                }
            }
        }
    }

    @Override
    public void onTemperature(Temperature temperature) {
        synchronized (readingCallbacks) {
            for (IReadingCallback callback : readingCallbacks) {
                if (! callback.removed()) {
                    callback.onTemperature(temperature);
                }
            }
        }
    }

    @Override
    public void onPredictorEvent(PredictorEvent predictorEvent) {
        synchronized (readingCallbacks) {
            for (IReadingCallback callback : readingCallbacks) {
                if (! callback.removed()) {
                    callback.onPredictorEvent(predictorEvent);
                }
            }
        }
    }

    @Override
    public void onReadingComplete(PredictedTemperature predictedTemperature) {
        synchronized (readingCallbacks) {
            for (IReadingCallback callback : readingCallbacks) {
                if (! callback.removed()) {
                    callback.onReadingComplete(predictedTemperature);
                }
            }
        }
    }

    @Override
    public void onDeviceConnected() {
        // Device events reach both sets, reading listeners first.
        synchronized (readingCallbacks) {
            for (IBaseCallback callback : readingCallbacks) {
                if (! callback.removed()) {
                    callback.onDeviceConnected();
                }
            }
        }

        // Each set has its own lock, so the two loops are not atomic as a pair.
        synchronized (calibrationCallbacks) {
            for (IBaseCallback callback : calibrationCallbacks) {
                if (! callback.removed()) {
                    callback.onDeviceConnected();
                }
            }
        }
    }

    @Override
    public void onDeviceDisconnected() {
        synchronized (readingCallbacks) {
            for (IBaseCallback callback : readingCallbacks) {
                if (! callback.removed()) {
                    callback.onDeviceDisconnected();
                }
            }
        }

        synchronized (calibrationCallbacks) {
            for (IBaseCallback callback : calibrationCallbacks) {
                if (! callback.removed()) {
                    callback.onDeviceDisconnected();
                }
            }
        }
    }

    @Override
    public void onDeviceDetected(ConnectedDevice connectedDevice, boolean isDamaged) {
        synchronized (readingCallbacks) {
            for (IBaseCallback callback : readingCallbacks) {
                if (! callback.removed()) {
                    callback.onDeviceDetected(connectedDevice, isDamaged);
                }
            }
        }

        synchronized (calibrationCallbacks) {
            for (IBaseCallback callback : calibrationCallbacks) {
                if (! callback.removed()) {
                    callback.onDeviceDetected(connectedDevice, isDamaged);
                }
            }
        }
    }

    @Override
    public void onError(SdkError error) {
        synchronized (readingCallbacks) {
            for (IBaseCallback callback : readingCallbacks) {
                if (! callback.removed()) {
                    callback.onError(error);
                }
            }
        }

        synchronized (calibrationCallbacks) {
            for (IBaseCallback callback : calibrationCallbacks) {
                if (! callback.removed()) {
                    callback.onError(error);
                }
            }
        }
    }

    @Override
    public void onAudioRmsParams(AudioRmsParams params) {
        synchronized (readingCallbacks) {
            for (IBaseCallback callback : readingCallbacks) {
                if (! callback.removed()) {
                    callback.onAudioRmsParams(params);
                }
            }
        }

        synchronized (calibrationCallbacks) {
            for (IBaseCallback callback : calibrationCallbacks) {
                if (! callback.removed()) {
                    callback.onAudioRmsParams(params);
                }
            }
        }
    }

    //<editor-fold desc="IBaseCallback">

    @Override
    public boolean removed() {
        // The holder is never treated as removed, and setRemoved ignores its argument. Both exist
        // only to satisfy the interface.
        return false;
    }

    @Override
    public void setRemoved(boolean removed) {
    }

    //</editor-fold>

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the Handler's thread and is the only place the sets change. Any unrecognised
        // what or arg1 value changes nothing.
        if (msg.what == WHAT_ADD) {
            if (msg.arg1 == ARG1_READING) {
                ReadingCallback c = (ReadingCallback) msg.obj;
                synchronized (readingCallbacks) {
                    readingCallbacks.add(c);
                }
                // Cleared after insertion, so events start only once the callback is in the set.
                // Example: remove(c) right after add(c) sets removed=true first, this line then
                // sets it false, and the queued remove drops c afterwards.
                c.setRemoved(false);
            } else if (msg.arg1 == ARG1_CALIBRATION) {
                CalibrationCallback c = (CalibrationCallback) msg.obj;
                synchronized (calibrationCallbacks) {
                    calibrationCallbacks.add(c);
                }
                c.setRemoved(false);
            }
        } else if (msg.what == WHAT_REMOVE) {
            if (msg.arg1 == ARG1_READING) {
                // Removal leaves the flag true as remove() set it. Only a later handled add clears
                // it.
                IReadingCallback c = (IReadingCallback) msg.obj;
                synchronized (readingCallbacks) {
                    readingCallbacks.remove(c);
                }
            } else if (msg.arg1 == ARG1_CALIBRATION) {
                ICalibrationCallback c = (ICalibrationCallback) msg.obj;
                synchronized (calibrationCallbacks) {
                    calibrationCallbacks.remove(c);
                }
            }
        }
        // The message is reported as handled in every case, including unrecognised ones.
        return true;
    }
}
