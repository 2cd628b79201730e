/*
 * Builds its content in code: a ProgressBar above a centered message, both wrap-content, in a
 * vertical layout that centers its children. The view starts GONE and takes no space.
 * showWithMessage sets the text and shows the view; hide() removes it again and keeps the last
 * text.
 */
package com.garbevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbevo.utils.UIStyler;

/**
 * A spinner with a message under it, hidden until shown with a message.
 */
public class ProgressIndicator extends LinearLayout {

    private final TextView message;

    public ProgressIndicator(Context context) {
        this(context, null);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // LayoutParams here resolves to LinearLayout.LayoutParams, the params type of the class
        // this view extends.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        UIStyler.applyCustomFont(message);
        setVisibility(GONE);
    }

    public void showWithMessage(String text) {
        message.setText(text);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
