/*
 * Builds the illness-history timeline for one profile: reading entries are paged in from the data
 * store, each becomes one card per filled-in aspect, those cards are merged newest-first with
 * cards derived from medication entries, and the result is grouped under day headers. The readings
 * loaded so far are kept between calls in loadedEntries, so each loadEntries or loadIllnessHistory
 * call asks the store for another page and appends only readings not already held; reset starts
 * the paging over. Medication entries, replies and dosages are written and read through the
 * medication store, mostly inside Observables that do their work only when subscribed. Promo
 * content is cached after the first fetch until the cache is invalidated, and
 * checkIllnessHistoryUpdate pushes summaries of recent readings to subscribers of a shared
 * subject.
 */
package com.garbevo.features.illness_history.model;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.entries.Entry;
import com.garbevo.data.entries.MedicationDosageData;
import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationEntryType;
import com.garbevo.data.entries.MedicationReminderReply;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.fever_guidance.FeverGuidance;
import com.garbevo.features.fever_guidance.FeverGuidanceManager;
import com.garbevo.features.illness_history.new_event.user_diagnoses.UserDiagnosis;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.medication.MedicationApi;
import com.garbevo.server_api.medication.MedicationSuggestionsResponse;
import com.garbevo.utils.GarbevoDateUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

class IllnessHistoryViewModelImpl implements IllnessHistoryViewModel {

    /**
     * Age window in milliseconds (1000 * 60 * 60 = 3,600,000): getNewEntries keeps only readings
     * whose timestamp falls within this span before the current time.
     */
    public static final long DEFAULT_READING_ENTRY_MIN_TIMESTAMP = 1000 * 60 * 60; // 1 hour
    /**
     * Loaded illness-reading entry items.
     */
    private List<ReadingEntry> loadedEntries = new ArrayList<>();
    /**
     * Reading queries and the medication-entry listing are scoped to this id, while entries
     * written by createMedicationEntry take the profile id from the passed entry instead.
     */
    @Inject @Named("profile_id")
    long profileId;
    /**
     * Page size passed to the reading-entry query in loadEntries.
     */
    @Inject
    int fetchLimit;
    @Inject
    Context context;
    @Inject @Named("illness_history_date_format_long")
    DateFormat dateFormat;
    @Inject
    Observable<FeverGuidanceManager> feverGuidanceManagerObservable;
    @Inject
    PromoAreaApi promoAreaApi;
    @Inject
    MedicationApi dosageApi;
    @Inject
    DataStore dataStore;
    @Inject
    MedicationDataStore medicationDataStore;
    /**
     * Content from the last fetch; while non-null, loadPromoArea emits it without calling
     * promoAreaApi. It is cleared by invalidatePromoCache and by reset.
     */
    private @Nullable PromoContent loadedPromoContent;

    /**
     * Subscribers obtained from getIllnessHistoryUpdateObservable only see updates emitted after
     * they subscribe; the subject is never completed or errored here, so a failed check does not
     * end the stream.
     */
    private PublishSubject<IllnessHistoryUpdate> updateSubject;

    @Inject
    IllnessHistoryViewModelImpl() {
        updateSubject = PublishSubject.create();
    }

    @Override
    public void reset() {
        // Replacing the list makes findOldestEntryTimestamp return 0 on the next load, so paging
        // starts from the beginning; the promo cache is dropped along with it.
        loadedEntries = new ArrayList<>();
        invalidatePromoCache();
    }

    /**
     * Cards come out in the order of the readings given, and merge later relies on that order
     * being newest first.
     */
    private List<IllnessHistoryItem> historyItems(FeverGuidanceManager feverGuidanceManager, List<ReadingEntry> readingEntries) {
        List<IllnessHistoryItem> items = new ArrayList<>();

        // Looked up once per call and shared by every findGuidance call in the loop.
        UserProfileV2 userProfile = dataStore.getProfileById(profileId);

        for (ReadingEntry reading : readingEntries) {
            addReadingEntry(reading, feverGuidanceManager.findGuidance(reading, userProfile), items);
        }
        return items;
    }

