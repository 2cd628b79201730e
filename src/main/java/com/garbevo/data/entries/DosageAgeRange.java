/*
 * Read-only holder with no setters or constructor, so whatever fills it writes the fields
 * directly; the getters return the stored values and lists as they are.
 */
package com.garbevo.data.entries;

import java.util.List;

/**
 * Dose for an age band (in months) of the dosing data; weightRanges, when present, refine the dose
 * by weight.
 */
public class DosageAgeRange {
    private int minMonths;
    private int maxMonths;
    private String label;
    /**
     * Boxed, so it can be null when the data gives no dose; unboxing it without a check throws
     * NullPointerException.
     */
    private Float dosage;
    private String frequency;
    private List<String> warnings;
    /**
     * Stays null unless filled, since no default list is assigned.
     */
    private List<DosageWeightRange> weightRanges;
    private List<DoseSource> sources;

    public int getMinMonths() {
        return minMonths;
    }

    public int getMaxMonths() {
        return maxMonths;
    }

    public String getLabel() {
        return label;
    }

    public Float getDosage() {
        return dosage;
    }

    public String getFrequency() {
        return frequency;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public List<DosageWeightRange> getWeightRanges() {
        return weightRanges;
    }

    public List<DoseSource> getSources() {
        return sources;
    }
}
