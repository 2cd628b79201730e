/*
 * Finds the three views of a summary symptom row inside the given root view and stores them on the
 * holder's fields. unbind clears those fields and the holder reference, and a second unbind call
 * fails.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SummarySymptomCountViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null after the first unbind, which is how a
     * repeated unbind is detected.
     */
    private SummarySymptomCountViewHolder target;

    @UiThread
    public SummarySymptomCountViewHolder_ViewBinding(SummarySymptomCountViewHolder target, View source) {
        this.target = target;

        // Fails at construction if the root has no view with this id or the view is not a
        // TextView. The quoted text names the field in that error.
        target.symptomNameView = Utils.findRequiredViewAsType(source, R.id.summary_symptom_name, "field 'symptomNameView'", TextView.class);
        // Kept as a plain View with no type check, because only the view's presence is required.
        target.symptomCountBackground = Utils.findRequiredView(source, R.id.summary_symptom_count_background, "field 'symptomCountBackground'");
        target.symptomCount = Utils.findRequiredViewAsType(source, R.id.summary_symptom_count, "field 'symptomCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SummarySymptomCountViewHolder target = this.target;
        // The reference is read into a local and nulled before the fields are cleared, so the
        // guard trips on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.symptomNameView = null;
        target.symptomCountBackground = null;
        target.symptomCount = null;
    }
}
