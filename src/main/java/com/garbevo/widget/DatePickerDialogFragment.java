/*
 * A dialog fragment without a title bar that shows a date picker and, when save is pressed,
 * reports the picked day at midnight local time to a listener. newInstance stores the starting
 * date in the arguments, onCreate reads it back, and onViewCreated sets the picker's range and
 * starting day. The listener is looked up on attach and dropped on detach. Cancel, like save,
 * dismisses the dialog.
 */
package com.garbevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;

import java.util.Calendar;
import java.util.Date;

/**
 * Fragment presenting a date picker dialog.
 */
public class DatePickerDialogFragment extends DialogFragment {

	private static final String ARG_INITIAL_DATE = "arg.initial.date";

	@BindView(R.id.date_picker)
	DatePicker mDatePicker;

	/**
	 * Null while detached; onSave checks it before reporting.
	 */
	@Nullable
	private OnDateChangedListener mListener;

	private long mInitialDate;

	/**
	 * The fragment relies on this factory, because onCreate reads the date from the arguments
	 * bundle that this method sets.
	 */
	public static DatePickerDialogFragment newInstance(long initialDate) {
		Bundle args = new Bundle();
		args.putLong(ARG_INITIAL_DATE, initialDate);
		DatePickerDialogFragment fragment = new DatePickerDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		mListener = GarbevoUtil.getFragmentListener(this, OnDateChangedListener.class);
	}


	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}


	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the arguments from newInstance, getArguments returns null and this line fails.
		mInitialDate = getArguments().getLong(ARG_INITIAL_DATE);
	}


	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The no-title feature must be requested on the window before the dialog content is set,
		// so it is done here before the dialog is returned.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}


	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
				@Nullable final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_date_picker, container, false);
		ButterKnife.bind(this, view);
		return view;
	}


	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Calendar initialDateCalendar = Calendar.getInstance();
		// A stored value of 0 stands for no date; the picker then opens on the same day one year
		// before today.
		if (mInitialDate != 0) {
			initialDateCalendar.setTimeInMillis(mInitialDate + 1);
		} else {
			initialDateCalendar.set(Calendar.YEAR, initialDateCalendar.get(Calendar.YEAR) - 1);
		}

		Calendar minDateCalendar = Calendar.getInstance();
		// The picker allows dates from 125 years back through 9 months ahead of now.
		minDateCalendar.set(Calendar.YEAR, minDateCalendar.get(Calendar.YEAR) - 125);
		long minDate = minDateCalendar.getTimeInMillis();

		Calendar maxDateCalendar = Calendar.getInstance();
		maxDateCalendar.add(Calendar.MONTH, 9);
		long maxDate = maxDateCalendar.getTimeInMillis();

		mDatePicker.setMinDate(minDate);
		mDatePicker.setMaxDate(maxDate);

		// Picker changes are not stored; onSave reads the picker again through getDate.
		mDatePicker.init(initialDateCalendar.get(Calendar.YEAR), initialDateCalendar.get(Calendar.MONTH),
					initialDateCalendar.get(Calendar.DAY_OF_MONTH), (view1, year, monthOfYear, dayOfMonth) -> onDateChanged(year, monthOfYear, dayOfMonth));

		UIStyler.applyCustomFont(view);

	}


	private void onDateChanged(int year, int monthOfYear, int dayOfMonth) {
		getDate(year, monthOfYear, dayOfMonth);
	}


	/**
	 * Builds a Date at 00:00:00.000 of the given day in the default time zone; monthOfYear is
	 * zero-based, as both DatePicker and Calendar use.
	 */
	private Date getDate(final int year, final int monthOfYear, final int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0); // Reset millis

		return calendar.getTime();
	}


	public Date getDate() {
		return getDate(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
	}


	@OnClick(R.id.save_changes)
	public void onSave() {
		if (mListener != null) {
			mListener.onDateChanged(getDate());
		}

		dismiss();
	}


	@OnClick(R.id.cancel)
	public void onCancel() {
		dismiss();
	}


	public interface OnDateChangedListener {

		void onDateChanged(Date date);

	}
}