    /**
     * One reading can yield up to five cards, checked in the fixed order FEVER, SYMPTOMS, NOTE,
     * PHOTO, DIAGNOSIS, all sharing the same reading and guidance; a reading with none of these
     * fields yields no card. For example, a reading with a positive temperature and a note but no
     * symptoms, image or diagnosis adds a FEVER card and then a NOTE card.
     */
    private void addReadingEntry(ReadingEntry reading, FeverGuidance feverGuidance, List<IllnessHistoryItem> destList) {
        if (reading.getTemperature() > 0) {
            destList.add(IllnessHistoryItem.newReadingItem(reading, feverGuidance, CardType.FEVER));
        }
        if (!reading.getSymptomList().isEmpty()) {
            destList.add(IllnessHistoryItem.newReadingItem(reading, feverGuidance, CardType.SYMPTOMS));
        }
        if (!StringUtils.isEmpty(reading.getNote())) {
            destList.add(IllnessHistoryItem.newReadingItem(reading, feverGuidance, CardType.NOTE));
        }
        if (!StringUtils.isEmpty(reading.getImagePath())) {
            destList.add(IllnessHistoryItem.newReadingItem(reading, feverGuidance, CardType.PHOTO));
        }
        if (!StringUtils.isEmpty(reading.getDiagnosisId())) {
            List<UserDiagnosis> userDiagnoses = UserDiagnosis.getDiagnosisList();
            String diagnosisId = reading.getDiagnosisId();
            // A diagnosis card is added only when the stored id matches a known diagnosis ignoring
            // case; the first match wins, and an unknown id adds nothing.
            for (UserDiagnosis userDiagnosis : userDiagnoses) {
                if (diagnosisId.equalsIgnoreCase(userDiagnosis.getIdentifier())) {
                    IllnessHistoryItem item = IllnessHistoryItem.newReadingItem(reading, feverGuidance, CardType.DIAGNOSIS);
                    item.setDiagnosis(userDiagnosis);
                    destList.add(item);
                    break;
                }
            }
        }
    }

    /**
     * Inserts day headers and sets connector-line flags, assuming the input is ordered newest
     * first. Active items stay in place with no header and their line flags untouched. A
     * non-active item gets a new header whenever its trimmed day differs from the last header's;
     * for example items at 10:00 and 08:00 on one day and 20:00 the day before give
     * FIRST_DATE_HEADER, item, item, DATE_HEADER, item.
     */
    private List<IllnessHistoryItem> updateTimeline(List<IllnessHistoryItem> input) {
        // Taken once, so every item in this pass is judged active against the same moment and the
        // header labels are relative to the same day.
        long currentTime = System.currentTimeMillis();
        List<IllnessHistoryItem> result = new ArrayList<>(input.size());
        IllnessHistoryItem dateHeaderItem = null;
        Calendar newHeaderDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance(); today.setTimeInMillis(currentTime);
        for (int i = 0; i < input.size(); i++) {
            IllnessHistoryItem currentItem = input.get(i);
            if (currentItem.isActive(currentTime)) {
                result.add(currentItem); // do not display separately into a date
            } else {
                currentDate.setTimeInMillis(currentItem.getTimestamp());
                GarbevoDateUtils.trimToDayOfMonth(currentDate);
                // dateHeaderItem is null only before the first header, which is what makes that
                // header FIRST_DATE_HEADER without a top line.
                if (dateHeaderItem == null || (currentDate.getTimeInMillis() != newHeaderDate.getTimeInMillis())) {
                    boolean isNewHeaderDateFirst = dateHeaderItem == null;
                    newHeaderDate.setTimeInMillis(currentItem.getTimestamp());
                    GarbevoDateUtils.trimToDayOfMonth(newHeaderDate);
                    dateHeaderItem = IllnessHistoryItem.newContentEntryItem(GarbevoDateUtils.getPrettyDisplayDay(context, newHeaderDate, today, dateFormat),
                            newHeaderDate.getTimeInMillis(), isNewHeaderDateFirst ? CardType.FIRST_DATE_HEADER : CardType.DATE_HEADER);
                    dateHeaderItem.hasBottomLine = true;
                    dateHeaderItem.hasTopLine = !isNewHeaderDateFirst;
                    result.add(dateHeaderItem);
                }
                currentItem.hasTopLine = true;
                // The index is checked against the whole input, so only the last input item lacks
                // a bottom line; if that last item is active, the dated item before it keeps its
                // bottom line.
                currentItem.hasBottomLine = i < input.size() - 1;
                result.add(currentItem);
            }
        }
        return result;
    }

