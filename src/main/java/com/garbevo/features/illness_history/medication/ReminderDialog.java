/*
 * Builds a reminder form from three arguments and returns the edited values through Listener.
 * onCreateView fills the time field and two dropdowns. In each dropdown the label list and the
 * value list are paired index by index, so the value reaches the listener, not the label. The
 * start time is the only state kept outside the dropdowns. The time picker changes it through
 * onTimeChanged, and it is saved across recreation.
 */
package com.garbevo.features.illness_history.medication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.widget.DropdownEditView;
import com.garbevo.widget.TimePickerDialogFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dialog that sets up a medication reminder: the time of the first alarm, how often it repeats and
 * how many times. Update hands the values to the listener; cancel just closes.
 */
public class ReminderDialog extends DialogFragment implements TimePickerDialogFragment.OnTimeValueChangedListener {

    public interface Listener {
        /**
         * repeatInterval is in milliseconds, with 0 meaning no repeat; numTimes is between 1 and
         * MAX_REPEAT_COUNT; startTime is in epoch milliseconds.
         */
        void onUpdateClicked(long repeatInterval, int numTimes, long startTime);
    }

    private static final String ARG_REPEAT_INTERVAL = "repeat_interval";
    private static final String ARG_REPEAT_COUNT = "repeat_count";
    private static final String ARG_START_TIME = "start_time";

    /**
     * Repeat intervals offered, in hours. 0 is the no-repeat choice and also the fallback when the
     * given interval matches none of them.
     */
    private static final int[] INTERVAL_HOURS = {0, 4, 6, 8, 12, 24};
    private static final int MAX_REPEAT_COUNT = 10;

    @BindView(R.id.medication_alarm_time_edittext) EditText alarmTimeEditText;
    @BindView(R.id.medication_entry_repeat_count_layout) View repeatCountLayout;
    @BindView(R.id.medication_entry_repeat_interval_layout) View repeatIntervalLayout;
    @BindView(R.id.reminder_dialog_title) TextView dialogTitle;

    private DropdownEditView<String, Integer> repeatCount;
    private DropdownEditView<String, Long> repeatInterval;
    private DateFormat timeFormat;
    private long startTime;
    /**
     * Set only through setListener and kept in neither the arguments nor the saved state, so a
     * recreated dialog has no listener until it is set again.
     */
    @Nullable private Listener listener;

    public static ReminderDialog newInstance(long repeatInterval, int maxRepeatCount, long startTimestamp) {
        Bundle args = new Bundle();
        args.putLong(ARG_REPEAT_INTERVAL, repeatInterval);
        args.putInt(ARG_REPEAT_COUNT, maxRepeatCount);
        args.putLong(ARG_START_TIME, startTimestamp);
        ReminderDialog dialog = new ReminderDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_medication_reminder, container, false);
        ButterKnife.bind(this, view);
        timeFormat = new SimpleDateFormat(getString(R.string.med_reminders_time_format), Locale.getDefault());

        Bundle args = getArguments();
        // Saved state takes precedence over the arguments, so a time picked before rotation
        // survives; a missing or non-positive time becomes the current time.
        startTime = savedInstanceState != null ? savedInstanceState.getLong(ARG_START_TIME) : args.getLong(ARG_START_TIME);
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        alarmTimeEditText.setText(timeFormat.format(new Date(startTime)));
        dialogTitle.setText(R.string.medication_reminder_dialog_title);

        String[] countChoices = new String[MAX_REPEAT_COUNT];
        Integer[] countValues = new Integer[MAX_REPEAT_COUNT];
        // Choice i means i + 1 alarms, so the values run from 1 to 10, and the plural label is
        // chosen by the same number.
        for (int i = 0; i < MAX_REPEAT_COUNT; i++) {
            countValues[i] = i + 1;
            countChoices[i] = getResources().getQuantityString(R.plurals.med_reminders_alarm_count, i + 1, i + 1);
        }
        repeatCount = new DropdownEditView<>(repeatCountLayout);
        repeatCount.setOnClickListener(v -> repeatCount.showPopup(countChoices, countValues, null));
        // Clamps the given count into 1..MAX_REPEAT_COUNT, with a missing argument counting as 1:
        // 0 becomes 1 and 15 becomes 10. The label is then looked up at count - 1.
        int count = Math.max(1, Math.min(MAX_REPEAT_COUNT, args.getInt(ARG_REPEAT_COUNT, 1)));
        repeatCount.setChoice(countChoices[count - 1]);
        repeatCount.setValue(count);

        String[] intervalChoices = new String[INTERVAL_HOURS.length];
        Long[] intervalValues = new Long[INTERVAL_HOURS.length];
        int selectedInterval = 0;
        long interval = args.getLong(ARG_REPEAT_INTERVAL);
        for (int i = 0; i < INTERVAL_HOURS.length; i++) {
            intervalValues[i] = TimeUnit.HOURS.toMillis(INTERVAL_HOURS[i]);
            intervalChoices[i] = INTERVAL_HOURS[i] == 0
                    ? getString(R.string.medication_reminder_no_repeat)
                    : getString(R.string.medication_reminder_every_hours, INTERVAL_HOURS[i]);
            // Intervals are compared in milliseconds: an argument of 28,800,000 matches 8 hours at
            // index 3, and any other unlisted value leaves index 0, no repeat.
            if (intervalValues[i] == interval) {
                selectedInterval = i;
            }
        }
        repeatInterval = new DropdownEditView<>(repeatIntervalLayout);
        repeatInterval.setOnClickListener(v -> repeatInterval.showPopup(intervalChoices, intervalValues, null));
        repeatInterval.setChoice(intervalChoices[selectedInterval]);
        repeatInterval.setValue(intervalValues[selectedInterval]);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the start time is saved; the dropdowns are rebuilt from the arguments each time the
        // view is created.
        outState.putLong(ARG_START_TIME, startTime);
    }

    @OnClick(R.id.medication_alarm_time_edittext)
    void onSetAlarmTimeClicked() {
        // Opens in the child fragment manager, starting from the current start time.
        TimePickerDialogFragment.newInstance(startTime).show(getChildFragmentManager(), "time_picker_dialog");
    }

    @Override
    public void onTimeChanged(Date newTime) {
        startTime = newTime.getTime();
        alarmTimeEditText.setText(timeFormat.format(newTime));
    }

    @OnClick(R.id.reminder_update)
    void onUpdateClicked() {
        // The dialog closes even when no listener is set, and in that case the values are dropped.
        if (listener != null) {
            listener.onUpdateClicked(repeatInterval.getValue(), repeatCount.getValue(), startTime);
        }
        dismiss();
    }

    @OnClick(R.id.reminder_cancel)
    void onCancelClicked() {
        dismiss();
    }
}
