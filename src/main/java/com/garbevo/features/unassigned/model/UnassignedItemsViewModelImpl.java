/*
 * Turns unassigned readings from the DataStore into display items and reading batches.
 * getUnassignedListItems formats every unassigned entry into header, day section and reading
 * items. fetchBatch loads a recent or fallback batch in the background and pushes it into a
 * BehaviorSubject, and markReadingsBatchAsProcessed later consumes that subject's latest value.
 * Fresh reading ids arrive through EventBus, so the object registers on construction and
 * unregister must be called when it is no longer used.
 */
package com.garbevo.features.unassigned.model;

import android.content.Context;

import com.garbevo.R;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.thermometer.ear.NewBleReadingsAvailableEvent;
import com.garbevo.utils.GarbevoDateUtils;
import com.garbevo.utils.GarbevoUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

class UnassignedItemsViewModelImpl implements UnassignedItemsViewModel {


    /**
     * 12 hours in milliseconds (43,200,000); readings newer than now minus this count as recent.
     */
    private static final long RECENT_READINGS_INTERVAL_MILLIS = 12 * 60 * 60 * 1000;

    private Context context;
    private DataStore dataStore;

    private BehaviorSubject<ReadingsBatch> batchSubject = BehaviorSubject.create();
    private List<Long> freshTempIds = Collections.synchronizedList(new ArrayList<>());
    private DateFormat dateFormat = new SimpleDateFormat("EEEE MMM d", Locale.getDefault());
    private SimpleDateFormat timeFormatter = new SimpleDateFormat("h:mm a", Locale.getDefault());

    UnassignedItemsViewModelImpl(Context context, DataStore dataStore) {
        EventBus.getDefault().register(this);
        this.context = context;
        this.dataStore = dataStore;
    }

    @Override
    public Observable<List<UnassignedItem>> getUnassignedListItems(boolean inCelsius) {
        return fetchAllBatch().map(displayBatch -> items(displayBatch.getEntries(), inCelsius));
    }

    private List<UnassignedItem> items(List<ReadingEntry> unassignedReadings, boolean isCelsiusUnit) {

        int size = unassignedReadings.size();
        // Capacity estimate: readings, plus a quarter for section headers, plus one for the list
        // header, e.g. 8 readings give 8 + 3 = 11; an empty input still reserves 1 for the header.
        size += size == 0 ? 1 : size / 4 + 1;

        List<UnassignedItem> unassignedItems = new ArrayList<>(size);

        long now = System.currentTimeMillis();

        final int NONE = -1;
        int previousDateDiff = NONE;
        int dateDiff;

        unassignedItems.add(UnassignedItem.newListHeaderItem(context.getString(R.string.screen_assign_readings_header)));
        for (ReadingEntry reading : unassignedReadings) {
            // Readings in DELETE or DELETING sync state are left out entirely.
            if (reading.getSyncState() != SyncState.DELETE && reading.getSyncState() != SyncState.DELETING) {
                dateDiff = GarbevoDateUtils.differenceDaysBetween(now, reading.getTimestamp());
                // A section header is added only when a reading is more days old than the last
                // header's day, so entries ordered newest first group by day: day differences 0,
                // 0, 1 give one header before the first reading and another before the third.
                if (dateDiff > previousDateDiff) {
                    String dateText = getDisplayDate(reading.getTimestamp());
                    unassignedItems.add(UnassignedItem.newSectionHeaderItem(dateText));
                    previousDateDiff = dateDiff;
                }
                String timeText = getDisplayTime(reading.getTimestamp());
                // Uses the default locale's decimal separator, e.g. 37.04 in Celsius becomes "37.0
                // °C".
                String temperatureText = String.format(Locale.getDefault(), "%.1f °%s", convertTemperature(reading.getTemperature(), isCelsiusUnit), isCelsiusUnit ? "C" : "F");
                unassignedItems.add(UnassignedItem.newReadingItem(reading, timeText, temperatureText));
            }
        }

        return unassignedItems;
    }