    /**
     * @return sorted list of the absolute order, desc
     */
    private List<IllnessHistoryItem> merge(List<IllnessHistoryItem> items1, List<IllnessHistoryItem> items2) {
        // Two-pointer merge of newest-first lists: the newer timestamp goes first, and on a tie
        // the items1 card is added before the items2 card. Leftover items1 are all appended. For
        // example, items1 [100, 50] and items2 [120, 80, 40, 30, 20, 10] yield 120, 100, 80, 50 in
        // the loop, then with readings still unloaded only 40, 30, 20 follow.
        List<IllnessHistoryItem> result = new ArrayList<>(items1.size() + items2.size());
        int i1 = 0;
        int i2 = 0;
        while (i1 < items1.size() && i2 < items2.size()) { // merge sorted list in linear time
            IllnessHistoryItem item1 = items1.get(i1);
            IllnessHistoryItem item2 = items2.get(i2);

            int compare = Long.compare(item1.getTimestamp(), item2.getTimestamp());
            if (compare < 0) {
                result.add(item2);
                i2++;
            } else if (compare > 0) {
                result.add(item1);
                i1++;
            } else {
                result.add(item1); result.add(item2);
                i1++; i2++;
            }
        }
        while (i1 < items1.size()) {
            result.add(items1.get(i1));
            i1++;
        }
        int max2size = items2.size();
        // While the store holds more readings than are loaded, only three medication cards older
        // than the last loaded reading are kept; once every reading is loaded, all remaining ones
        // are appended.
        if (dataStore.getReadingEntryCount(profileId) > loadedEntries.size()) {
            max2size = Math.min(items2.size(), i2 + 3); // get only the newest 3
        }
        while (i2 < max2size) {
            result.add(items2.get(i2));
            i2++;
        }
        return result;
    }

    /**
     * Linear scan by id, so the filter in loadEntries costs page size times loaded count
     * comparisons.
     */
    private <T extends Entry> boolean alreadyHas(T entry, List<T> entries) {
        for (T e : entries) {
            if (entry.getId() == e.getId())  return true;
        }
        return false;
    }

    /**
     * All writes happen on subscription, and the passed entry is emitted, with its new id when it
     * was stored.
     */
    @Override
    public Observable<MedicationEntry> createMedicationEntry(MedicationEntry entry, MedicationDosageEntry dosageEntry, long reminderDate) {
        return Observable.fromCallable(() -> {
            // With a positive reminderDate and a non-LOG entry, a separate LOG entry dated
            // reminderDate is stored first with the same name, notes and profile, and dosageEntry
            // is stored against that log's id.
            if (reminderDate > 0 && entry.getEntryType() != MedicationEntryType.LOG) {
                MedicationEntry logEntry = new MedicationEntry();
                logEntry.setType(MedicationEntryType.LOG.name());
                logEntry.setNotes(entry.getNotes());
                logEntry.setName(entry.getName());
                logEntry.setProfileId(entry.getProfileId());
                logEntry.setStartTimestamp(reminderDate);
                long logId = medicationDataStore.insertMedicationEntry(logEntry);
                dosageEntry.setMedicationEntryId(logId);
                dosageEntry.setMedicationName(logEntry.getName());
                medicationDataStore.insertMedicationDosageEntry(dosageEntry);
            }
            // A LOG entry takes reminderDate as its own start, so a LOG with a reminderDate of 0
            // or less is emitted without being stored.
            if (entry.getEntryType() == MedicationEntryType.LOG) {
                entry.setStartTimestamp(reminderDate);
            }
            // The entry itself is stored, and dosageEntry is linked to its new id and stored
            // again, only when its start timestamp is positive.
            if (entry.getStartTimestamp() > 0) {
                long entryId = medicationDataStore.insertMedicationEntry(entry);
                entry.setId(entryId);
                dosageEntry.setMedicationEntryId(entryId);
                dosageEntry.setMedicationName(entry.getName());
                medicationDataStore.insertMedicationDosageEntry(dosageEntry);
                Timber.d("entryId %d", entry.getId());
            }
            return entry;
        });
    }

