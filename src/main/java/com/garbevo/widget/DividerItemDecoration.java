/*
 * A RecyclerView item decoration that draws a divider drawable between items of a list laid out by
 * a LinearLayoutManager. getItemOffsets reserves the divider's intrinsic height (vertical) or
 * width (horizontal) before each item, and onDrawOver paints the drawable into those gaps.
 * Optional dividers go before the first and after the last item. The orientation is read from the
 * layout manager on first use and cached; any other layout manager makes that lookup throw.
 */
package com.garbevo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private Drawable mDivider;
	private boolean mShowFirstDivider = false;
	private boolean mShowLastDivider = false;
	/**
	 * Stays -1 until getOrientation caches the layout manager's value; it is never read again
	 * afterwards, so the decoration assumes the orientation stays fixed.
	 */
	int mOrientation = -1;


	public DividerItemDecoration(Context context, AttributeSet attrs) {
		// Takes the divider from the theme's listDivider attribute; if the theme has none,
		// mDivider is null and both callbacks do nothing.
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
		mDivider = styledAttributes.getDrawable(0);
		styledAttributes.recycle();
	}


	public DividerItemDecoration(Context context, AttributeSet attrs, boolean mShowFirstDivider,
				boolean mShowLastDivider) {
		this(context, attrs);
		this.mShowFirstDivider = mShowFirstDivider;
		this.mShowLastDivider = mShowLastDivider;
	}


	public DividerItemDecoration(Context context, int resId) {
		mDivider = ContextCompat.getDrawable(context, resId);
	}


	public DividerItemDecoration(Drawable drawable) {
		mDivider = drawable;
	}


	public DividerItemDecoration(Context context, int resId, boolean mShowFirstDivider, boolean mShowLastDivider) {
		this(context, resId);
		this.mShowFirstDivider = mShowFirstDivider;
		this.mShowLastDivider = mShowLastDivider;
	}


	public DividerItemDecoration(Drawable drawable, boolean mShowFirstDivider, boolean mShowLastDivider) {
		this(drawable);
		this.mShowFirstDivider = mShowFirstDivider;
		this.mShowLastDivider = mShowLastDivider;
	}


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

		if (mDivider == null) {
            return;
        }

		final int position = parent.getChildAdapterPosition(view);
		// Items without an adapter position get no offset, and neither does position 0 unless
		// mShowFirstDivider is set.
		if (position == RecyclerView.NO_POSITION || (position == 0 && !mShowFirstDivider)) {
			return;
		}

		if (mOrientation == -1) {
			mOrientation = getOrientation(parent);
		}

		if (mOrientation == LinearLayoutManager.VERTICAL) {
			// The gap sits above the item: a 2 px divider on position 3 gives top = 2, and with
			// mShowLastDivider the last item also gets bottom = 2.
			outRect.top = mDivider.getIntrinsicHeight();
			if (mShowLastDivider && position == state.getItemCount() - 1) {
				outRect.bottom = outRect.top;
			}

		} else {
			outRect.left = mDivider.getIntrinsicWidth();
			if (mShowLastDivider && position == state.getItemCount() - 1) {
				outRect.right = outRect.left;
			}
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) {
            super.onDrawOver(canvas, parent, state);
            return;
        }

		int orientation = mOrientation;
		if (orientation == -1) {
			orientation = getOrientation(parent);
		}

		int left = 0;
        int right = 0;
		int top = 0;
		int bottom = 0;
		int size;

		int childCount = parent.getChildCount();
		if (orientation == LinearLayoutManager.VERTICAL) {
            size = mDivider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { //horizontal
			size = mDivider.getIntrinsicWidth();
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();
        }

		// Skips the divider above the first on-screen child unless mShowFirstDivider is set.
		int start = mShowFirstDivider ? 0 : 1;

		for (int i = start; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (orientation == LinearLayoutManager.VERTICAL) {
				// Places the divider just above the child's top margin: a child with top 100,
				// topMargin 4 and a 2 px divider gets bounds from 94 to 96.
				top = child.getTop() - params.topMargin - size;
				bottom = top + size;

			} else { //horizontal
				left = child.getLeft() - params.leftMargin - size;
				right = left + size;
            }

			mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }

		if (mShowLastDivider && childCount > 0) {
			View child = parent.getChildAt(childCount - 1);
			// The trailing divider is drawn only when the last attached child is the adapter's
			// last item, matching the offset reserved in getItemOffsets.
			if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

				if (orientation == LinearLayoutManager.VERTICAL) {
					top = child.getBottom() + params.bottomMargin;
					bottom = top + size;

				} else { //horizontal
					left = child.getRight() + params.rightMargin;
					right = left + size;
				}

				mDivider.setBounds(left, top, right, bottom);
				mDivider.draw(canvas);
			}
		}
    }

    private int getOrientation(RecyclerView parent) {
		if (mOrientation == -1) {
			if (parent.getLayoutManager() instanceof LinearLayoutManager) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
				mOrientation = layoutManager.getOrientation();

			} else {
				throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
			}
        }

		return mOrientation;
    }
}
