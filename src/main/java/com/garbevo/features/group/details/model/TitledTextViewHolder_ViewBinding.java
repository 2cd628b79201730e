/*
 * Fills the title and text fields of a TitledTextViewHolder from the given root view and clears
 * them on unbind. The class is not final and unbind is marked @CallSuper, so a subclass that
 * overrides unbind must call this one.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class TitledTextViewHolder_ViewBinding implements Unbinder {
    private TitledTextViewHolder target;

    @UiThread
    public TitledTextViewHolder_ViewBinding(TitledTextViewHolder target, View source) {
        this.target = target;

        // Both views must exist in the root as TextViews, and each lookup fails construction
        // otherwise.
        target.title = Utils.findRequiredViewAsType(source, R.id.titled_text_title, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.titled_text_text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitledTextViewHolder target = this.target;
        // A second unbind throws, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.text = null;
    }
}
