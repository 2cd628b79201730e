/*
 * Applies a Typeface object to spanned text when the text is measured and when it is drawn.
 */
package com.garbevo.widget;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in the given typeface (the framework's TypefaceSpan takes only a family
 * name); a null typeface leaves the text as it is.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Measuring and drawing must use the same typeface, or the widths computed at layout won't
     * match the drawn glyphs.
     */
    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    /**
     * Takes a Paint because TextPaint extends it.
     */
    private void apply(Paint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
