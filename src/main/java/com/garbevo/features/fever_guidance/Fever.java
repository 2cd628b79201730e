/*
 * Models the fever category of a temperature reading. Each constant maps to the name used in
 * backend data and to the string and colour resources that describe and tint it. fromBackendName
 * turns a backend name into a constant. getBackendValidName turns a constant back into a name and
 * merges both out-of-range constants into one shared name. The switch methods send both
 * out-of-range constants, and any constant they do not list, to the same grey, out-of-range
 * resources.
 */
package com.garbevo.features.fever_guidance;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.garbevo.R;

public enum Fever {
    Low("low_temp"),
    NoFever("no_fever"),
    Mild("mild_fever"),
    Moderate("moderate_fever"),
    High("high_fever"),
    OutOfRangeLow("out_of_range_low"),
    OutOfRangeHigh("out_of_range_high");

    private static final String OUT_OF_RANGE = "out_of_range";

    private Fever(String backendName) {
        this.backendName = backendName;
    }

    @SuppressWarnings("unused")
    public enum Type {
        Oral,
        Rectal,
        Underarm,
        Ear
    }

    /**
     * Matches case-insensitively against each constant's backend name, so "MILD_FEVER" gives Mild;
     * an unknown name, including the shared "out_of_range", gives null rather than throwing.
     */
    @Nullable
    public static Fever fromBackendName(@NonNull String backendName) {
        for (Fever fever : values()) {
            if (fever.getBackendName().equalsIgnoreCase(backendName)) {
                return fever;
            }
        }
        return null;
    }

    private String backendName;

    @StringRes
    public int getDescriptionStringId() {
        switch (this) {
            case Low:
                return R.string.fever_low;
            case NoFever:
                return R.string.fever_normal;
            case Mild:
                return R.string.fever_mild;
            case Moderate:
                return R.string.fever_moderate;
            case High:
                return R.string.fever_high;
            case OutOfRangeLow: //fall-through
            case OutOfRangeHigh: //fall-through
            default:
                return R.string.fever_out_of_range;
        }
    }

    @NonNull
    public String getBackendName() {
        return backendName;
    }

    /**
     * Unlike getBackendName, this returns the shared OUT_OF_RANGE name for both OutOfRangeLow and
     * OutOfRangeHigh, so passing the result to fromBackendName cannot tell which side was
     * exceeded.
     */
    public String getBackendValidName() {
        switch (this) {
            case OutOfRangeLow:
            case OutOfRangeHigh:
                return OUT_OF_RANGE;
            default:
                return getBackendName();
        }
    }

    @ColorRes
    public int getColorId() {
        switch (this) {
            case Low:
                return R.color.tiffany_blue;
            case NoFever:
                return R.color.turquoise_blue;
            // Mild and Moderate share one colour here and one dark colour below, so colour alone
            // does not tell them apart.
            case Mild: //fall-through
            case Moderate:
                return R.color.dark_orchid;
            case High:
                return R.color.darkish_pink;
            case OutOfRangeLow: //fall-through
            case OutOfRangeHigh: //fall-through
            default:
                return R.color.warm_grey;
        }
    }

    @ColorRes
    public int getDarkColorId() {
        switch (this) {
            case Low:
                return R.color.dark_tiffany_blue;
            case NoFever:
                return R.color.dark_turquoise_blue;
            case Mild: //fall-through
            case Moderate:
                return R.color.fever_triage_dark_purple;
            case High:
                return R.color.dark_pink;
            case OutOfRangeLow: //fall-through
            case OutOfRangeHigh: //fall-through
            default:
                return R.color.dark_warm_grey;
        }
    }

    /**
     * Null gives false, as does each of the five in-range constants.
     */
    public static boolean isOutOfRange(Fever fever) {
        return fever == OutOfRangeLow || fever == OutOfRangeHigh;
    }
}
