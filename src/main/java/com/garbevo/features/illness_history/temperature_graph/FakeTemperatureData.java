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

import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class provides sample data to show in the chart instead of real readings.
 * The chart is drawn semi-transparent when this data is applied.
 */
class FakeTemperatureData extends TemperatureData {

    /**
     * Fetch a sample history object that provides some minimal dummy data to show in the chart.
     *
     * @param ctx Activity context.
     * @return Sample data with a few fixed temperatures, to show a placeholder in the chart.
     */
    static FakeTemperatureData fetch(Context ctx) {
        return new FakeTemperatureData(ctx);
    }

    private FakeTemperatureData(Context ctx) {
        super(ctx);
        final AccountSettings settings = AccountSettings.getSharedInstance();

        // Fixed sample temperatures (Celsius) and dates to show in the chart
        final LineGraphSeries<DataPoint> series = new LineGraphSeries<>();
        // The x values of these points are their indexes 0, 1 and 2, so the gap from day 3 to day
        // 1 is drawn as wide as the gap from day 4 to day 3.
        final float[] temperature = new float[] { 36.2f, 36.9f, 36.6f };
        // Dates are only shown through the label formatter, which maps each index back to the
        // timestamp of the point stored at it.
        final long[] date = new long[] { getDateMinusDays(4), getDateMinusDays(3), getDateMinusDays(1) };
        float averageTemperature = 0;

        // Populate data
        dataPoints = new ArrayList<>(temperature.length);
        for (int i = 0; i < temperature.length; i++) {
            // maxTemperatureCelsius starts at 0, so with these fixed values it ends at 36.9.
            maxTemperatureCelsius = Math.max( maxTemperatureCelsius , temperature[i] );
            // An entry id of -1 marks these points as having no stored reading behind them.
            dataPoints.add(new ReadingDataPoint(-1, i, date[i],
                    settings.convertCelsiusToCurrentMetric(temperature[i])));
            averageTemperature += temperature[i];
        }
        // The average stays in Celsius while the plotted y values are in the user's unit: (36.2 +
        // 36.9 + 36.6) / 3 = 36.57.
        averageTemperatureCelsius = averageTemperature / temperature.length;

        for (DataPoint datapoint : dataPoints) {
            // this is required so that the label formatter can pick up
            // the correct timestamp from our custom data point
            series.appendData(datapoint, false, dataPoints.size());
        }
        series.setDrawBackground(true);
        series.setBackgroundColor(Color.parseColor("#66ffffff"));
        series.setThickness(8);
        series.setDrawDataPoints(true);
        // The size is 3 because all three sample points are always kept.
        setTemperatureSeries(series, 3);
   }

    /**
     * Get a timestamp that represents a previous date.
     *
     * @param days The approximate days to reduce from today's date.
     * @return The timestamp representing the date that many days ago, in currentTimeMillis format.
     */
    private long getDateMinusDays(int days) {
        Calendar c = Calendar.getInstance();
        // Setting DAY_OF_YEAR to a value below 1 rolls back into the previous year with the
        // default lenient Calendar, so early January still gives a date in the past. The time of
        // day stays the current time.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) - days);
        return c.getTimeInMillis();
    }

    @Override
    public boolean isRealData() {
        return false;
    }

    @Override
    public void applyTo(@NonNull GraphView graphView, boolean shortFormat) {
        // The base class adds the range bands and the series and sets up the x axis first. The
        // bounds set below depend on that work already being done.
        super.applyTo(graphView, shortFormat);
        final AccountSettings settings = AccountSettings.getSharedInstance();

        // Set max and min bounds for the graph display.
        graphView.getViewport().setYAxisBoundsManual(true);
        // The y range is fixed at 34 to 38 Celsius, shown in the current unit, so the placeholder
        // does not depend on the sample values.
        graphView.getViewport().setMinY(
                settings.convertCelsiusToCurrentMetric(34.0f));
        graphView.getViewport().setMaxY(
                settings.convertCelsiusToCurrentMetric(38.0f));

        // Show horizontal labels.
        graphView.getGridLabelRenderer().setNumHorizontalLabels(2);
        graphView.getGridLabelRenderer().setHorizontalLabelsColor(
                graphView.getContext().getResources().getColor(R.color.warm_grey));
        graphView.getGridLabelRenderer().setVerticalLabelsColor(
                graphView.getContext().getResources().getColor(R.color.warm_grey));

        // Disable user interaction
        graphView.getViewport().setScalable(false);

        // The whole view is faded to show that these are not real readings. ProfileTemperatureData
        // sets alpha back to 1 when real data is applied to the same view.
        graphView.setAlpha(0.3f);
    }

    /**
     * Taps are ignored because the sample points have no entry to open.
     */
    @Override
    public void setOnDataClickListener(OnDataPointTapListener listener) {
        // Do not allow clicks on the fake data!
    }
}
