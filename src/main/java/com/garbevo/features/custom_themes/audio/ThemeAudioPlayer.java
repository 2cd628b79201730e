/*
 * Declares playback of theme sounds from a file or a raw resource id, and stopping all of them
 * together.
 */
package com.garbevo.features.custom_themes.audio;

import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

import java.io.File;

public interface ThemeAudioPlayer {
    void playSound(@NonNull File audioFile);

    void playSound(@RawRes int resourceId);

    void stopAll();
}
