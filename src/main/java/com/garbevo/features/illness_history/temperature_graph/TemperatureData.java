package com.garbevo.features.illness_history.temperature_graph;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.garbevo.R;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.server_api.reading_v2.ReadingType;
import com.garbevo.utils.GarbevoUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Base class for our temperature data shown in the temperature graph.
 */
abstract class TemperatureData {

    // The maximum number of date labels to show, approximately.
    public static final int NUM_HORIZONTAL_LABELS = 3;
    /**
     * Half a unit of padding on each side keeps the first and last points off the edges of the
     * plot.
     */
    public static final double HORIZONTAL_PADDING = 0.5;
    public static final double VERTICAL_PADDING = 0.5;

    // The temperature data to be shown to the user
    protected List<ReadingDataPoint> dataPoints;

    // The source of the readings shown on the graph.
    protected ReadingEntrySource source;

    // The highest and average recorded temperatures found in the selected data.
    protected float maxTemperatureCelsius;
    protected float averageTemperatureCelsius;

    // Size of data after filtering
    protected long size = 0;

    // The series of points to show on the graph
    private LineGraphSeries<DataPoint> series;

    // Context from the activity used for looking up resources.
    private Context ctx;

    /**
     * Get the color associated with a particular fever state.
     *
     * @param ctx Activity context.
     * @param fever Classification of temperature range.
     * @return Color for this fever state.
     */
    static int getColorFor(Context ctx, Fever fever) {
        // Both Fever states in each pair share one color, so the bands for Mild and Moderate look
        // the same.
        switch (fever) {
            case Low:
            case NoFever:
                return Color.parseColor("#9EE3F6");
            case Mild:
            case Moderate:
                return Color.parseColor("#EEC6FA");
            case High:
                return Color.parseColor("#FFADD7");
            default:
                return ctx.getResources().getColor(R.color.warm_grey);
        }
    }

    TemperatureData(Context ctx) {
        this.ctx = ctx;
    }

    public void applyTo(@NonNull GraphView graphView, boolean shortFormat) {
        // For example, 5 points give maxX = 4.5. The bands cover the full data width even when the
        // viewport shows less.
        final double maxX = (dataPoints.size() - 1) + HORIZONTAL_PADDING;

        // Create and configure differing background areas for categories.
        addTemperatureRangeSeries(-HORIZONTAL_PADDING, maxX, graphView, ReadingType.ORAL);

        // The data series is added after the bands so the line is drawn over them.
        graphView.addSeries(series);

        // Show horizontal labels.
        final String dateFormat = getDateFormat(shortFormat);
        graphView.getGridLabelRenderer().setLabelFormatter(
                new LowCaseDateAsXAxisLabelFormatter(getContext(),
                        new SimpleDateFormat(dateFormat, Locale.US)) {

                    @Override
                    public String formatLabel(double value, boolean isValueX) {
                        if(isValueX){
                            // Grid positions outside the range of indexes get no date, because
                            // they have no reading behind them.
                            if(value < 0 || value > (dataPoints.size() - 1) ){
                                return "";
                            }
                        }
                        return super.formatLabel(value, isValueX);
                    }

                    @Override
                    protected double getValue(double value, boolean isValueX) {
                        if(isValueX){
                            if(value >= 0 && value < dataPoints.size()){
                                // A fractional x position is truncated to the point on its left,
                                // so a label between two points shows the earlier timestamp.
                                return dataPoints.get((int) value).getTimestamp();
                            }
                            return value;
                        }
                        return value;
                    }
                });
        // We want dates to start showing on an x value of zero
        graphView.getViewport().setMinX(-HORIZONTAL_PADDING);

        // Only show the number of labels that we want
        graphView.getViewport().setMaxX(Math.min((dataPoints.size() - 1) + HORIZONTAL_PADDING, (NUM_HORIZONTAL_LABELS + HORIZONTAL_PADDING)));
        graphView.getViewport().setXAxisBoundsManual(true);
        graphView.getGridLabelRenderer().setHumanRounding(true);
    }

    protected String getDateFormat(boolean shortFormat){
        final AccountSettings settings = AccountSettings.getSharedInstance();
        String dateFormat;
        if(shortFormat){
            // The US setting also picks a 12-hour clock and a month-first date.
            dateFormat = settings.isUsMetric() ? "hh:mma" : "HH:mm";
        } else {
            dateFormat = settings.isUsMetric() ? "MM/dd" : "dd/MM";
        }
        return dateFormat;
    }

    /**
     * Set listener for clicks on individual data points.
     *
     * @param listener The object that will receive click events.
     */
    public void setOnDataClickListener(OnDataPointTapListener listener) {
        // This throws if no series was set, for example for a profile with no readings.
        series.setOnDataPointTapListener(listener);
    }