    @Override
    public Observable<Integer> markReadingsBatchAsProcessed() {
        // just captures the subject's value when this method is called, not at subscription; a
        // missing or empty batch is filtered out, so the observable completes without emitting.
        return Observable.just(batchSubject.getValue())
                .filter(readingsBatch -> readingsBatch != null && readingsBatch.size() > 0)
                .map(readingsBatch -> {
                    Long[] ids = GarbevoUtil.getIds(readingsBatch.getEntries());
                    for (Long id : ids) {
                        // id is a Long, so this calls remove(Object) and drops the matching id
                        // rather than removing by index.
                        freshTempIds.remove(id);
                    }
                    return ids;
                })
                .map(ids -> dataStore.markUnassignedReadingsAsProcessed(ArrayUtils.toPrimitive(ids)));
    }

    private String getDisplayDate(long timestamp) {
        Calendar nowCal = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        long dateDiff = GarbevoDateUtils.differenceDaysBetween(nowCal, cal);
        String dateText;
        // A day difference of 0 gives the today string and 1 gives the yesterday string; older
        // readings from an earlier calendar year get a month/day/year date, and the rest get
        // weekday, month and day.
        if (dateDiff == 0) {
            dateText = context.getString(R.string.today);
        } else if (dateDiff == 1) {
            dateText = context.getString(R.string.yesterday);
        } else if (cal.get(Calendar.YEAR) < nowCal.get(Calendar.YEAR)) { //From a previous year
            dateText = GarbevoDateUtils.formatDateWithDeviceDateFormat(context, timestamp, "MM/dd/yyyy");
        } else {
            //From 2 days ago to this year
            dateText = dateFormat.format(new Date(timestamp));
        }
        return dateText;
    }

    private String getDisplayTime(long timestamp) {
        return timeFormatter.format(new Date(timestamp)).toLowerCase(Locale.getDefault());
    }

    private float convertTemperature(float celsiusTemp, boolean isCelsiusUnit) {
        // Input is Celsius; the value is converted only for Fahrenheit, then rounded to one
        // decimal.
        float temperature = isCelsiusUnit ? celsiusTemp : GarbevoUtil.CelsiusToFahrenheit(celsiusTemp);
        return GarbevoUtil.round(temperature, 1);
    }


    @Override
    public Observable<ReadingsBatch> getBatch() {
        return batchSubject.asObservable();
    }

    @Override
    public Observable<ReadingsBatch> fetchAllBatch() {
        return Observable.fromCallable(() -> dataStore.getUnassignedReadingEntries(false)).map(ReadingsBatch::new);
    }

    @Override
    public Observable<ReadingsBatch> fetchBatch() {
        // Loading starts at once on the io scheduler instead of waiting for a subscriber; the
        // result reaches batchSubject on the main thread, and errors are only logged, leaving the
        // subject's value unchanged.
        Observable.fromCallable(() -> dataStore.getUnassignedReadingsSince(getRecentBatchTimestamp(), true))
                .map(recentBatch -> (recentBatch == null || recentBatch.isEmpty()) ? dataStore.getUnassignedReadingEntries(true) : recentBatch)
                .map(ReadingsBatch::new)
                .map(batch -> {
                    if (batch.size() > 0) {
                        // Flags the batch as recent when its last entry lies inside the 12-hour
                        // window.
                        batch.setRecent(batch.getEntries().get(batch.size() - 1).getTimestamp() > getRecentBatchTimestamp());
                    }
                    return batch;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(batch -> batchSubject.onNext(batch),
                        e -> Timber.e(e, "error while fetching unassigned entries"));

        // Returns the subject itself, so callers get the last batch at once and each batch from
        // later fetches.
        return batchSubject;
    }

    private long getRecentBatchTimestamp() {
        return System.currentTimeMillis() - RECENT_READINGS_INTERVAL_MILLIS;
    }

    @Subscribe
    public void onEvent(NewBleReadingsAvailableEvent event) {
        freshTempIds.addAll(event.getNewReaidings());
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Observable<List<Long>> fetchFreshReadings() {
        // Emits the live list reference, not a copy, so later additions or clears show through it.
        return Observable.just(freshTempIds);
    }

    @Override
    public void clearFreshReadings() {
        freshTempIds.clear();
    }
}
