/*
 * Graph point whose x is the reading's position index, carrying its entry id and real timestamp
 * for date labels and taps.
 */
package com.garbevo.features.illness_history.temperature_graph;

import com.jjoe64.graphview.series.DataPoint;

public class ReadingDataPoint extends DataPoint {

    /**
     * Sample data sets this to -1.
     */
    private long entryId;
    private long timestamp;

    public ReadingDataPoint(long entryId, int xValue, long timestamp, float yValue) {
        super(xValue, yValue);
        this.entryId = entryId;
        this.timestamp = timestamp;
    }

    public long getEntryId() {
        return entryId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
