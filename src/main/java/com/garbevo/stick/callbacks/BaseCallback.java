/*
 * No-op defaults for the shared listener events, plus the removed flag that CallbacksHolder checks
 * before every dispatch.
 */
package com.garbevo.stick.callbacks;

import com.garbevo.stick.AudioRmsParams;
import com.garbevo.stick.ConnectedDevice;
import com.garbevo.stick.SdkError;

public class BaseCallback implements IBaseCallback {

    /**
     * Starts true, so a new callback is skipped until CallbacksHolder's Handler adds it and clears
     * the flag. remove sets it back to true at once.
     */
    private boolean isRemoved = true;

    @Override
    public boolean removed() {
        return isRemoved;
    }

    @Override
    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    @Override
    public void onError(SdkError error) {
    }

    @Override
    public void onDeviceDisconnected() {
    }

    @Override
    public void onDeviceConnected() {
    }

    @Override
    public void onDeviceDetected(ConnectedDevice connectedDevice, boolean isDamaged) {
    }

    @Override
    public void onAudioRmsParams(AudioRmsParams params) {
    }
}
