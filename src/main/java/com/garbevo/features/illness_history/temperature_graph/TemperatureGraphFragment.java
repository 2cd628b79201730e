/*
 * Reads the profile id from the arguments that forProfile builds, loads that profile's readings
 * from the data store, and turns them into chart data with ProfileTemperatureData. Fields are
 * injected in onCreate, before onViewCreated uses dataStore. The graph and caption views are found
 * in onCreateView and filled in onViewCreated. onViewCreated also installs a click listener that
 * opens EditEntryActivity.
 */
package com.garbevo.features.illness_history.temperature_graph;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.illness_history.edit.EditEntryActivity;
import com.garbevo.features.illness_history.new_event.Type;
import com.jjoe64.graphview.GraphView;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * Charts the temperatures of one profile, oldest to newest. A profile without readings gets a
 * faded sample chart instead. Tapping a reading opens it for editing.
 */
public class TemperatureGraphFragment extends FragmentScreen {

    /**
     * Key under which forProfile stores the profile id in the fragment's arguments.
     */
    private static final String ARG_PROFILE_ID = "profile.id";

    @Inject Picasso picasso;
    @Inject DataStore dataStore;

    private GraphView graphView;
    private TextView caption;

    public static TemperatureGraphFragment forProfile(long profileId) {
        Bundle args = new Bundle(1);
        args.putLong(ARG_PROFILE_ID, profileId);
        TemperatureGraphFragment fragment = new TemperatureGraphFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean enabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated reads dataStore.
        GarbevoApplication.get(getContext()).graph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temperature_graph, container, false);
        graphView = view.findViewById(R.id.temperature_graph);
        caption = view.findViewById(R.id.temperature_graph_caption);
        style(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on forProfile having set the arguments; if there are none, getArguments is null
        // and this line throws.
        long profileId = getArguments().getLong(ARG_PROFILE_ID);
        List<ReadingEntry> readings = dataStore.getReadingEntriesForProfileSince(profileId, 0);

        TemperatureData data = ProfileTemperatureData.fetch(getContext(), readings);
        // Example: if the data holds 5 points, the summary string is formatted with 5. If there
        // are none, the sample data replaces it.
        if (data.isEmpty()) {
            data = FakeTemperatureData.fetch(getContext());
            caption.setText(R.string.temperature_graph_no_readings);
        } else {
            caption.setText(getString(R.string.temperature_graph_summary, data.dataPoints.size()));
        }
        // Clears any earlier series so the graph shows only this data.
        graphView.removeAllSeries();
        data.applyTo(graphView, false);
        data.setOnDataClickListener((series, dataPoint) -> {
            // getActivity is null once the fragment is detached, so a late tap does nothing. Only
            // a ReadingDataPoint carries an entry id to open.
            if (dataPoint instanceof ReadingDataPoint && getActivity() != null) {
                EditEntryActivity.Companion.editEntry(getActivity(), Type.TEMPERATURE, profileId,
                        ((ReadingDataPoint) dataPoint).getEntryId(), 100);
            }
        });
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        // getActionBarActivity may give null, and then no title is set.
        IActionBarActivity activity = getActionBarActivity();
        if (activity != null) {
            activity.setActionBarTitle(getString(R.string.toolbar_title_temperature_graph));
        }
    }
}
