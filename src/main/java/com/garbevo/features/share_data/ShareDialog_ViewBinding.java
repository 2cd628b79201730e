/*
 * Binds a ShareDialog to its inflated view. The constructor looks up the title text view and the
 * allow, deny and privacy buttons, keeps the buttons, and routes their clicks to the dialog's
 * handler methods through debouncing listeners. unbind undoes this once: it clears the title
 * reference and each button's listener so the views stop reaching the dialog. A second unbind call
 * throws.
 */
package com.garbevo.features.share_data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ShareDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private ShareDialog target;
    /**
     * Button references are kept only so unbind can detach their listeners.
     */
    private View allowView;
    private View denyView;
    private View privacyView;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        // The dialog layout must hold the title and both buttons or binding throws.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // The description string is only used in the exception message when the view id is absent
        // from the layout.
        view = Utils.findRequiredView(source, com.garbevo.R.id.allow, "method 'onAllowPressed'");
        allowView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // onAllowPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAllowPressed();
            }
        });
        view = Utils.findRequiredView(source, com.garbevo.R.id.deny, "method 'onDenyPressed'");
        denyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDenyPressed();
            }
        });
        view = Utils.findRequiredView(source, com.garbevo.R.id.privacy, "method 'onPrivacyPressed'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPrivacyPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // Makes unbind single-use: a second call finds target null and throws instead of touching
        // the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        // Listeners are removed before the references are dropped, so the buttons no longer reach
        // the dialog through the anonymous listener classes.
        allowView.setOnClickListener(null);
        allowView = null;
        denyView.setOnClickListener(null);
        denyView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
