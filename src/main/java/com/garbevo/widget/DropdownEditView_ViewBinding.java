/*
 * Connects a DropdownEditView to its view. The constructor fills the bound fields and takes the
 * text input layout as optional, so that field may be null. It routes overlay clicks through a
 * debouncing listener to onOverlayClicked with the clicked view. unbind nulls every field, removes
 * the overlay listener and throws if called twice.
 */
package com.garbevo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class DropdownEditView_ViewBinding implements Unbinder {

	private DropdownEditView target;

	private View view2131296555;

	@UiThread
	public DropdownEditView_ViewBinding(final DropdownEditView target, View source) {
		this.target = target;

		target.textInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_layout, "field 'textInputLayout'",
					TextInputLayout.class);
		target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
		View view;
		// The overlay serves as both a field and a click binding, so one lookup fills both and the
		// view is kept for unbind.
		view = Utils.findRequiredView(source, R.id.edit_overlay, "field 'overlay' and method 'onOverlayClicked'");
		target.overlay = view;
		view2131296555 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(final View p0) {
				target.onOverlayClicked(p0);
			}

		});
		target.popupAnchor = Utils.findRequiredView(source, R.id.edit_popup_anchor, "field 'popupAnchor'");
		target.popupIndicator = Utils.findRequiredViewAsType(source, R.id.edit_dropdown_indicator, "field 'popupIndicator'",
					ImageView.class);
	}


	@Override
	@CallSuper
	public void unbind() {
		DropdownEditView target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Clearing target before the fields makes a second unbind throw instead of touching
		// already cleared state.
		target.textInputLayout = null;
		target.editText = null;
		target.overlay = null;
		target.popupAnchor = null;
		target.popupIndicator = null;

		view2131296555.setOnClickListener(null);
		view2131296555 = null;
	}

}
