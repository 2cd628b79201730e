/*
 * Holds a medication's dosage table by age range, its unit and per-density image locations, and
 * picks the image for a screen density.
 */
package com.garbevo.data.entries;

import com.garbevo.features.custom_themes.ImageDensityResolver;

import java.util.List;
import java.util.Map;

public class MedicationDosageData {
    private String name;
    private List<DosageAgeRange> ageRanges;
    private String unit;
    private long version;
    /**
     * Keyed first by platform, then by density name; getImage reads only the android entry.
     */
    private Map<String, Map<String, String>> image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DosageAgeRange> getAgeRanges() {
        return ageRanges;
    }

    public void setAgeRanges(List<DosageAgeRange> ageRanges) {
        this.ageRanges = ageRanges;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * LDPI shares the mdpi image and any other bucket falls back to xxhdpi; a null bucket, a null
     * map or a missing android entry throws NullPointerException, while a missing density key
     * returns null.
     */
    public String getImage(ImageDensityResolver.DensityBucket bucket) {
        switch (bucket) {
            case LDPI:
            case MDPI:
                return image.get("android").get("mdpi");
            case HDPI:
                return image.get("android").get("hdpi");
            case XHDPI:
                return image.get("android").get("xhdpi");
            case XXHDPI:
                return image.get("android").get("xxhdpi");
            case XXXHDPI:
                return image.get("android").get("xxxhdpi");
        }
        return image.get("android").get("xxhdpi");
    }
}
