/*
 * Describes the illness history view model as a set of reactive loaders and actions. Readings,
 * medication entries, promo areas, suggestions and dosages are returned as Observables, and
 * medication entries and replies are created or deleted the same way. Update events arrive through
 * getIllnessHistoryUpdateObservable, while checkIllnessHistoryUpdate, invalidatePromoCache,
 * isValidEntry and reset act directly.
 */
package com.garbevo.features.illness_history.model;

import com.garbevo.data.entries.MedicationDosageData;
import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationReminderReply;
import com.garbevo.data.entries.ReadingEntry;

import java.util.List;

import rx.Observable;

public interface IllnessHistoryViewModel {

    /**
     * This name is also the Named qualifier the module uses for the profile id, so both sides must
     * keep this constant.
     */
    String PROFILE_ID = "profile_id";

    /**
     * This name qualifies the long date format binding in the module.
     */
    String DATE_FORMAT_LONG_KEY = "illness_history_date_format_long";

    Observable<IllnessHistoryUpdate> getIllnessHistoryUpdateObservable();

    /**
     * Validate the promo cache.
     */
    boolean invalidatePromoCache();

    /**
     * Check if an illness history update has been requested based on fetched reading entries ids.
     */
    void checkIllnessHistoryUpdate(long... fetchedReadingEntriesIds);

    Observable<List<IllnessHistoryItem>> loadMedicationEntries();

    Observable<List<IllnessHistoryItem>> loadIllnessHistory();

    Observable<List<ReadingEntry>> loadEntries();

    Observable<IllnessHistoryItem> loadPromoArea(PromoAreaRequest promoArea);

    Observable<List<IllnessHistoryItem>> mergeMedicationEntries(List<IllnessHistoryItem> readingEntriesList);

    Observable<MedicationEntry> createMedicationEntry(MedicationEntry medicationEntry, MedicationDosageEntry dosageEntry, long startTime);

    Observable<MedicationEntry> deleteMedicationEntry(MedicationEntry medicationEntry);

    Observable<List<String>> getMedicationSuggestions();

    Observable<MedicationDosageData> findDosageForMedication(String medicationName);

    Observable<MedicationReminderReply> createMedicationReply(MedicationEntry parent, boolean replyOnAdded);

    boolean isValidEntry(MedicationEntry entry);

    void reset();
}