    /**
     * Deletion happens on subscription, and the same entry object is emitted back.
     */
    @Override
    public Observable<MedicationEntry> deleteMedicationEntry(MedicationEntry entry) {
        return Observable.fromCallable(() -> {
            medicationDataStore.deleteMedicationEntry(entry.getId());
            return entry;
        });
    }

    /**
     * The reply is stored first; when taken, a LOG entry is also stored, dated at the earlier of
     * the entry's timestamp and now. For example, a reminder at 09:00 answered at 10:00 logs
     * 09:00, while one answered at 08:00 logs 08:00.
     */
    @Override
    public Observable<MedicationReminderReply> createMedicationReply(MedicationEntry entry, boolean taken) {
        return Observable.fromCallable(() -> medicationDataStore.insertMedicationReply(entry, taken))
                // Create a log entry if taken
                .map(medicationReminderReply -> {
                    if (taken) {
                        MedicationEntry logEntry = new MedicationEntry();
                        logEntry.setType(MedicationEntryType.LOG.name());
                        logEntry.setStartTimestamp(
                                entry.getTimestamp() < System.currentTimeMillis()
                                        ? entry.getTimestamp()
                                        : System.currentTimeMillis());
                        logEntry.setNotes(entry.getNotes());
                        logEntry.setName(entry.getName());
                        logEntry.setProfileId(entry.getProfileId());

                        long logId = medicationDataStore.insertMedicationEntry(logEntry);
                        // The dosage is read by the reminder's id and re-inserted linked to the
                        // new log; a reminder without a dosage gives a log without one.
                        MedicationDosageEntry dosageEntry = medicationDataStore.getDosage(entry.getId());
                        if (dosageEntry != null) {
                            dosageEntry.setMedicationEntryId(logId);
                            medicationDataStore.insertMedicationDosageEntry(dosageEntry);
                        }
                    }

                    return medicationReminderReply;
                });
    }

    /**
     * Fetches one page: the oldest held timestamp (0 when nothing is loaded) and fetchLimit go to
     * the store, readings whose id is already held are dropped, and the rest are appended to
     * loadedEntries. Only the newly added readings are emitted, so an empty list means the page
     * brought nothing new.
     */
    @Override
    public Observable<List<ReadingEntry>> loadEntries() {
        Timber.d("loadEntries");
        return Observable.just(loadedEntries)
            .map(this::findOldestEntryTimestamp)
            .map(timestamp -> dataStore.getReadingEntriesForProfile(profileId, timestamp, fetchLimit))
            .flatMapIterable(list -> list)
            .filter(e -> !alreadyHas(e, loadedEntries))
            .toList()
            .map(entries -> {
                // This runs on each subscription, so every subscription to the returned Observable
                // can append another page.
                loadedEntries.addAll(entries);
                return entries;
            });
    }

    @Override
    public Observable<List<IllnessHistoryItem>> loadMedicationEntries() {
        Timber.d("loadMedicationEntries");
        // Captured when this method is called, not when subscribed; getItems uses it to decide
        // which reminders are upcoming.
        long currentTime = System.currentTimeMillis();
        return Observable.fromCallable(() -> medicationDataStore.getMedicationEntriesForProfiles(profileId))
                .flatMapIterable(list -> list)
                .map(entry -> getItems(entry, currentTime))
                .flatMapIterable(list -> list)
                .toSortedList((item1, item2) -> Long.compare(item2.getTimestamp(), item1.getTimestamp()));
    }

