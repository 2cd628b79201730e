/*
 * Binds a CareCenterFragment's footer view with Butter Knife helpers and routes its clicks to
 * onInfoClicked. The constructor looks the view up in source and attaches the listener, and unbind
 * undoes both.
 */
package com.garbevo.features.urgent_care;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Delegate class that holds references to view components.
 */
public final class CareCenterFragment_ViewBinding implements Unbinder {
    private CareCenterFragment target;

    private View view7f09002a;

    @UiThread
    public CareCenterFragment_ViewBinding(final CareCenterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no such view, and the description text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.aetna_footer, "field 'footerView' and method 'onInfoClicked'");
        target.footerView = view;
        view7f09002a = view;
        // The debouncing listener drops a tap that comes right after another, so a quick double
        // tap calls onInfoClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CareCenterFragment target = this.target;
        // target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.footerView = null;

        // The listener holds the fragment, so clearing it stops the view from keeping the fragment
        // reachable.
        view7f09002a.setOnClickListener(null);
        view7f09002a = null;
    }
}
