/*
 * Finds the sent-home and orders count TextViews in the given root and assigns them to the holder.
 * unbind nulls both fields and the holder reference, so it can run only once.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ThermometerManagementViewHolder_ViewBinding implements Unbinder {
    private ThermometerManagementViewHolder target;

    @UiThread
    public ThermometerManagementViewHolder_ViewBinding(ThermometerManagementViewHolder target, View source) {
        this.target = target;

        // Lookups run in order, so if the orders view is missing, sentHomeCount has already been
        // assigned when construction fails.
        target.sentHomeCount = Utils.findRequiredViewAsType(source, R.id.sent_home_count, "field 'sentHomeCount'", TextView.class);
        target.ordersCount = Utils.findRequiredViewAsType(source, R.id.orders_count, "field 'ordersCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ThermometerManagementViewHolder target = this.target;
        // Throws on a repeated unbind, because target is cleared right after the first check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sentHomeCount = null;
        target.ordersCount = null;
    }
}