    /**
     * For a REMINDER, each occurrence index is checked, and only occurrences with no reply become
     * cards; the scan stops after the first unanswered one later than currentTime. For example,
     * occurrences t0 < t1 < now < t2 < t3 with a reply only at t0 give cards for t1 and t2. Any
     * other type gives one MEDICAL_LOG card carrying the reply stored at its timestamp, which may
     * be null.
     */
    private List<IllnessHistoryItem> getItems(MedicationEntry entry, long currentTime) {
        List<IllnessHistoryItem> items = new ArrayList<>(entry.getMaxRepeatCount());
        Map<Long, MedicationReminderReply> replies = medicationDataStore.getRepliesByTimestamp(entry.getId());
        MedicationDosageEntry medicationDosageEntry = medicationDataStore.getDosage(entry.getId());
        if (entry.getEntryType() == MedicationEntryType.REMINDER) {
            for (int i = 0; i < entry.getMaxRepeatCount(); i++) {
                long timestamp = entry.getTimestamp(i);
                MedicationReminderReply reply = replies.get(timestamp);
                IllnessHistoryItem item;
                if (reply == null) {
                    item = IllnessHistoryItem.newMedicationEntryItem(new MedicationEntry(entry, i),
                            reply, medicationDosageEntry, CardType.MEDICAL_REMINDER);
                    items.add(item);

                    if (timestamp > currentTime) {
                        // Stop after the first upcoming unanswered reminder
                        break;
                    }
                }
            }
        } else {
            items.add(IllnessHistoryItem.newMedicationEntryItem(entry, replies.get(entry.getTimestamp()),
                    medicationDosageEntry, CardType.MEDICAL_LOG));
        }
        return items;
    }

    /**
     * Requires a non-null type and a name containing non-whitespace characters; nothing else is
     * checked.
     */
    @Override
    public boolean isValidEntry(MedicationEntry entry) {
        return entry.getType() != null && !StringUtils.isBlank(entry.getName());
    }

    /**
     * Cached content is emitted again with loadedFromCache set to true and no network call.
     * Otherwise the request is resolved to an area and then to its content, in that order.
     */
    @Override
    public Observable<IllnessHistoryItem> loadPromoArea(PromoAreaRequest request) {
        if (loadedPromoContent != null) {
            return Observable.just(loadedPromoContent)
                    .map(promoContent -> newPromoAreaItem(promoContent, true));
        } else {
            return Observable.just(request)
                .map(promoAreaApi::loadPromoArea)
                .map(promoAreaApi::loadPromoAreaContent)
                .map(promoContent -> {
                    // Stored before the emptiness check, so content with empty HTML is still
                    // cached: this subscription errors, and later calls emit it from the cache
                    // until invalidatePromoCache is called.
                    loadedPromoContent = promoContent;
                    if (StringUtils.isEmpty(promoContent.getHtmlContent())) {
                        throw new RuntimeException("Promo area empty for url: " + promoContent.getUrl());
                    }
                    return promoContent;
                })
                .map(promoContent -> newPromoAreaItem(promoContent, false));
        }
    }

    /**
     * Each call runs loadEntries once and then builds cards from all readings held, not just the
     * new page. combineLatest waits for both sources and rebuilds the whole timeline whenever
     * feverGuidanceManagerObservable emits again.
     */
    @Override
    public Observable<List<IllnessHistoryItem>> loadIllnessHistory() {
        Timber.d("IllnessHistoryViewModelImpl");
        return Observable.combineLatest(feverGuidanceManagerObservable,
                loadEntries().map(readingEntries -> loadedEntries),
                (feverGuidanceManager, readingEntries) -> historyItems(feverGuidanceManager, readingEntries))
                .flatMap(this::mergeMedicationEntries)
                .map(this::updateTimeline);
    }

    @Override
    public Observable<List<IllnessHistoryItem>> mergeMedicationEntries(List<IllnessHistoryItem> items) {
        // Any medication cards in the input are dropped and replaced by a fresh load from the
        // store; zipWith pairs the single list from each side and hands both to merge.
        return Observable.from(items)
                .filter(item -> item.cardType != CardType.MEDICAL_REMINDER && item.cardType != CardType.MEDICAL_LOG) //Filter the medical entries to be merged from
                .toList()
                .zipWith(loadMedicationEntries(), this::merge);
    }

