/*
 * Prepares the phone's music stream for playback through a wired headset and undoes it afterwards,
 * and starts and stops native audio and log file writers. prepareBeforePlaying requests audio
 * focus and, only when it is granted, routes audio to the headset, raises the volume to maximum
 * and logs the device's audio effects; restoreAfterPlaying puts the saved volume back and abandons
 * focus. prevVolume is the state shared by setVolumeToMax and restoreAfterPlaying. closeWriters
 * gathers the file paths the native side reports for the writers openWriters started.
 */
package com.garbevo.stick;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class AudioHelper implements AudioManager.OnAudioFocusChangeListener {

    private Context appContext;
    private AudioManager audioManager;
    /**
     * Never reassigned here, so every focus request and every volume read or write acts on the
     * music stream.
     */
    private int stream = AudioManager.STREAM_MUSIC;
    /**
     * -1 means no volume is saved; any value of 0 or more is the volume restoreAfterPlaying puts
     * back.
     */
    private int prevVolume = -1;

    public static AudioHelper create(@NonNull Context context) {
        return new AudioHelper(context);
    }

    private AudioHelper(@NonNull Context context) {
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /*
        Requests audio focus and, if granted, routes audio to the headset
         at maximum volume.
     */
    public boolean prepareBeforePlaying() {
        // When focus is denied, routing and volume are left untouched, so restoreAfterPlaying will
        // find nothing saved and only abandon focus.
        boolean audioFocus = requestAudioFocus();

        if (audioFocus) {
            routeAudioToHeadset();
            setVolumeToMax();
            examineAudioEffects();
        }

        return audioFocus;
    }

    private void examineAudioEffects() {
        AudioEffect.Descriptor[] effects = AudioEffect.queryEffects();

        Timber.d("examineAudioEffects: found %d effects", effects != null ? effects.length : 0);

        // queryEffects can return null, so both the count and the loop guard against it.
        if (effects != null) {
            for (AudioEffect.Descriptor effect : effects) {
                Timber.d("name: %s, implementor: %s, connect mode: %s",
                        effect.name, effect.implementor, effect.connectMode);
            }
        }

        // AutomaticGainControl, AcousticEchoCanceler and NoiseSuppressor exist from API 16, so
        // older platforms skip these checks.
        if (Build.VERSION.SDK_INT >= 16) {
            Timber.d("AGC available: %s", AutomaticGainControl.isAvailable() ? "YES" : "NO");
            Timber.d("AEC available: %s", AcousticEchoCanceler.isAvailable() ? "YES" : "NO");
            Timber.d("NS available: %s", NoiseSuppressor.isAvailable() ? "YES" : "NO");
        }

        if (Build.VERSION.SDK_INT >= 17) {
            String outputSampleRate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            String framesPerBuffer = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            Timber.d("optimal Sample Rate: %s, optimal frames per buffer: %s", outputSampleRate, framesPerBuffer);
        }
    }

    /**
     * Puts back the volume setVolumeToMax saved, once; without a saved volume the stream is left
     * as it is.
     */
    public void restoreAfterPlaying() {
        if (prevVolume >= 0) {
            audioManager.setStreamVolume(stream, prevVolume, 0);
            // Clearing the saved value makes a repeated call leave the volume alone instead of
            // setting it back again.
            prevVolume = -1;
        }
        audioManager.abandonAudioFocus(this);
    }

    private void routeAudioToHeadset() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setWiredHeadsetOn(true);
    }

    private boolean requestAudioFocus() {
        int focusRequestResult = audioManager.requestAudioFocus(this, stream,
                AudioManager.AUDIOFOCUS_GAIN);

        if (focusRequestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Timber.d("Audio focus NOT granted");
            return false;
        } else {
            Timber.d("Audio focus granted");
            return true;
        }
    }

    /**
     * Saves the current volume before the first raise so restoreAfterPlaying can put it back; a
     * later raise keeps that saved volume.
     */
    public boolean setVolumeToMax() {
        Timber.d("setVolumeToMax");

        // Only the first raise saves: with a current volume of 7 and a maximum of 15, prevVolume
        // becomes 7, and a second call, now reading 15, keeps 7.
        int maxVolume = audioManager.getStreamMaxVolume(stream);
        if (prevVolume < 0) {
            prevVolume = audioManager.getStreamVolume(stream);
        }

        logVolume("before volume -> max");

        // Rise volume to maximum
        audioManager.setStreamVolume(stream, maxVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        logVolume("after volume -> max");

        // Re-reads the stream so the result reflects what the system actually applied, not what
        // was requested.
        return audioManager.getStreamVolume(stream) == audioManager.getStreamMaxVolume(stream);
    }

    public void logVolume(@Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            Timber.d("logVolume: volume %d", audioManager.getStreamVolume(stream));
        } else {
            Timber.d("%s: logVolume: volume %d", text, audioManager.getStreamVolume(stream));
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Timber.d("Audio focus change");

        // All three loss kinds are only logged; playback, routing and volume are not changed here.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            Timber.d("Audio focus lost");
        }
    }

    public void openWriters() {
        File dir = appContext.getExternalFilesDir(null);

        // getExternalFilesDir returns null when shared storage is unavailable, and nothing is
        // opened in that case.
        if (dir == null || !dir.exists()) {
            Timber.e("can not open folder");
            return;
        }

        // One timestamp names all three files, so the files of one session share a suffix.
        long timestamp = System.currentTimeMillis();
        File inputFile = new File(dir, "input_" + timestamp + ".raw");
        File outputFile = new File(dir, "output_" + timestamp + ".raw");

        File logFile = new File(dir, "native_" + timestamp + ".log");

        Timber.d("open files:\ninput: " + inputFile.getAbsolutePath() + "\noutput: " + outputFile.getAbsolutePath());

        Jni.openLoggerWriter(logFile.getAbsolutePath());
        Jni.openAudioWriters(inputFile.getAbsolutePath(), outputFile.getAbsolutePath());
    }

    public List<File> closeWriters() {
        String[] audioFiles = Jni.closeAudioWriters();
        String logFile = Jni.closeLoggerWriter();

        // Capacity 3 covers the two audio files and the log file; empty paths are skipped, so
        // fewer may be returned.
        List<File> files = new ArrayList<>(3);

        for (String s : audioFiles) {
            if (!TextUtils.isEmpty(s)) {
                files.add(new File(s));
            }
        }

        if (!TextUtils.isEmpty(logFile)) {
            files.add(new File(logFile));
        }
        return files;
    }
}
