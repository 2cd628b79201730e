/*
 * Connects a DatePickerDialogFragment to its inflated view. The constructor fills mDatePicker and
 * wires the save and cancel buttons to onSave and onCancel through debouncing click listeners. It
 * keeps both buttons so unbind can detach them. unbind clears the field and the listeners and
 * throws if called a second time.
 */
package com.garbevo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class DatePickerDialogFragment_ViewBinding implements Unbinder {

	private DatePickerDialogFragment target;

	private View view2131296966;

	private View view2131296385;

	@UiThread
	public DatePickerDialogFragment_ViewBinding(final DatePickerDialogFragment target, View source) {
		this.target = target;

		// Required lookups throw if the view is missing or has the wrong type, naming the field or
		// method in the message.
		target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'",
					DatePicker.class);
		View view;
		view = Utils.findRequiredView(source, R.id.save_changes, "method 'onSave'");
		view2131296966 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(final View p0) {
				target.onSave();
			}

		});
		view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
		view2131296385 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(final View p0) {
				target.onCancel();
			}

		});
	}


	@Override
	@CallSuper
	public void unbind() {
		DatePickerDialogFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes any later unbind fail fast.
		this.target = null;

		target.mDatePicker = null;

		view2131296966.setOnClickListener(null);
		view2131296966 = null;
		view2131296385.setOnClickListener(null);
		view2131296385 = null;
	}

}
