/*
 * Decides whether a sound may play right now by combining a master audio switch with an optional
 * quiet window, night mode, set as a from and a to hour-minute pair. The constructor loads every
 * setting from SharedPreferences once, with defaults of audio on, night mode off and a 21:00 to
 * 09:00 window. Each setter changes the in-memory value and writes it back with apply(), which
 * saves asynchronously. audioAllowed() reads the device clock and hands the hour and minute to the
 * package-visible overload, which tests can call with fixed times.
 */
package com.garbevo.base.audio;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import java.util.Calendar;
import java.util.Date;

/**
 * Define rules for playing an audio (according to night mode)
 */
public class AudioPolicy {
    /**
     * Read once in the constructor; later reads use the fields, so edits made to these preferences
     * elsewhere are not seen until a new instance is built.
     */
    private SharedPreferences prefs;
    private boolean audioEnabled;
    private boolean nightmodeEnabled;
    /**
     * Created in the constructor and changed in place by the time setters; getNightModeRange hands
     * out this same object, so a caller holding it sees later changes.
     */
    private NightModeRange nightModeRange;

    public static class NightModeRange {
        int fromHour, fromMinute;
        int toHour, toMinute;

        public int getFromHour() {
            return fromHour;
        }

        public int getFromMinute() {
            return fromMinute;
        }

        public int getToHour() {
            return toHour;
        }

        public int getToMinute() {
            return toMinute;
        }
    }

    /**
     * Renaming a key makes values saved under the old name unreachable, and the defaults apply
     * again.
     */
    static final String KEY_AUDIO_ENABLED = "com.garbevo.audio.policy.audio.enabled";
    static final String KEY_NIGHT_MODE_ENABLED = "com.garbevo.audio.policy.night.mode.enabled";
    static final String KEY_NIGHT_MODE_HOUR_FROM = "com.garbevo.audio.policy.night.mode.from.hour";
    static final String KEY_NIGHT_MODE_MINUTE_FROM = "com.garbevo.audio.policy.night.mode.from.minute";
    static final String KEY_NIGHT_MODE_HOUR_TO = "com.garbevo.audio.policy.night.mode.to.hour";
    static final String KEY_NIGHT_MODE_MINUTE_TO = "com.garbevo.audio.policy.night.mode.to.minute";

    public AudioPolicy(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
        this.audioEnabled = prefs.getBoolean(KEY_AUDIO_ENABLED, true);
        this.nightmodeEnabled = prefs.getBoolean(KEY_NIGHT_MODE_ENABLED, false);
        this.nightModeRange = new NightModeRange();
        // The default from time is later than the default to time, so the default window wraps
        // past midnight.
        nightModeRange.fromHour = prefs.getInt(KEY_NIGHT_MODE_HOUR_FROM, 21); // 9 PM
        nightModeRange.fromMinute = prefs.getInt(KEY_NIGHT_MODE_MINUTE_FROM, 0);
        nightModeRange.toHour = prefs.getInt(KEY_NIGHT_MODE_HOUR_TO, 9); // 9 AM
        nightModeRange.toMinute = prefs.getInt(KEY_NIGHT_MODE_MINUTE_TO, 0);
    }

    public boolean audioAllowed() {
        Calendar calendar = Calendar.getInstance();
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);
        return audioAllowed(nowHour, nowMinute);
    }

    @VisibleForTesting
    boolean audioAllowed(int nowHour, int nowMinute) {
        boolean soundAllowed = audioEnabled;
        if (nightmodeEnabled) {
            // The night window can only narrow what the master switch allows. Example with the
            // defaults and night mode on: 23:30 is inside, giving false; 12:00 is outside, giving
            // audioEnabled as it stands.
            soundAllowed &= ! isInsideNightmodeRange(nowHour, nowMinute);
        }
        return soundAllowed;
    }

    public void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
        prefs.edit().putBoolean(KEY_AUDIO_ENABLED, audioEnabled).apply();
    }

    public boolean getAudioEnabled() {
        return audioEnabled;
    }

    public boolean getNightmodeEnabled() {
        return nightmodeEnabled;
    }

    public void setNightModeEnabled(boolean enable) {
        this.nightmodeEnabled = enable;
        prefs.edit().putBoolean(KEY_NIGHT_MODE_ENABLED, enable).apply();
    }

    @NonNull
    public NightModeRange getNightModeRange() {
        return nightModeRange;
    }

    public void setNightmodeFromTime(int hour, int minute) {
        if (nightModeRange == null) {
            nightModeRange = new NightModeRange();
        }
        nightModeRange.fromHour = hour;
        nightModeRange.fromMinute = minute;
        save(nightModeRange);
    }

    public void setNightmodeToTime(int hour, int minute) {
        if (nightModeRange == null) {
            nightModeRange = new NightModeRange();
        }
        nightModeRange.toHour = hour;
        nightModeRange.toMinute = minute;
        save(nightModeRange);
    }

    /**
     * All four values go into one edit, so setting one end of the window also rewrites the other
     * end from the in-memory range.
     */
    private void save(NightModeRange nightModeRange) {
        prefs.edit().putInt(KEY_NIGHT_MODE_HOUR_FROM, nightModeRange.fromHour)
                .putInt(KEY_NIGHT_MODE_MINUTE_FROM, nightModeRange.fromMinute)
                .putInt(KEY_NIGHT_MODE_HOUR_TO, nightModeRange.toHour)
                .putInt(KEY_NIGHT_MODE_MINUTE_TO, nightModeRange.toMinute)
                .apply();
    }

    /**
     * Checks whether the given time lies inside the night mode range;
     * a range whose From time is not before its To time wraps over midnight.
     */
    @VisibleForTesting
    boolean isInsideNightmodeRange(int nowHour, int nowMinute) {
        Date nowTime;
        Date fromTime;
        Date toTime;
        Calendar calendar = Calendar.getInstance();

        // Seconds are zeroed, and all three times come from one Calendar, so they share date and
        // milliseconds and differ only in hour and minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, nowHour);
        calendar.set(Calendar.MINUTE, nowMinute);
        nowTime = calendar.getTime();

        calendar.set(Calendar.HOUR_OF_DAY, nightModeRange.getFromHour());
        calendar.set(Calendar.MINUTE, nightModeRange.getFromMinute());
        fromTime = calendar.getTime();

        calendar.set(Calendar.HOUR_OF_DAY, nightModeRange.getToHour());
        calendar.set(Calendar.MINUTE, nightModeRange.getToMinute());
        toTime = calendar.getTime();

        // Comparisons are strict, so both ends count as outside. Wrapping example, 21:00 to 09:00:
        // 23:30 is after from, so inside; 09:00 is neither before to nor after from, so outside.
        // When from equals to, every minute except that one counts as inside.
        if (fromTime.before(toTime)) {
            return nowTime.after(fromTime) && nowTime.before(toTime);
        } else {
            return nowTime.before(toTime) || nowTime.after(fromTime);
        }
    }
}
