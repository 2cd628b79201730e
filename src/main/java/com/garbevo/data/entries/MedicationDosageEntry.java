/*
 * Describes one medication dose (name, amount, unit, frequency, warnings and age and weight
 * ranges) linked to a medication entry, with a copy factory and a null-tolerant equality check.
 */
package com.garbevo.data.entries;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MedicationDosageEntry extends SyncableObject {
    // The period within which a dosage counts as recent.
    public final static long RECENT_DOSAGE_PERIOD = 60 * 60 * 24 * 7 * 1000L; // 1 week

    private long id;
    private String medicationName;
    private String unit;
    private String frequency;
    private Float dosage;
    private List<String> warnings;
    private DosageAgeRange ageRange;
    private DosageWeightRange weightRange;

    /**
     * Starts at -1 rather than 0 until setMedicationEntryId is called.
     */
    private long medicationEntryId = -1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Copies ids, name, dosage, unit and frequency, and gives the copy its own warnings list so
     * edits to either list stay apart; ageRange and weightRange are left null in the copy, and a
     * null original throws NullPointerException.
     */
    public static MedicationDosageEntry from(MedicationDosageEntry original) {
        MedicationDosageEntry copy = new MedicationDosageEntry();
        copy.setId(original.getId());
        copy.setMedicationEntryId(original.getMedicationEntryId());
        copy.setMedicationName(original.getMedicationName());
        copy.setDosage(original.getDosage());
        copy.setUnit(original.getUnit());
        copy.setFrequency(original.getFrequency());
        if (original.getWarnings() != null) {
            List<String> w = new ArrayList<>();
            w.addAll(original.getWarnings());
            copy.setWarnings(w);
        }
        return copy;
    }

    /**
     * Compares only unit, name and dosage; frequency, warnings and ranges are ignored. Two nulls
     * are equal, but two entries whose dosages are both null are not. Dosages count as equal when
     * they differ by less than 0.0001, so 2.00005 and 2.0 match while 2.0002 and 2.0 do not.
     */
    public static boolean equals(@Nullable MedicationDosageEntry obj1, @Nullable MedicationDosageEntry obj2) {
        if (obj1 == null && obj2 == null) {
            return true;
        }
        if (obj1 == null || obj2 == null) {
            return false;
        }

        return StringUtils.equals(obj1.getUnit(), obj2.getUnit())
                && StringUtils.equals(obj1.getMedicationName(), obj2.getMedicationName())
                && obj1.getDosage() != null && obj2.getDosage() != null
                && Math.abs(obj1.getDosage() - obj2.getDosage()) < 0.0001F;
    }

    public long getMedicationEntryId() {
        return medicationEntryId;
    }

    public void setMedicationEntryId(long medicationEntryId) {
        this.medicationEntryId = medicationEntryId;
    }

    public Float getDosage() {
        return dosage;
    }

    public void setDosage(Float dosage) {
        this.dosage = dosage;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    public String getMedicationName() {
        return medicationName;
    }

    public void setMedicationName(String medicationName) {
        this.medicationName = medicationName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public DosageAgeRange getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(DosageAgeRange ageRange) {
        this.ageRange = ageRange;
    }

    public DosageWeightRange getWeightRange() {
        return weightRange;
    }

    public void setWeightRange(DosageWeightRange weightRange) {
        this.weightRange = weightRange;
    }
}
