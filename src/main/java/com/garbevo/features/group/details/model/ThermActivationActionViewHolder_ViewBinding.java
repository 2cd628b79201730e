/*
 * Attaches a debounced click listener to the action view found in the given root, and that
 * listener calls the holder's onClickAction. unbind removes the listener and drops both the stored
 * view and the holder.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ThermActivationActionViewHolder_ViewBinding implements Unbinder {
    private ThermActivationActionViewHolder target;

    /**
     * Holds the clicked view so unbind can detach its listener later.
     */
    private View view2131296269;

    @UiThread
    public ThermActivationActionViewHolder_ViewBinding(final ThermActivationActionViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.action, "method 'onClickAction'");
        view2131296269 = view;
        // The debouncing listener keeps quick repeated taps from each reaching onClickAction.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAction();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works only once, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listener captures the holder, so removing it lets the view stop referencing the
        // holder.
        view2131296269.setOnClickListener(null);
        view2131296269 = null;
    }
}
