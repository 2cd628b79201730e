package com.garbevo.features.illness_history.temperature_graph;

import android.content.Context;

import com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter;

import java.text.DateFormat;
import java.text.NumberFormat;

/**
 * Lowercases date labels, for example "08:30PM" becomes "08:30pm". Values on the y axis are shown
 * with at most one decimal place.
 */
public class LowCaseDateAsXAxisLabelFormatter extends DateAsXAxisLabelFormatter {

    protected NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public LowCaseDateAsXAxisLabelFormatter(Context context, DateFormat dateFormat) {
        super(context, dateFormat);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(0);
    }

    @Override
    public String formatLabel(double valueOrig, boolean isValueX) {
        // Subclasses may map the raw x position to a different value, such as a timestamp, before
        // it is formatted.
        double value = getValue(valueOrig, isValueX);

        if (isValueX) {
            // mCalendar and mDateFormat are reused for every label, so one instance must not
            // format labels on more than one thread at once.
            mCalendar.setTimeInMillis((long)value);
            return mDateFormat.format(mCalendar.getTimeInMillis()).toLowerCase();
        } else {
            return  numberFormat.format(value);
        }
    }

    protected double getValue(double value, boolean isValueX) {
        // Can be overridden to remap specific fake x values to more useful required values.
        // This formatter will only be given what is being asked for.
        return value;
    }
}
