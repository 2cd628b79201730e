/*
 * Keeps, per BLE address, the time of the last failed firmware update and the blocking interval
 * that follows it, both in LongPrefs, so they outlive the process. dfuFailed stamps the current
 * clock time and steps the interval up, dfuAllowed compares the clock against stamp plus interval,
 * and dfuSucceed clears the interval. All three methods are synchronized on the instance, so a
 * read and its follow-up write are never interleaved with another call.
 */
package com.dalsatra.ble_sdk.firmware_manager;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.utils.Clock;
import com.dalsatra.ble_sdk.utils.LongPrefs;

/**
 * DFU Loop (connection fail -> update back to old firmware -> connection again ...) prevention.
 * <p>Basic rules is:
 * - ble address is not blocked initially
 * - but if an update is aborted (revert or fail) then it gets blocked
 * - after blocking time is over it again allowed
 * - after update succeed blocking is removed
 * <p>
 * Blocking time according to this:
 * Fail 1: the update is not allowed for 1 second
 * Fail 2: the update is not allowed for 1 min
 * Fail 3: the update is not allowed for 1 hour
 * Fail 4: the update is not allowed for 24 hour
 * ...: the update is not allowed for 24 hour
 */
public class DfuLoopBlocker {

    /**
     * Firmware update timeout key. Will be added ble address.
     */
    final static String timeoutPrefix = "DLB.current_timeout_";
    private Clock clock;
    private LongPrefs prefs;

    public DfuLoopBlocker(@NonNull LongPrefs prefs, @NonNull Clock clock) {
        this.prefs = prefs;
        this.clock = clock;
    }

    /**
     * Check if firmware update for device with this ble address is allowed, saying in other words, it can start firmware update.
     *
     * @param bleAddress   ble address
     * @return true if device firmware update can proceed, false otherwise.
     */
    public synchronized boolean dfuAllowed(@NonNull String bleAddress) {
        // An address never seen reads 0 for both keys, so the unblock time is 0 and any
        // non-negative clock time is allowed.
        long timestamp = prefs.getLong(dfuFailedKey(bleAddress), 0L);
        long timeout = prefs.getLong(timeoutKey(bleAddress), 0L);

        long dfuAvailableTime = timestamp + timeout;
        long currentTime = clock.time();

        // Example: a first failure at time 5000 stores stamp 5000 and interval 1000, so calls
        // before 6000 return false and calls from 6000 on return true.
        return currentTime >= dfuAvailableTime;
    }

    /**
     * Save that firmware update for device with this ble address failed or aborted.
     * After that {@link #dfuAllowed(String)} call will return false until the blocking interval is over;
     * the blocking interval for the next fail is increased.
     *
     * @param bleAddress   ble address
     */
    public synchronized void dfuFailed(@NonNull String bleAddress) {
        // remember the timestamp of fail
        prefs.putLong(dfuFailedKey(bleAddress), clock.time());

        // add blocking interval to the next fail.
        long timeout = prefs.getLong(timeoutKey(bleAddress), 0L);
        // The new interval applies to this failure at once, because dfuAllowed reads it together
        // with the stamp just written.
        prefs.putLong(timeoutKey(bleAddress), newTimeout(timeout));
    }

    /**
     * Save that dfu succeed for device with this ble address.
     * <p>
     * Actually it resets the blocking interval.
     *
     * @param bleAddress   ble address
     */
    public synchronized void dfuSucceed(@NonNull String bleAddress) {
        // remove blocking time
        prefs.putLong(timeoutKey(bleAddress), 0L);
    }

    @NonNull
    private String dfuFailedKey(@NonNull String bleAddress) {
        // Stamp key; its prefix differs from timeoutPrefix, so it never collides with the interval
        // key for the same address.
        return "DLB.ble_address_" + bleAddress;
    }

    @NonNull
    private String timeoutKey(@NonNull String bleAddress) {
        return timeoutPrefix + bleAddress;
    }

    /**
     * Steps 0 to one second, one second to one minute, one minute to one hour, and anything else
     * to one day, with 1000 clock units counted as a second; a day therefore stays a day until
     * dfuSucceed resets it.
     */
    private long newTimeout(long previousTimeout) {
        final long sec = 1000L;
        final long min = 60L * sec;
        final long hour = 60L * min;
        final long day = 24L * hour;

        // A zero previous interval, as after dfuSucceed, restarts the sequence at one second.
        if (previousTimeout == 0) return sec;
        if (previousTimeout == sec) return min;
        if (previousTimeout == min) return hour;

        // default timeout
        return day;
    }
}
