package com.garbevo.features.fever_guidance;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.server_api.reading_v2.ReadingType;
import com.garbevo.utils.GarbevoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Classifies a temperature into a Fever band per reading site, and maps a band back to a
 * representative Fahrenheit temperature. Regular ranges hold six ascending boundaries; QuickCare
 * ranges hold five because they lack the low-fever band.
 */
public class FeverResolver {

    /**
     * Lazily created with no synchronization, so the first calls to getInstance are expected to
     * come from one thread.
     */
    private static FeverResolver sInstance = null;

    /* All range boundaries below are in Fahrenheit. */

    private double mOralRange[] = new double[] { 94.0, 97.0, 100.0, 101.5, 102.5, 107.0 };

    /*
     * Ranges for rectal readings; ear readings share these ranges.
     * */
    private double mRectalRange[] = new double[] { 94.5, 97.5, 100.4, 102.0, 103.0, 107.5 };

    /*
     * Ranges for underarm readings.
     * */
    private double mUnderarmRange[] = new double[] { 93.5, 96.5, 99.0, 101.0, 102.0, 106.5 };

    /*
     * QuickCare device does not have low fever.
     * Ranges for these readings are ranges for oral, rectal, underarm readings without range for low fever.
     * */
    private double mQuickCareOralRange[] = new double[] { 97.0, 100.0, 101.5, 102.5, 109.04 };
    /**
     * The last boundary is the same for every site and acts only as the out-of-range-high limit,
     * not as a band edge.
     */
    private double mQuickCareRectalRange[] = new double[] { 97.5, 100.4, 102.0, 103.0, 109.04 };
    private double mQuickCareUnderarmRange[] = new double[] { 96.5, 99.0, 101.0, 102.0, 109.04 };

    /**
     * Keyed by reading site. Ear maps to the rectal array, so Ear gets rectal bands.
     */
    private Map<Fever.Type, double[]> mRanges;
    /**
     * This map has no Ear key, so an Ear reading from a QuickCare source looks up null here.
     */
    private Map<Fever.Type, double[]> mQuickCareRanges;


    /**
     * The constructor only fills maps from constant arrays, so every caller sees the same
     * immutable-in-practice data.
     */
    public static FeverResolver getInstance() {
        if(sInstance == null) {
            sInstance = new FeverResolver();
        }
        return sInstance;
    }

    private FeverResolver() {
        mRanges = new HashMap<>();
        mRanges.put(Fever.Type.Oral, mOralRange);
        mRanges.put(Fever.Type.Rectal, mRectalRange);
        mRanges.put(Fever.Type.Ear, mRectalRange);
        mRanges.put(Fever.Type.Underarm, mUnderarmRange);

        mQuickCareRanges = new HashMap<>();
        mQuickCareRanges.put(Fever.Type.Underarm, mQuickCareUnderarmRange);
        mQuickCareRanges.put(Fever.Type.Rectal, mQuickCareRectalRange);
        mQuickCareRanges.put(Fever.Type.Oral, mQuickCareOralRange);
    }

    @Nullable
    public Fever resolve(double temperature, @Nullable ReadingType readingType, ReadingEntrySource source) {
        if (readingType == null)
            return null;

        Fever.Type readingFeverType = getFeverTypeFromReadingType(readingType);
        return readingFeverType != null ? resolve(temperature, readingFeverType, source) : null;
    }

    @NonNull
    public Fever resolve(double temperature, Fever.Type feverType, ReadingEntrySource source) {
        // KELVIN and GALILEO sources use the five-boundary QuickCare ranges; every other source,
        // including null, uses the regular ranges.
        if (ReadingEntrySource.KELVIN == source || ReadingEntrySource.GALILEO == source)
            return resolveQuickCare(mQuickCareRanges.get(feverType), temperature);
        return resolve(mRanges.get(feverType), temperature);
    }

    @VisibleForTesting
    public double getTemperatureFor(Fever fever, Fever.Type feverType) {
        return getTemperatureFor(fever, feverType, mRanges);
    }

