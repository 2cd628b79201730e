/*
 * Custom view that draws a filled triangle in one colour, with its tip pointing toward the given
 * gravity. The constructor fixes the view's box size and the three corner points, and onDraw turns
 * them into a path.
 */
package com.garbevo.features.tips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;

import com.garbevo.utils.UIMetrics;

public class ArrowView extends View {
	private final int SIZE_DP = 10;

	private final float ARROW_BASE_SIZE_RATIO = 0.7f;

	Paint mPaint = new Paint();
	Path mPath = new Path();
	int mSize = UIMetrics.dpToPx(SIZE_DP);
	/**
	 * The triangle's base spans start..end along the long side; if dpToPx gives 20, start is 6 and
	 * end is 34, centred on 20.
	 */
	int start = (int) (0.3f * mSize);
	int end = 2 * mSize - start;
	int mWidth;
	int mHeight;

	Point p1;
	Point p2;
	Point p3;

	public ArrowView(Context context, int gravity, int color) {
		super(context);

		// TOP and BOTTOM get a wide box of 2*mSize by mSize; every other gravity gets a tall box
		// of mSize by 2*mSize.
		if (!(gravity == Gravity.TOP || gravity == Gravity.BOTTOM)) {
			mWidth = mSize;
			mHeight = 2 * mSize;
		} else {
			mWidth = 2 * mSize;
			mHeight = mSize;
		}

		p1 = new Point();
		p2 = new Point();
		p3 = new Point();

		mPaint.setColor(color);
		setPoints(gravity);
	}

	private void setPoints(int gravity) {
		// The apex sits on the edge named by gravity, with the base mSize away from it. Any
		// gravity other than these four leaves all points at (0,0), so nothing visible is drawn.
		switch (gravity) {
		case Gravity.TOP:
			p1.set(start, mSize);
			p2.set(mSize, 0);
			p3.set(end, mSize);
			break;
		case Gravity.BOTTOM:
			p1.set(start, mHeight - mSize);
			p2.set(mSize, mHeight);
			p3.set(end, mHeight - mSize);
			break;
		case Gravity.LEFT:
			p1.set(mSize, start);
			p2.set(0, mSize);
			p3.set(mSize, end);
			break;
		case Gravity.RIGHT:
			p1.set(0, start);
			p2.set(mSize, mSize);
			p3.set(0, end);
			break;
		}
	}

	public int getArrowWidth() {
		return mWidth;
	}

	public int getArrowHeight() {
		return mHeight;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The path is rebuilt on every draw from the stored points.
		mPath.reset();
		mPath.moveTo(p1.x, p1.y);
		mPath.lineTo(p2.x, p2.y);
		mPath.lineTo(p3.x, p3.y);
		mPath.lineTo(p1.x, p1.y);

		mPath.close();
		canvas.drawPath(mPath, mPaint);
	}

}