    /**
     * Set the Series that will show the temperature data.
     *
     * @param temperatureLineGraphSeries The series object to use.
     */
    void setTemperatureSeries(LineGraphSeries<DataPoint> temperatureLineGraphSeries, long size) {
        this.size = size;
        series = temperatureLineGraphSeries;
    }

    /**
     * @return Returns {@code true} if there is no data; otherwise, {@code false}.
     */
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Add temperature color ranges based on Fever types.
     *
     * @param minX  The minimum value assigned to the X axis.
     * @param maxX  The maximum value assigned to the X axis.
     */
    void addTemperatureRangeSeries(double minX, double maxX, GraphView cachedGraphView, ReadingType type) {
        // Each band fills from its top limit down to the axis, so the bands are added from highest
        // to lowest and each one paints over the one before.
        cachedGraphView.addSeries(getSeriesForRange(Fever.High, minX, maxX, type));
        cachedGraphView.addSeries(getSeriesForRange(Fever.Moderate, minX, maxX, type));
        cachedGraphView.addSeries(getSeriesForRange(Fever.NoFever, minX, maxX, type));
        // Both out-of-range keys give the same 96.5 F band, so it is drawn twice.
        cachedGraphView.addSeries(getSeriesForRange(Fever.OutOfRangeLow, minX, maxX, type));
        cachedGraphView.addSeries(getSeriesForRange(Fever.OutOfRangeHigh, minX, maxX, type));
    }

    /**
     * Create the series for one temperature color range.
     *
     * @param key       Categorization of this particular range.
     * @param minX      The minimum value assigned to the X axis.
     * @param maxX      The maximum value assigned to the X axis.
     * @param type      Type of the reading.
     * @return A series of temperature points for this color range.
     */
    private LineGraphSeries<DataPoint> getSeriesForRange(Fever key, double minX, double maxX, ReadingType type) {
        LineGraphSeries<DataPoint> tempSeries;

        tempSeries = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(minX, getTopLimitFor(key)),
                new DataPoint(maxX, getTopLimitFor(key)),
        });
        tempSeries.setDrawDataPoints(false);
        tempSeries.setBackgroundColor(getColorFor(ctx, key));
        tempSeries.setDrawBackground(true);
        tempSeries.setDrawAsPath(false);
        // A thickness of 0 hides the line at the band's edge, so only the fill shows.
        tempSeries.setThickness(0);
        tempSeries.setColor(getColorFor(ctx, key));
        tempSeries.setTitle(getLegendFor(key));

        return tempSeries;
    }

    /**
     * Get the temperature threshold for a particular fever range.
     *
     * @param fever A fever value to be converted.
     * @return The equivalent temperature in current units.
     */
    private float getTopLimitFor(Fever fever) {
        final AccountSettings settings = AccountSettings.getSharedInstance();
        switch (fever) {
            case Low:
                return settings.convertCelsiusToCurrentMetric(
                        GarbevoUtil.FahrenheitToCelsius(97.5f));
            case NoFever:
                return settings.convertCelsiusToCurrentMetric(
                        GarbevoUtil.FahrenheitToCelsius(100.0f));
            case Mild:
                return settings.convertCelsiusToCurrentMetric(
                        GarbevoUtil.FahrenheitToCelsius(101.5f));
            case Moderate:
                return settings.convertCelsiusToCurrentMetric(
                        GarbevoUtil.FahrenheitToCelsius(102.5f));
            case High:
                return settings.convertCelsiusToCurrentMetric(
                        GarbevoUtil.FahrenheitToCelsius(200f));
            case OutOfRangeLow:
            case OutOfRangeHigh:
                return settings.convertCelsiusToCurrentMetric(
                        GarbevoUtil.FahrenheitToCelsius(96.5f));
            default:
                // Low and Mild have limits but are never passed in from addTemperatureRangeSeries.
                return 0.0f;
        }
    }

    /**
     * Get the legend title for a fever range.
     *
     * @param fever Level of illness to be referenced for the title.
     * @return Title string associated with this fever range.
     */
    private String getLegendFor(Fever fever) {
        switch (fever) {
            case Low:
                return "";
            case NoFever:
                return "Normal";
            case Mild:
            case Moderate:
                return "Fever";
            case High:
                return "High fever";
            case OutOfRangeLow:
            case OutOfRangeHigh:
                return "Out of Range";
            default:
                return "";
        }
    }

    public ReadingEntrySource getSource() {
        return source;
    }

    public void setSource(ReadingEntrySource readingEntrySource) {
        source = readingEntrySource;
    }

    public float getAverageTemperatureCelsius() {
        return averageTemperatureCelsius;
    }

    public float getMaxTemperatureCelsius() {
        return maxTemperatureCelsius;
    }

    protected Context getContext() {
        return ctx;
    }

    /**
     * Convenience method to enable sub-classes to indicate if this sub-class is a dud or not
     */
    public boolean isRealData() {
        return true;
    }
}