    /**
     * QuickCare ranges have no low-fever band, so each band sits one index lower than in
     * the regular ranges. Ear readings use the rectal ranges.
     *
     * @param fever
     * @param feverType
     * @return a temperature in Fahrenheit representing the given fever
     */
    @VisibleForTesting
    public double getQuickCareTemperatureFor(Fever fever, Fever.Type feverType) {
        // Ear shares the rectal QuickCare array directly, unlike resolveQuickCare, which goes
        // through a map that has no Ear entry.
        double[] range = null;
        switch (feverType) {
            case Oral: range = mQuickCareOralRange; break;
            case Rectal: // same as Ear.
            case Ear: range = mQuickCareRectalRange; break;
            case Underarm: range = mQuickCareUnderarmRange; break;
        }
        if (range == null) {
            return 0d;
        }
        switch (fever) {
            // OutOfRangeHigh shares Low's value here, one degree below the first boundary. For
            // oral that is 97.0 - 1 = 96.0.
            case OutOfRangeHigh:
            case Low:
                return range[0] - 1;
            case NoFever:
                // Midpoint of the band. For oral NoFever that is 97.0 + (100.0 - 97.0) / 2 = 98.5.
                return range[0] + (range[1] - range[0]) / 2.0;
            case Mild:
                return range[1] + (range[2] - range[1]) / 2.0;
            case Moderate:
                return range[2] + (range[3] - range[2]) / 2.0;
            case High:
                // One degree above the high-fever boundary. For oral that is 102.5 + 1 = 103.5,
                // which resolveQuickCare maps back to High.
                return range[3] + 1;
        }
        // OutOfRangeLow has no case above, so it falls through to 0.
        return 0d;
    }


    /**
     * Returns a temperature in Fahrenheit representing the given fever:
     * the middle of its band, one degree below the first boundary for out-of-range values,
     * or one degree above the high-fever boundary for high fever.
     */
    private double getTemperatureFor(Fever fever, Fever.Type feverType, Map<Fever.Type, double[]> ranges) {
        double[] range = null;
        switch (feverType) {
            case Oral: range = ranges.get(Fever.Type.Oral); break;
            case Rectal: // same as Ear.
            case Ear: range = ranges.get(Fever.Type.Ear); break;
            case Underarm: range = ranges.get(Fever.Type.Underarm); break;
        }
        if (range == null) {
            return 0d; // Should never happen.
        }
        switch (fever) {
            case OutOfRangeLow:
            case OutOfRangeHigh:
                // Both out-of-range values give one degree below range[0], so OutOfRangeHigh maps
                // back to OutOfRangeLow and does not round-trip.
                return range[0] - 1;
            case Low:
                return range[0] + (range[1] - range[0]) / 2.0;
            case NoFever:
                return range[1] + (range[2] - range[1]) / 2.0;
            case Mild:
                return range[2] + (range[3] - range[2]) / 2.0;
            case Moderate:
                return range[3] + (range[4] - range[3]) / 2.0;
            case High:
                // Temperature value is greater than range[4];
                return range[4] + 1;
        }
        return 0d; // Should never happen.
    }

    /**
     * Given a temperature value in Celsius, converts it to Fahrenheit and returns the
     * matching Fever value from Fever.OutOfRangeLow, Fever.Low,...,Fever.High, Fever.OutOfRangeHigh.
     */
    private Fever resolve(double[] ranges, double temperatureInCelsius) {
        // The conversion goes through float and is rounded to one decimal before comparing, so a
        // boundary like 100.4 is matched against the rounded value. The high check uses '>', so a
        // value equal to ranges[5] is still High.
        final double temperatureInFahrenheit = GarbevoUtil.round(GarbevoUtil.CelsiusToFahrenheit((float)temperatureInCelsius), 1);
        if (temperatureInFahrenheit < ranges[0]) {
            return Fever.OutOfRangeLow;
        } else if (temperatureInFahrenheit > ranges[5]) {
            return Fever.OutOfRangeHigh;
        } else if (ranges[0] <= temperatureInFahrenheit && temperatureInFahrenheit < ranges[1]) {
            return Fever.Low;
        } else if (ranges[1] <= temperatureInFahrenheit && temperatureInFahrenheit < ranges[2]) {
            return Fever.NoFever;
        } else if (ranges[2] <= temperatureInFahrenheit && temperatureInFahrenheit < ranges[3]) {
            return Fever.Mild;
        } else if (ranges[3] <= temperatureInFahrenheit && temperatureInFahrenheit < ranges[4]) {
            return Fever.Moderate;
        } else {
            return Fever.High;
        }
    }

    /**
     * @see #getQuickCareTemperatureFor(Fever, Fever.Type)
     */
    private Fever resolveQuickCare(double[] ranges, double temperatureInCelsius) {
        // Throws NullPointerException when ranges is null, for example for an Ear reading from a
        // QuickCare source.
        final double temperatureInFahrenheit = GarbevoUtil.round(GarbevoUtil.CelsiusToFahrenheit((float)temperatureInCelsius), 1);
        if (temperatureInFahrenheit < ranges[0]) {
            // Readings below range[0] count as Low, not out of range, because there is no
            // low-fever band below that point.
            return Fever.Low;
        } else if (temperatureInFahrenheit > ranges[4]) {
            return Fever.OutOfRangeHigh;
        } else if (ranges[0] <= temperatureInFahrenheit && temperatureInFahrenheit < ranges[1]) {
            return Fever.NoFever;
        } else if (ranges[1] <= temperatureInFahrenheit && temperatureInFahrenheit < ranges[2]) {
            return Fever.Mild;
        } else if (ranges[2] <= temperatureInFahrenheit && temperatureInFahrenheit < ranges[3]) {
            return Fever.Moderate;
        } else {
            return Fever.High;
        }
    }

