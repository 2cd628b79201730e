package com.garbevo.features.illness_history.temperature_graph;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.garbevo.R;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class is used to provide all the real data and useful graph lines for the
 * selected profile.
 */
class ProfileTemperatureData extends TemperatureData {

    // The minimum and maximum temperatures in the data set
    private float minTemp = Float.MAX_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. This works only
     * because readings at or below 0 are skipped.
     */
    private float maxTemp = Float.MIN_VALUE;
    private AccountSettings settings = AccountSettings.getSharedInstance();

    /**
     * Fetch a history object that provides the temperatures for a selected profile.
     *
     * @param ctx Activity context.
     * @param graphEntries List of reading entries to be shown as a graph.
     * @return Data built from the given readings; holds no data points if the list is empty.
     */
    static ProfileTemperatureData fetch(Context ctx, List<ReadingEntry> graphEntries) {
        return new ProfileTemperatureData(ctx, graphEntries);
    }

    private ProfileTemperatureData(Context ctx, List<ReadingEntry> graphEntries) {
        super(ctx);

        // With an empty list no series is set, so dataPoints stays null and size stays 0. Callers
        // should check isEmpty before calling applyTo, because applyTo reads dataPoints.
        if (graphEntries.size() > 0) {
            createGraphData(graphEntries);
        }
    }

    /**
     * Build the graph data from the given readings.
     * <p>
     * Note: The list is sorted by timestamp in place.
     *
     * @param graphData List of all data points to be shown to the user.
     */
    private void createGraphData(List<ReadingEntry> graphData) {
        // Ensure we are in the right sort order - we do not know how the caller ordered the list
        Collections.sort(graphData, (o1, o2) -> {
            // Timestamps are compared instead of subtracted, so a large difference cannot overflow
            // the int result.
            if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            }
            if (o1.getTimestamp() > o2.getTimestamp()) {
                return 1;
            }
            return 0;
        });

        float averageTemperature = 0;

        final LineGraphSeries<DataPoint> series = new LineGraphSeries<>();
        dataPoints = new ArrayList<>(graphData.size());
        ReadingDataPoint dataPoint;
        int index = 0;
        // Each point's x value is its position among the valid readings, not its time. Skipped
        // readings leave no gap in the index.
        for ( ReadingEntry entry : graphData) {

            // Do not count the reading if it is invalid
            if (!(entry.getTemperature() > 0)) {
                // The negated test also drops NaN readings, because every comparison with NaN is
                // false.
                continue;
            }

            // Min and max are kept in the display unit for the axis bounds, while the max and the
            // average stay in Celsius.
            final float currentValue = settings.convertCelsiusToCurrentMetric(entry.getTemperature());
            minTemp = Math.min(minTemp, currentValue);
            maxTemp = Math.max(maxTemp, currentValue);
            maxTemperatureCelsius = Math.max( maxTemperatureCelsius , entry.getTemperature() );
            dataPoint = new ReadingDataPoint(entry.getId(), index++,
                    entry.getTimestamp(), currentValue );
            // this is required so that the label formatter can pick up
            // the correct timestamp from our custom data point
            series.appendData(dataPoint, false, graphData.size());

            // The source is replaced by any reading that is not KELVIN. KELVIN is kept only if no
            // other source appears after it, so the result depends on the sort order.
            if(getSource() == null || entry.getSource() != ReadingEntrySource.KELVIN) {
                setSource(entry.getSource());
            }
            dataPoints.add(dataPoint);
            averageTemperature += entry.getTemperature();
        }

        if (index > 0) {
            // Dividing by the valid count keeps skipped readings out of the average, and an index
            // of 0 leaves the average at 0 instead of NaN.
            averageTemperatureCelsius = averageTemperature / index;
        }

        series.setDrawBackground(true);
        series.setDataPointsRadius(getContext().getResources().getDimensionPixelSize(R.dimen.graph_view_data_point_radius));
        series.setBackgroundColor(Color.parseColor("#66ffffff"));
        series.setThickness(getContext().getResources().getDimensionPixelSize(R.dimen.graph_view_line_width));
        series.setDrawDataPoints(true);
        series.setAnimated(true);
        setTemperatureSeries(series, dataPoints.size());
    }

    @Override
    public void applyTo(@NonNull GraphView graphView, boolean shortFormat) {
        super.applyTo(graphView, shortFormat);

        // Set max and min bounds for the graph display.
        graphView.getViewport().setYAxisBoundsManual(true);
        // Half a degree of margin in the display unit. For example, readings from 98.2 to 99.1
        // give an axis from 97.7 to 99.6.
        graphView.getViewport().setMinY(minTemp - 0.5);
        graphView.getViewport().setMaxY(maxTemp + 0.5);

        // Show horizontal and vertical labels.
        graphView.getGridLabelRenderer().setNumHorizontalLabels(3);
        graphView.getGridLabelRenderer().setNumVerticalLabels(3);
        graphView.getGridLabelRenderer().setHorizontalLabelsColor(getContext().getResources().getColor(R.color.warm_grey));
        graphView.getGridLabelRenderer().setVerticalLabelsColor(getContext().getResources().getColor(R.color.garbevo_digital_blue));

        // Set up the legend
        setupLegend(graphView);

        // Disable zooming, allow scrolling and start at the latest readings
        graphView.getViewport().setScalable(false);
        graphView.getViewport().setScrollable(true);
        // Scrolling starts at the right end so the newest readings are in view. This only works
        // because the base class caps maxX to about three points.
        graphView.getViewport().scrollToEnd();
        // Resets the alpha, since the same view may have been faded by FakeTemperatureData
        // earlier.
        graphView.setAlpha(1.0f);
    }

    /**
     * Set colour, position, appearance, etc. for the graph legend.
     *
     * @param graphView The object being configured.
     */
    private void setupLegend(GraphView graphView) {
        graphView.getLegendRenderer().setVisible(true);
        graphView.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.BOTTOM);
        graphView.getLegendRenderer().setTextColor(getContext().getResources().getColor(R.color.white));
        graphView.getLegendRenderer().setBackgroundColor(getContext().getResources().getColor(R.color.graph_view_legend_background));
    }
}
