/*
 * Measures children and places them in rows, left to right, and starts a new row when the next
 * child would pass the available width. onMeasure and onLayout walk the children with the same
 * wrapping rule, so the laid-out rows match the measured size. Changing one loop without the other
 * puts children outside the measured bounds. Spacing comes from each child's
 * FlowLayout.LayoutParams, and every added child is made to carry one.
 */
package com.garbevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new row when a child no longer fits. Each
 * child keeps the horizontal and vertical spacing of its {@link LayoutParams} to its right and
 * below it.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits on one row. Otherwise the row width is the given
        // size minus the horizontal padding: an EXACTLY spec of 300 with 10 padding on each side
        // gives 280.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and start no row; INVISIBLE children still take their
            // place.
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Children are measured against the parent's spec minus padding, so a MATCH_PARENT
            // child fills the whole inner width and the next child wraps below it.
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            int childWidth = child.getMeasuredWidth();
            // The x > 0 test puts a child wider than the row on the current row without leaving an
            // empty row above it. Example with maxWidth 100 and widths 40 and 40, spacing 10: the
            // second child starts at 50 and ends at 90, so it fits. A third child of width 20
            // would end at 120, so it wraps.
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // usedWidth is taken before the spacing is added, so the trailing horizontal spacing
            // of a row's last child is not part of the width.
            usedWidth = Math.max(usedWidth, x + childWidth);
            x += childWidth + lp.horizontalSpacing;
            // The vertical spacing is part of the row height, so it is also counted below the last
            // row.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.verticalSpacing);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted size at an AT_MOST limit and swaps in the given size for
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows break at the width actually given by the layout bounds. When that equals the
        // measured width, the same children wrap as in onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            // Each child gets exactly its measured size at the top of its row; shorter children
            // are not centered vertically.
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            x += childWidth + lp.horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.verticalSpacing);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added. That conversion is
        // what keeps the casts in onMeasure and onLayout valid.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content size and no spacing.
        return new LayoutParams(0, 0);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over, so converted params always have zero spacing.
        LayoutParams lp = new LayoutParams(0, 0);
        lp.width = p.width;
        lp.height = p.height;
        return lp;
    }

    /**
     * Wrap-content size by default (callers usually set it again) plus the spacing kept to the
     * right of the child and below it.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        final int horizontalSpacing;
        final int verticalSpacing;

        public LayoutParams(int horizontalSpacing, int verticalSpacing) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Children inflated from XML get no spacing; the super constructor reads only
            // layout_width and layout_height.
            horizontalSpacing = 0;
            verticalSpacing = 0;
        }
    }
}
