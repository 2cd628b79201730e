/*
 * Keeps the most recent matched scan results keyed by device address and forgets any not seen
 * within six seconds. add inserts new addresses or refreshes the timestamp of known ones. Every
 * read first prunes stale entries.
 */
package com.dalsatra.ble_sdk.manager.scanner;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ScanResultList {

    /**
     * Lifetime in milliseconds: an entry seen at 1000 is still returned at 7000 but dropped at
     * 7001.
     */
    private final long TIME_TO_LIVE = 6000;
    private HashMap<String, GarbevoScanResult> scanResults;

    public ScanResultList() {
        scanResults = new HashMap<>();
    }

    /**
     * A repeat address keeps the first stored object, including its name and RSSI, and only takes
     * the newer found time.
     */
    public void add (@NonNull GarbevoScanResult scanResult) {
        GarbevoScanResult existingDevice =
                scanResults.get(scanResult.getDevice().getDevice().getAddress());

        if (existingDevice == null) {
            scanResults.put(scanResult.getDevice().getDevice().getAddress(), scanResult);
        } else {
            existingDevice.setFoundTimestamp(scanResult.getFoundTimestamp());
        }
    }

    public void add (@NonNull List<GarbevoScanResult> scanResults) {
        for (GarbevoScanResult scanResult : scanResults) {
            add(scanResult);
        }
    }

    @Nullable
    public GarbevoScanResult withAddress(@NonNull String address) {
        clearOldEntries();
        return scanResults.get(address);
    }

    /**
     * Removes through the key iterator, which allows deleting entries while iterating over the
     * map.
     */
    private void clearOldEntries() {
        Iterator<String> i = scanResults.keySet().iterator();
        while (i.hasNext()) {
            String address = i.next();
            GarbevoScanResult scanResult = scanResults.get(address);
            if (System.currentTimeMillis() - scanResult.getFoundTimestamp() > TIME_TO_LIVE) {
                i.remove();
            }
        }
    }

    private List<GarbevoScanResult> getScanResults() {
        clearOldEntries();

        List<GarbevoScanResult> results = new ArrayList<>(scanResults.size());
        Iterator<String> i = scanResults.keySet().iterator();
        while (i.hasNext()) {
            results.add(scanResults.get(i.next()));
        }
        return results;
    }
}
