/*
 * Holds app-wide user settings (unit system, equilibrium ranges and out-of-mouth limits) in one
 * lazily created shared instance. It converts weights, lengths and temperatures between metric
 * values and the selected unit system. loadSettings fills every field from the default
 * SharedPreferences, falling back to defaults, and saveSettings writes the same five keys back.
 * Until loadSettings or setUnits runs, iUnits is 0, so isUsMetric is false and every conversion
 * takes its metric branch.
 */
package com.garbevo.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garbevo.utils.GarbevoUtil;

public class AccountSettings {
    private final String LOG_TAG = "ACCOUNT_SETTINGS";

    /**
     * These strings are the stored preference keys; renaming one makes loadSettings miss the saved
     * value and fall back to its default.
     */
    private final String KEY_EQUILIBRIUM_TIME = "fEquilibriumTimeRange";
    private final String KEY_EQUILIBRIUM_TEMP = "fEquilibriumTemperatureRange";
    private final String KEY_UNITS = "eUnits";
    private final String KEY_OUT_OF_MOUTH_PERCENT_LIMIT = "fOutOfMouthPercentLimit";
    private final String KEY_OUT_OF_MOUTH_TIME_LIMIT = "fOutOfMouthTimeLimit";

    private final float DEFAULT_EQUILIBRIUM_TIME = 4;
    private final float DEFAULT_EQUILIBRIUM_RANGE = .015f;
    private final int DEFAULT_UNITS = UNITS_US;

    /**
     * weightFromKg multiplies by this and weightIntoKg divides by it, so 10 kg becomes 22.046225
     * lb and back.
     */
    private static final float KG_TO_LB =  2.2046225f;
    /**
     * Holds centimetres per inch: lengthFromCm divides by it (254 cm gives 100 in) and
     * lengthIntoCm multiplies by it.
     */
    private static final float CM_TO_IN = 2.54f; //Inches to Centimeters

    public static final int UNITS_US = 1;
    public static final int UNITS_EU = 2;
    private float mOutOfMouthPercentLimit;
    private int mOutOfMouthTimeLimit;

    private AccountSettings(){}

    private static AccountSettings mSharedInstance = null;

    /**
     * Creates the instance on first call with all fields zero; callers still need loadSettings
     * before the values mean anything.
     */
    public static AccountSettings getSharedInstance(){
        if(mSharedInstance == null){
            mSharedInstance = new AccountSettings();
        }
        return mSharedInstance;
    }

    private float fEquilibriumTemperatureRange;
    private float fEquilibriumTimeRange;
    private int iUnits;

    /**
     * Only UNITS_US counts as US; UNITS_EU, the unset 0 and any other value all select metric
     * behaviour.
     */
    public boolean isUsMetric() {
        return iUnits==UNITS_US;
    }

    public int getUnits() {
        return iUnits;
    }

    /**
     * Takes any int without checking it; the choice is kept across restarts only after
     * saveSettings.
     */
    public void setUnits(int iUnits) {
        this.iUnits = iUnits;
    }

    /* Takes temperature in Celsius, outputs to current units
       Assumes input in 'C'*/
    public float convertCelsiusToCurrentMetric(float temp){
        if(isUsMetric()){
            return GarbevoUtil.CelsiusToFahrenheit(temp);
        }else{
            return temp;
        }
    }

    /* Takes temperature in Fahrenheit, outputs to current units
       Assumes input in 'F'*/
    public float convertFahrenheitToCurrentMetric(float temp){
        if(isUsMetric()){
            return temp;
        }else{
            return GarbevoUtil.FahrenheitToCelsius(temp);
        }
    }

    /**
     * In US mode the argument is treated as Fahrenheit and converted; otherwise it is already
     * Celsius and is returned as is.
     */
    public float getCelsiusTemperature(float tempInF) {
        if(isUsMetric()){
            return GarbevoUtil.FahrenheitToCelsius(tempInF);
        }
        return tempInF;
    }

    /**
     * Example in US mode: 10 kg times 2.2046225 gives 22.046225 lb; in metric mode the kilograms
     * come back unchanged.
     */
    public float weightFromKg(float weightKg) {
        if(isUsMetric()){
            return (weightKg*KG_TO_LB);
        }
        return weightKg;
    }

    public float weightIntoKg(float weightInCurrentMetric) {
        if(isUsMetric()){
            return (weightInCurrentMetric/KG_TO_LB);
        }
        return weightInCurrentMetric;
    }

    /**
     * Example in US mode: 254 cm divided by 2.54 gives 100 in; lengthIntoCm reverses it.
     */
    public float lengthFromCm(float lengthInCm) {
        if(isUsMetric()){
            return (lengthInCm/CM_TO_IN);
        }
        return lengthInCm;
    }

    public float lengthIntoCm(float lengthInCurrentMetric) {
        if(isUsMetric()){
            return (lengthInCurrentMetric*CM_TO_IN);
        }
        return lengthInCurrentMetric;
    }

    /**
     * Absent keys give the defaults: 0.015 range, 4 time range, US units, 0.8 percent limit and 2
     * time limit. A ClassCastException means a key holds another type. Fields assigned before the
     * failing read keep their new values and later ones keep their old values, and the method
     * returns false.
     */
    public boolean loadSettings(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            fEquilibriumTemperatureRange = preferences.getFloat(KEY_EQUILIBRIUM_TEMP, DEFAULT_EQUILIBRIUM_RANGE);
            fEquilibriumTimeRange = preferences.getFloat(KEY_EQUILIBRIUM_TIME, DEFAULT_EQUILIBRIUM_TIME);
            iUnits = preferences.getInt(KEY_UNITS, DEFAULT_UNITS);
            setmOutOfMouthPercentLimit(preferences.getFloat(KEY_OUT_OF_MOUTH_PERCENT_LIMIT, 0.8f));
            setmOutOfMouthTimeLimit(preferences.getInt(KEY_OUT_OF_MOUTH_TIME_LIMIT, 2));
            return true;
        } catch (ClassCastException e) {
            //Shared preference in wrong format, cannot continue
            return false;
        }
    }

    /**
     * commit writes synchronously on the calling thread. Each key is put with the same type
     * loadSettings reads it as, float or int, which keeps the next load from hitting
     * ClassCastException.
     */
    public void saveSettings(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putFloat(KEY_EQUILIBRIUM_TEMP, fEquilibriumTemperatureRange);
        editor.putFloat(KEY_EQUILIBRIUM_TIME, fEquilibriumTimeRange);
        editor.putInt(KEY_UNITS, iUnits);
        editor.putFloat(KEY_OUT_OF_MOUTH_PERCENT_LIMIT, getmOutOfMouthPercentLimit());
        editor.putInt(KEY_OUT_OF_MOUTH_TIME_LIMIT, getmOutOfMouthTimeLimit());
        editor.commit();
    }

    public float getmOutOfMouthPercentLimit() {
        return mOutOfMouthPercentLimit;
    }

    public void setmOutOfMouthPercentLimit(float mOutOfMouthPercentLimit) {
        this.mOutOfMouthPercentLimit = mOutOfMouthPercentLimit;
    }

    public int getmOutOfMouthTimeLimit() {
        return mOutOfMouthTimeLimit;
    }

    public void setmOutOfMouthTimeLimit(int mOutOfMouthTimeLimit) {
        this.mOutOfMouthTimeLimit = mOutOfMouthTimeLimit;
    }
}
