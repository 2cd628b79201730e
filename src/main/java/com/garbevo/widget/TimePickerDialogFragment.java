/*
 * Shows a TimePickerDialog that starts at the time passed to newInstance and reports the pick to
 * the host listener found on attach. The picked hour and minute go into the same Calendar that
 * seeded the dialog. Year, month and day therefore stay those of the initial time, and seconds and
 * milliseconds are cleared.
 */
package com.garbevo.widget;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;

import com.garbevo.utils.GarbevoUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Fragment presenting a time picker dialog; the picked time keeps the day of the initial time.
 */
public class TimePickerDialogFragment extends DialogFragment {

	private static final String ARG_INITIAL_TIME = "arg.initial.time";

	@Nullable
	private OnTimeValueChangedListener mListener;

	public static TimePickerDialogFragment newInstance(long initialTime) {
		Bundle args = new Bundle();
		// The time is kept in the arguments so it survives the fragment being recreated.
		args.putLong(ARG_INITIAL_TIME, initialTime);
		TimePickerDialogFragment fragment = new TimePickerDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		mListener = GarbevoUtil.getFragmentListener(this, OnTimeValueChangedListener.class);
	}


	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach so a pick never reaches a host the fragment has left; the callback
		// checks for null.
		mListener = null;
	}


	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Calendar calendar = Calendar.getInstance();
		// Zero means no time was supplied; the picker then starts at the current time.
		long initialTime = getArguments().getLong(ARG_INITIAL_TIME);
		if (initialTime != 0) {
			calendar.setTimeInMillis(initialTime);
		}
		// Example: an initial time of 14:37:22.500 and a pick of 09:05 reports the same day at
		// 09:05:00.000.
		return new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			if (mListener != null) {
				mListener.onTimeChanged(calendar.getTime());
			}
		}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
	}


	public interface OnTimeValueChangedListener {

		void onTimeChanged(Date date);

	}
}
