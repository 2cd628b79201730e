/*
 * Binds the holder's image field to the ImageView in the given root and clears it on unbind.
 * Calling unbind twice throws.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ThermActivationImageViewHolder_ViewBinding implements Unbinder {
    private ThermActivationImageViewHolder target;

    @UiThread
    public ThermActivationImageViewHolder_ViewBinding(ThermActivationImageViewHolder target, View source) {
        this.target = target;

        // If the layout lacks this id, or the view there is not an ImageView, the binding fails
        // when it is constructed.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ThermActivationImageViewHolder target = this.target;
        // The guard and the nulling of target together make unbind a one-shot call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
