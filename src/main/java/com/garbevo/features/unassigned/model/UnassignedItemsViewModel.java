/*
 * Contract the screen uses to build list items from unassigned readings, load reading batches,
 * mark the current batch processed and track readings announced as new.
 */
package com.garbevo.features.unassigned.model;

import java.util.List;

import rx.Observable;

public interface UnassignedItemsViewModel {

    Observable<List<UnassignedItem>> getUnassignedListItems(boolean inCelsius);
    Observable<ReadingsBatch> getBatch();

    Observable<ReadingsBatch> fetchAllBatch();
    Observable<ReadingsBatch> fetchBatch();

    Observable<Integer> markReadingsBatchAsProcessed();
    Observable<List<Long>> fetchFreshReadings();
    void clearFreshReadings();

    void unregister();
}
