/*
 * Holds one row of the illness history list: a fixed card type plus whichever payload that type
 * needs. The payload is a reading entry with fever guidance, promo content, a medication entry
 * with its reply and dosage, or a text with a timestamp. Static factories choose one of five
 * private constructors, and each constructor sets the fields it does not use to null or false.
 * getTimestamp orders items across these payloads, and isActive tells which medication cards still
 * await action. The diagnosis and the line markers stay mutable, so code in this package can set
 * them after creation.
 */
package com.garbevo.features.illness_history.model;

import android.support.annotation.Nullable;

import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationEntryType;
import com.garbevo.data.entries.MedicationReminderReply;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.fever_guidance.FeverGuidance;
import com.garbevo.features.illness_history.new_event.user_diagnoses.UserDiagnosis;

/**
 * Use the static factory methods to instantiate each illness history item.
 */

public class IllnessHistoryItem {

    /**
     * The reading entry it is created from.
     */
    public final ReadingEntry entry;

    /**
     * The type of card this illness history item represents.
     */
    public final CardType cardType;

    /**
     * The data for likely conditions cards.
     */
    @Nullable
    UserDiagnosis diagnosis;

    /**
     * The promo content.
     */
    @Nullable
    public final PromoContent promo;

    /**
     * Whether the promo content came from the cache.
     */
    public final boolean promoFromCache;

    /**
     * Guidance shown with a reading card; it is null for every constructor except the reading one,
     * and it can be null there too.
     */
    @Nullable
    FeverGuidance mFeverGuidance;

    public final MedicationEntry medicationEntry;

    public final MedicationReminderReply reminderReply;

    @Nullable
    public final MedicationDosageEntry dosageEntry;

    public final String content;

    /**
     * Boxed so that null marks items built without a content timestamp; getTimestamp then falls
     * through to Long.MIN_VALUE.
     */
    public final Long timestamp;

    /**
     * Top line marker - shows line before the header
     */
    boolean hasTopLine;

    /**
     * Bottom line marker - shows line after card
     */
    boolean hasBottomLine;

    private IllnessHistoryItem(ReadingEntry entry, FeverGuidance feverGuidance, CardType cardType) {
        this.entry = entry;
        mFeverGuidance = feverGuidance;
        promoFromCache = false;
        this.cardType = cardType;
        promo = null;
        medicationEntry = null;
        reminderReply = null;
        dosageEntry = null;
        content = null;
        timestamp = null;
    }

    private IllnessHistoryItem(PromoContent promo, boolean promoFromCache, CardType cardType) {
        this.cardType = cardType;
        this.promo = promo;
        this.promoFromCache = promoFromCache;
        mFeverGuidance = null;
        entry = null;
        medicationEntry = null;
        reminderReply = null;
        dosageEntry = null;
        content = null;
        timestamp = null;
    }

    private IllnessHistoryItem(MedicationEntry aMedicationEntry, MedicationReminderReply aMedicationReminderReply,
                               @Nullable MedicationDosageEntry aMedicationDosageEntry, CardType cardType) {
        this.cardType = cardType;
        medicationEntry = aMedicationEntry;
        reminderReply = aMedicationReminderReply;
        dosageEntry = aMedicationDosageEntry;
        promoFromCache = false;
        promo = null;
        mFeverGuidance = null;
        entry = null;
        content = null;
        timestamp = null;
    }


    /**
     * The long parameter is autoboxed into timestamp, so items from this constructor always carry
     * a non-null timestamp.
     */
    private IllnessHistoryItem(String content, long timestamp, CardType cardType) {
        this.cardType = cardType;
        this.content = content;
        this.timestamp = timestamp;
        promo = null;
        promoFromCache = false;
        mFeverGuidance = null;
        entry = null;
        medicationEntry = null;
        reminderReply = null;
        dosageEntry = null;
    }

    private IllnessHistoryItem(CardType cardType) {
        this.cardType = cardType;
        this.content = null;
        this.timestamp = null;
        promo = null;
        promoFromCache = false;
        mFeverGuidance = null;
        entry = null;
        medicationEntry = null;
        reminderReply = null;
        dosageEntry = null;
    }

