/*
 * Butter Knife binding. The constructor finds the action button and the progress view under source
 * and stores them in StateButtonView's fields. unbind() clears those fields and the target, so a
 * second unbind throws.
 */
package com.garbevo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class StateButtonView_ViewBinding implements Unbinder {

	private StateButtonView target;

	@UiThread
	public StateButtonView_ViewBinding(StateButtonView target) {
		// With no separate source, the search runs over the view's own children.
		this(target, target);
	}

	@UiThread
	public StateButtonView_ViewBinding(StateButtonView target, View source) {
		this.target = target;

		target.actionView = Utils.findRequiredViewAsType(source, R.id.action_view, "field 'actionView'", Button.class);
		target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
	}

	@Override
	@CallSuper
	public void unbind() {
		StateButtonView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.actionView = null;
		target.progressView = null;
	}
}
