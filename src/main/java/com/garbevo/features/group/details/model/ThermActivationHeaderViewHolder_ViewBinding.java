/*
 * Binds the holder's text field to the TextView in the given root and nulls it again on unbind. A
 * second unbind call throws.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ThermActivationHeaderViewHolder_ViewBinding implements Unbinder {
    private ThermActivationHeaderViewHolder target;

    @UiThread
    public ThermActivationHeaderViewHolder_ViewBinding(ThermActivationHeaderViewHolder target, View source) {
        this.target = target;

        // Construction fails if the id is absent from the root view or does not resolve to a
        // TextView.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        ThermActivationHeaderViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call throws here instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
