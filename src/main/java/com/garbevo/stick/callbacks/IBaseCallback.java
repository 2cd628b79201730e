/*
 * Package-private contract shared by reading and calibration listeners: the removed flag
 * CallbacksHolder filters on, plus device, error and audio RMS events.
 */
package com.garbevo.stick.callbacks;

import com.garbevo.stick.AudioRmsParams;
import com.garbevo.stick.ConnectedDevice;
import com.garbevo.stick.SdkError;

interface IBaseCallback {

    boolean removed();
    void setRemoved(boolean removed);

    void onError(SdkError error);
    void onDeviceDisconnected();
    void onDeviceConnected();
    void onDeviceDetected(ConnectedDevice connectedDevice, boolean isDamaged);
    void onAudioRmsParams(AudioRmsParams params);
}
