/*
 * Plays theme sounds from files or raw resources through one SoundPool, checking AudioPolicy on
 * every call. A sound not yet cached is loaded asynchronously, and its callback is parked in
 * pendingLoads under the sample ID. The shared load listener runs that callback, which caches the
 * ID under a string key and calls playSound again; the second call finds the ID and plays. Only
 * resource playback records stream IDs, so stopAll stops those streams alone.
 */
package com.garbevo.base.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ThemeAudioPlayerImpl implements ThemeAudioPlayer {
    private SoundPool soundPool;
    /**
     * Keys are the absolute file path or the resource ID as decimal text; values are SoundPool
     * sample IDs.
     */
    private Map<String, Integer> loadedSounds = new HashMap<>();
    private Context context;
    private AudioPolicy audioPolicy;
    private Set<Integer> startedStreamIds = new HashSet<>();
    private Map<Integer, Runnable> pendingLoads = new HashMap<>();

    public ThemeAudioPlayerImpl(Context context, AudioPolicy audioPolicy) {
        // A limit of one stream means a new play can cut off the sound already playing.
        this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        this.soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            Runnable onLoaded = pendingLoads.remove(sampleId);
            // Status 0 means the load succeeded; the entry is removed first, so a failed load
            // leaves no callback behind.
            if (status == 0 && onLoaded != null) {
                onLoaded.run();
            }
        });
        this.context = context;
        this.audioPolicy = audioPolicy;
    }

    @Override
    public void playSound(@NonNull final File soundFile) {
        Timber.d("playSound: %s", soundFile);
        if (! audioPolicy.audioAllowed()) {
            return;
        }
        Integer soundId = getLoadedSoundId(soundFile);

        if (soundId != null) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        } else {
            // SoundPool holds one load listener, so each load registers its callback by sample ID.
            // A load that fails (nonzero status) leaves nothing cached and plays nothing.
            final int loadingId = soundPool.load(soundFile.getAbsolutePath(), 1);
            pendingLoads.put(loadingId, () -> {
                loadedSounds.put(soundFile.getAbsolutePath(), loadingId);
                // The repeated call checks the policy again, so audio turned off during the load
                // keeps the sound silent.
                playSound(soundFile);
            });
        }
    }

    @Override
    public void playSound(@RawRes final int soundResId) {
        Timber.d("playSoundResId: %d", soundResId);
        if (! audioPolicy.audioAllowed()) {
            return;
        }
        Integer soundId = getLoadedSoundId(soundResId);

        if (soundId != null) {
            int streamId = soundPool.play(soundId, 1, 1, 0, 0, 1);
            // SoundPool.play returns 0 when it fails, so only streams that started are recorded
            // for stopAll.
            if (streamId > 0) {
                startedStreamIds.add(streamId);
            }
        } else {
            final int loadingId = soundPool.load(context, soundResId, 1);
            pendingLoads.put(loadingId, () -> {
                loadedSounds.put(soundResId + "", loadingId);
                playSound(soundResId);
            });
        }
    }



    @Override
    public void stopAll() {
        for (int streamId : startedStreamIds) {
            soundPool.stop(streamId);
        }
        startedStreamIds.clear();
    }

    @Nullable
    private Integer getLoadedSoundId(@NonNull File soundFile) {
        return loadedSounds.get(soundFile.getAbsolutePath());
    }

    @Nullable
    Integer getLoadedSoundId(@RawRes int soundResId) {
        return loadedSounds.get(soundResId + "");
    }
}
