/*
 * Carries the ids of newly stored readings. The ids are copied into a list sized to the input, and
 * the getter returns that copy itself.
 */
package com.garbevo.features.thermometer.ear;

import java.util.ArrayList;
import java.util.List;

public class NewBleReadingsAvailableEvent {
    List<Long> mReadingIds;

    public NewBleReadingsAvailableEvent(List<Long> readingIds) {
        mReadingIds = new ArrayList<>(readingIds.size());
        mReadingIds.addAll(readingIds);
    }

    public List<Long> getNewReaidings() {
        return mReadingIds;
    }
}
