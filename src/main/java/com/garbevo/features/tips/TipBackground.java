/*
 * Drawable that paints a rounded-corner rectangle in one colour over the whole canvas. Two
 * overlapping rectangles cover the body and four circles round off the corners.
 */
package com.garbevo.features.tips;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class TipBackground extends Drawable {
	private int mCornerRadius;
	private Paint mPaint;

	public TipBackground(int color, int cornerRadius) {
		mCornerRadius = cornerRadius;
		mPaint = new Paint();
		mPaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		float radius = mCornerRadius;
		// The radius is capped at half the canvas height so the corner circles do not overlap
		// vertically; height 30 with radius 20 gives a radius of 15, and height 31 also gives 15
		// because of integer division.
		if (canvas.getHeight() < 2 * mCornerRadius) {
			radius = canvas.getHeight() / 2;
		}
		canvas.drawRect(0, radius, canvas.getWidth(),
				canvas.getHeight() - radius, mPaint);
		canvas.drawRect(radius, 0, canvas.getWidth() - radius,
				canvas.getHeight(), mPaint);

		canvas.drawCircle(radius, radius, radius, mPaint);
		canvas.drawCircle(radius, canvas.getHeight() - radius, radius, mPaint);
		canvas.drawCircle(canvas.getWidth() - radius, radius, radius, mPaint);
		canvas.drawCircle(canvas.getWidth() - radius,
				canvas.getHeight() - radius, radius, mPaint);

	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	/**
	 * Alpha and colour filters are ignored; only the colour given to the constructor is used.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

}