    public boolean isTemperatureInCelsiusRange(float temperature) {
        // The bounds are inclusive. These limits are separate from the fever band arrays.
        return isTemperatureInRange(temperature, 35, 42);
    }

    public boolean isTemperatureInFahrenheitRange(float temperature) {
        return isTemperatureInRange(temperature, 95, 108);
    }

    private boolean isTemperatureInRange(float temperature, float minRange, float maxRange) {
        return minRange <= temperature && temperature <= maxRange;
    }

    @Nullable
    private Fever.Type getFeverTypeFromReadingType(@NonNull ReadingType readingType) {
        Fever.Type readingFeverType;
        switch (readingType) {
            case ORAL:
                readingFeverType = Fever.Type.Oral;
                break;
            case RECTAL:
                readingFeverType = Fever.Type.Rectal;
                break;
            case UNDERARM:
                readingFeverType = Fever.Type.Underarm;
                break;
            case EAR:
                readingFeverType = Fever.Type.Ear;
                break;
            // Any ReadingType other than the four sites yields null, which the callers turn into a
            // null result.
            default:
                readingFeverType = null;
        }
        return readingFeverType;
    }

    /**
     * Returns the appropriate temperature value for drawing a bottom range for mild fever for
     * the passed in {@link ReadingType}.
     *
     * @param readingType type of reading
     * @return the bottom range for mild fever indicator corresponding to readingType
     */
    @Nullable
    public Float getBottomRangeForMildFeverOf(ReadingType readingType) {
        return getBottomRangeForMildFeverOf(getFeverTypeFromReadingType(readingType));
    }

    /**
     * Returns the appropriate temperature value for drawing a bottom range for mild fever for
     * the passed in {@link Fever} type.
     *
     * @param feverType type of fever
     * @return the bottom range for mild fever indicator corresponding to feverType
     */
    @Nullable
    public Float getBottomRangeForMildFeverOf(@Nullable Fever.Type feverType) {
        if (feverType == null) {
            return null;
        }
        final float rangeForMild;
        switch (feverType) {
            case Oral:
                // Index 2 is where mild fever starts in the six-boundary arrays; QuickCare uses
                // index 1 for the same point.
                rangeForMild = (float)mOralRange[2];
                break;
            case Rectal: // same as Ear.
            case Ear:
                rangeForMild = (float)mRectalRange[2];
                break;
            case Underarm:
                rangeForMild = (float)mUnderarmRange[2];
                break;
            default:
                // Unreachable for the four current types. A newly added Fever.Type would throw
                // here instead of returning null.
                throw new RuntimeException("unknown Fever type");
        }
        return rangeForMild;
    }

    /**
     * Returns the appropriate temperature value for drawing a bottom range for mild fever for
     * the passed in {@link ReadingType}.
     *
     * @param readingType type of reading
     * @return the bottom range for mild fever indicator corresponding to readingType
     */
    @Nullable
    public Float getQuickCareBottomRangeForMildFeverOf(ReadingType readingType) {
        return getQuickCareBottomRangeForMildFeverOf(getFeverTypeFromReadingType(readingType));
    }

    /**
     * Returns the appropriate temperature value for drawing a bottom range for mild fever for
     * the passed in {@link Fever} type. QuickCare ranges have no ear entry.
     *
     * @param feverType type of fever
     * @return the bottom range for mild fever indicator corresponding to feverType
     */
    @Nullable
    public Float getQuickCareBottomRangeForMildFeverOf(@Nullable Fever.Type feverType) {
        if (feverType == null) {
            return null;
        }
        final float rangeForMild;
        // There is no Ear case, so Ear throws here even though getQuickCareTemperatureFor accepts
        // it.
        switch (feverType) {
            case Underarm:
                rangeForMild = (float)mQuickCareUnderarmRange[1];
                break;
            case Oral:
                rangeForMild = (float)mQuickCareOralRange[1];
                break;
            case Rectal:
                rangeForMild = (float)mQuickCareRectalRange[1];
                break;
            default:
                throw new RuntimeException("unknown Fever type");
        }
        return rangeForMild;
    }
}