    public static IllnessHistoryItem newPolarisInstalledItem() {
        return new IllnessHistoryItem(CardType.POLARIS_APP_INSTALLED);
    }

    public static IllnessHistoryItem newReadingItem(ReadingEntry entry, FeverGuidance feverGuidance, CardType cardType) {
        return new IllnessHistoryItem(entry, feverGuidance, cardType);
    }

    public static IllnessHistoryItem newPromoAreaItem(PromoContent promo, boolean promoFromCache, CardType cardType) {
        return new IllnessHistoryItem(promo, promoFromCache, cardType);
    }

    public static IllnessHistoryItem newEmptyItem() {
        // A placeholder reading with id -3 fills entry so that this card has a non-null reading;
        // getTimestamp still reports Long.MAX_VALUE for NO_READINGS before it looks at entry.
        ReadingEntry entry = ReadingEntry.builder().setId(-3L).build();
        return new IllnessHistoryItem(entry, null, CardType.NO_READINGS);
    }

    public static IllnessHistoryItem newCreateProfilesItem() {
        // This uses the same placeholder id as the empty item. CREATE_PROFILE is not special-cased
        // in getTimestamp, so this card's time comes from the placeholder reading.
        ReadingEntry entry = ReadingEntry.builder().setId(-3L).build();
        return new IllnessHistoryItem(entry, null, CardType.CREATE_PROFILE);
    }

    public static IllnessHistoryItem newMedicationEntryItem(MedicationEntry medicationEntry,
                                                            MedicationReminderReply reminderReply,
                                                            @Nullable MedicationDosageEntry dosageEntry,
                                                            CardType cardType) {
        return new IllnessHistoryItem(medicationEntry, reminderReply, dosageEntry, cardType);
    }

    public static IllnessHistoryItem newContentEntryItem(String name, long timestamp, CardType cardType) {
        return new IllnessHistoryItem(name, timestamp, cardType);
    }

    public static IllnessHistoryItem newLoadingItems() {
        return new IllnessHistoryItem(CardType.LOADING_MORE);
    }

    public boolean isHasTopLine() {
        return hasTopLine;
    }

    public boolean isHasBottomLine() {
        return hasBottomLine;
    }

    /**
     * Picks a sort time in priority order: NO_READINGS and PROMO_AREA report Long.MAX_VALUE, then
     * the reading's time, then the medication entry's time, then the stored timestamp, and
     * otherwise Long.MIN_VALUE. For example, a LOADING_MORE item has none of these and returns
     * Long.MIN_VALUE, while a content item made with timestamp 1000 returns 1000.
     */
    public long getTimestamp(){
        if(cardType == CardType.NO_READINGS || cardType == CardType.PROMO_AREA) {return Long.MAX_VALUE;}
        if(entry != null) {return entry.getTimestamp();}
        if (medicationEntry != null) {return medicationEntry.getTimestamp();}
        if (timestamp != null) {return timestamp;}
        return Long.MIN_VALUE;
    }

    /**
     * Returns true only for MEDICAL_LOG or MEDICAL_REMINDER cards whose time is not before now and
     * that have no reminder reply. For example, a REMINDER entry at 5000 checked at now 4000 with
     * no reply is active; at now 6000, or with a reply, it is not. Equal times still count as
     * active. These cards need a medication entry, because it is read without a null check.
     */
    public boolean isActive(long now) {
        if(cardType != CardType.MEDICAL_LOG && cardType != CardType.MEDICAL_REMINDER)
            return false;
        else if(medicationEntry.getEntryType() == MedicationEntryType.LOG && now > getTimestamp())
            return false;
        else if(medicationEntry.getEntryType() == MedicationEntryType.REMINDER && now > getTimestamp())
            return false;
        else if(reminderReply != null)
            return false;
        return true;
    }

    @Nullable
    public UserDiagnosis getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(@Nullable UserDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Nullable
    public FeverGuidance getGuidance() { return mFeverGuidance; }

    @Nullable
    public PromoContent getPromo() {
        return promo;
    }
}
