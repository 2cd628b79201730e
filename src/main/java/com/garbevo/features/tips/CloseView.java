/*
 * Draws an X-shaped close icon: two crossing diagonals in the tip close-button colour, inside a
 * square of SIZE_DP scaled to pixels.
 */
package com.garbevo.features.tips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.garbevo.R;
import com.garbevo.utils.UIMetrics;

public class CloseView extends View {
    private final int SIZE_DP = 20;
    private final float PADDING = 0.25f;
    private Paint mPaint;
    private float mSizePx;

    public CloseView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.tip_close_button));
        mPaint.setStrokeWidth(2.5f);
        mSizePx = UIMetrics.dpToPxScaled(SIZE_DP);
        // The minimum size keeps the view at least as large as the icon it draws.
        setMinimumWidth((int) mSizePx);
        setMinimumHeight((int) mSizePx);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each line is inset by PADDING of the side: with mSizePx at 40, the lines run from 10 to
        // 30.
        float start = mSizePx * PADDING;
        float end = mSizePx * (1.0f - PADDING);
        canvas.drawLine(start, start, end, end, mPaint);
        canvas.drawLine(start, end, end, start, mPaint);
    }
}
