/*
 * Read-only holder of one weight band: the fields are filled from outside, and the getters return
 * the stored values and lists unchanged.
 */
package com.garbevo.data.entries;

import java.util.List;

/**
 * Dose for a weight band (in pounds) within an age range of the dosing data.
 */
public class DosageWeightRange {
    /**
     * Primitive, so an absent bound reads as 0.
     */
    private float minPounds;
    private float maxPounds;
    private String label;
    /**
     * Boxed and may be null; check it before unboxing.
     */
    private Float dosage;
    private String frequency;
    private List<String> warnings;
    private List<DoseSource> sources;

    public float getMinPounds() {
        return minPounds;
    }

    public float getMaxPounds() {
        return maxPounds;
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

    public List<DoseSource> getSources() {
        return sources;
    }
}
