/*
 * Shows the night-mode switch and its from and to times, reading and writing them only through the
 * injected AudioPolicy. onCreate injects the policy before onCreateView reads it. The switch and
 * each time picker save their value to the policy at once. Each of them then calls showRange,
 * which redraws both times from the policy and enables them only while night mode is on. onResume
 * sets the action bar title when the host provides one.
 */
package com.garbevo.features.settings;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.base.audio.AudioPolicy;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Night mode keeps the app silent between two times of day; the switch and both times are saved
 * in AudioPolicy as soon as they change.
 */
public class NightModeFragment extends FragmentScreen {

    @Inject
    AudioPolicy audioPolicy;

    private TextView fromTime;
    private TextView toTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GarbevoApplication.get(getContext()).graph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_night_mode, container, false);
        style(root);

        CompoundButton enabled = root.findViewById(R.id.night_mode_enabled);
        fromTime = root.findViewById(R.id.night_mode_from);
        toTime = root.findViewById(R.id.night_mode_to);

        enabled.setChecked(audioPolicy.getNightmodeEnabled());
        // The listener is attached after setChecked, so showing the saved state does not write it
        // back to the policy.
        enabled.setOnCheckedChangeListener((button, checked) -> {
            audioPolicy.setNightModeEnabled(checked);
            showRange();
        });

        AudioPolicy.NightModeRange range = audioPolicy.getNightModeRange();
        // The final true gives a 24-hour picker, which matches the 24-hour labels that showRange
        // writes.
        fromTime.setOnClickListener(v -> new TimePickerDialog(getContext(), (picker, hour, minute) -> {
            audioPolicy.setNightmodeFromTime(hour, minute);
            showRange();
        }, range.getFromHour(), range.getFromMinute(), true).show());
        toTime.setOnClickListener(v -> new TimePickerDialog(getContext(), (picker, hour, minute) -> {
            audioPolicy.setNightmodeToTime(hour, minute);
            showRange();
        }, range.getToHour(), range.getToMinute(), true).show());

        // Draws the saved range once here, since no listener has fired yet.
        showRange();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        IActionBarActivity actionBarActivity = getActionBarActivity();
        if (actionBarActivity != null) {
            actionBarActivity.setActionBarTitle(getString(R.string.night_mode_title));
        }
    }

    /**
     * The times can only be picked while night mode is on.
     */
    private void showRange() {
        AudioPolicy.NightModeRange range = audioPolicy.getNightModeRange();
        // Locale.US keeps the digits ASCII whatever the device locale. For example, hour 7 and
        // minute 5 show as 07:05.
        fromTime.setText(String.format(Locale.US, "%02d:%02d", range.getFromHour(), range.getFromMinute()));
        toTime.setText(String.format(Locale.US, "%02d:%02d", range.getToHour(), range.getToMinute()));
        fromTime.setEnabled(audioPolicy.getNightmodeEnabled());
        toTime.setEnabled(audioPolicy.getNightmodeEnabled());
    }
}
