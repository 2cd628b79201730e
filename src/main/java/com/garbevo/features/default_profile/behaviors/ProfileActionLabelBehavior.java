/*
 * Positions a label under a button row in an app bar and fades it as the app bar scrolls, as a
 * CoordinatorLayout behavior that follows any AppBarLayout sibling. On the first dependency
 * change, init fixes the label's place once, centered between two horizontal guidelines given as
 * fractions of the row's inner width. Every later change only recomputes alpha from the app bar's
 * Y. The Builder fetches the behavior already attached to a view and copies guidelines onto it, so
 * it must run before that first change for the guidelines to affect the position.
 */
package com.garbevo.features.default_profile.behaviors;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;

public class ProfileActionLabelBehavior<T extends View> extends CoordinatorLayout.Behavior<T> {

    /**
     * Set by the first init call and never cleared in this class, so the label's position is
     * computed only once.
     */
    private boolean isInitialized;

    /**
     * Captured in init; until then updateWithOffset returns without doing anything.
     */
    private T child;
    /**
     * Fractions of the row's inner width; both stay 0 unless the Builder sets them.
     */
    private float startGuidelineLeft;
    private float startGuidelineRight;
    /**
     * App bar height at first init, used as the full scroll range for the fade.
     */
    private int dependencyHeight;

    public ProfileActionLabelBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, T child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, T child, View dependency) {
        init(child, dependency);
        updateWithOffset(dependency.getY());
        return true;
    }

    public void updateWithOffset(float y) {
        if (child == null) return;
        // Alpha falls with the eighth power of the remaining progress: y = 0 gives 1, and y =
        // -height/2 gives 0.5^8 ≈ 0.004, so the label is nearly invisible by half the scroll.
        float anim = (float) Math.pow((1 - Math.abs(y / dependencyHeight)), 8);
        child.setAlpha(anim);
    }

    public void init(T child, View dependency) {
        if (isInitialized) {
            return;
        }
        this.child = child;
        this.isInitialized = true;
        this.dependencyHeight = dependency.getHeight();

        // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so the label measures to its
        // content.
        child.measure(0, 0);
        Resources res = child.getResources();
        int btnSize = res.getDimensionPixelSize(R.dimen.default_profile_action_button_size);
        int offsetX = res.getDimensionPixelSize(R.dimen.default_profile_button_group_margin);
        // Inner width is the app bar width minus the group margin on both sides.
        int maxWidth = dependency.getWidth() - offsetX * 2;

        float leftBound = (maxWidth * startGuidelineLeft) + offsetX;
        float rightBound = (maxWidth * startGuidelineRight) + offsetX;
        // Centers the label between the bounds: with width 1080, margin 40 and guidelines 0.8 and
        // 1, maxWidth is 1000, the bounds are 840 and 1040, and a 100 px label gets x0 = 840 +
        // (200 - 100) / 2 = 890.
        float x0 = (leftBound + (rightBound - leftBound - child.getWidth()) / 2);
        // Places the label below the app bar's bottom edge by half a button plus the label margin.
        float y0 = dependency.getHeight() + (btnSize / 2.0f) + res.getDimensionPixelSize(R.dimen.default_profile_action_label_margin);

        child.setX(x0);
        child.setY(y0);
    }

    // =========================================
    // Builder:
    // =========================================
    public static class Builder<V extends View> {
        private V view;
        /**
         * Defaults place the label in the rightmost fifth of the row.
         */
        private float startGuidelineLeft = 0.8f;
        private float startGuidelineRight = 1f;

        public Builder(V view) {
            this.view = view;
        }

        public Builder<V> startLeft(float guideline) {
            this.startGuidelineLeft = guideline;
            return this;
        }

        public Builder<V> startRight(float guideline) {
            this.startGuidelineRight = guideline;
            return this;
        }

        /**
         * Does not reset the initialized flag, so new guidelines only move the label if init has
         * not run yet.
         */
        public ProfileActionLabelBehavior<V> build() {
            ProfileActionLabelBehavior<V> behavior = from(view);
            behavior.startGuidelineLeft = startGuidelineLeft;
            behavior.startGuidelineRight = startGuidelineRight;
            return behavior;
        }
    }

    /**
     * Returns the behavior already attached to the view's params rather than creating one; throws
     * IllegalArgumentException when the view is not in a CoordinatorLayout or carries another
     * behavior type.
     */
    private static <V extends View> ProfileActionLabelBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
            CoordinatorLayout.Behavior b = coordinatorParams.getBehavior();
            if (b instanceof ProfileActionLabelBehavior) {
                return (ProfileActionLabelBehavior<V>) b;
            }
            throw new IllegalArgumentException("The view is not associated with ProfileActionButtonBehavior");
        }
        throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }
}