    @Override
    public boolean invalidatePromoCache() {
        // The method always reports true.
        loadedPromoContent = null;
        return true;
    }

    @Override
    public Observable<MedicationDosageData> findDosageForMedication(String medication) {
        return dosageApi.getMedicationDosage(medication);
    }

    @Override
    public Observable<List<String>> getMedicationSuggestions() {
        return dosageApi.getSuggestions().map(MedicationSuggestionsResponse::getMedications);
    }

    public Observable<List<ReadingEntry>> getReadingEntries(long... entryIds) {
        return Observable.fromCallable(() -> {
            return dataStore.getReadingEntriesForProfile(profileId, entryIds);
        });
    }

    /**
     * Readings of this profile since the given timestamp, queried on subscription.
     */
    public Observable<List<ReadingEntry>> getReadingEntriesSince(long timestamp) {
        return Observable.fromCallable(() -> {
            return dataStore.getReadingEntriesForProfileSince(profileId, timestamp);
        });
    }

    @Override
    public Observable<IllnessHistoryUpdate> getIllnessHistoryUpdateObservable() {
        return updateSubject;
    }

    @Override
    public void checkIllnessHistoryUpdate(long... newEntryIds) {
        // The subscription is not kept: the queries run on the io scheduler and the result is
        // delivered on the main thread. Recent readings cover the last 60 * 60 * 1000 * 5 =
        // 18,000,000 ms (five hours), while new entries are limited to the last hour by
        // getNewEntries. Errors are only logged and never reach updateSubject.
        Observable.combineLatest(getNewEntries(newEntryIds),
                getReadingEntriesSince(System.currentTimeMillis() - (60 * 60 * 1000 * 5)),
                (newEntries, recentReadings) -> new IllnessHistoryUpdate(newEntries, recentReadings,
                        getLastTemperature(recentReadings)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        conversationUpdate -> {
                            updateSubject.onNext(conversationUpdate);
                        },
                        e -> {
                            Timber.e(e, "error while fetching conversation update");
                        }
                );
    }

    /**
     * An empty id list skips the store query. Of the readings found, only those newer than one
     * hour before the filter runs are kept.
     */
    private Observable<List<ReadingEntry>> getNewEntries(long... ids) {
        return Observable.fromCallable(() -> {
            if (ids.length == 0) {
                return new ArrayList<ReadingEntry>();
            } else {
                return dataStore.getReadingEntriesForProfile(profileId, ids);
            }
        })
        .flatMapIterable(entries -> entries)
        .filter(e -> {
            // we only add ids for entries that have been added recently
            return e.getTimestamp() > System.currentTimeMillis() - DEFAULT_READING_ENTRY_MIN_TIMESTAMP;
        })
        .toList();
    }

    /**
     * Returns the first reading in list order with a positive temperature, or null for a null list
     * or when no reading has one; which reading that is depends on the order the store returns.
     */
    private ReadingEntry getLastTemperature(List<ReadingEntry> conversationMessages) {
        if (conversationMessages == null) {
            return null;
        }
        for (ReadingEntry message: conversationMessages) {
            if (message.getTemperature() > 0) {
                return message;
            }
        }
        return null;
    }

    private IllnessHistoryItem newPromoAreaItem(PromoContent promoContent, boolean loadedFromCache) {
        return IllnessHistoryItem.newPromoAreaItem(promoContent, loadedFromCache, CardType.PROMO_AREA);
    }

    /**
     * Minimum timestamp over the list, or 0 when it is empty; loadEntries passes it to the store
     * as the paging point.
     */
    private long findOldestEntryTimestamp(List<ReadingEntry> entries) {
        long result = 0;
        if (entries.size() > 0) {
            result = entries.get(0).getTimestamp();
            for (ReadingEntry entry : entries) {
                if (entry.getTimestamp() < result) {
                    result = entry.getTimestamp();
                }
            }
        }
        return result;
    }

}
