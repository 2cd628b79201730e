/*
 * Moves a profile image from the middle of an expanded app bar up to a toolbar-height band as the
 * bar collapses, fading it on the way, as a CoordinatorLayout behavior that follows an
 * AppBarLayout. init runs once per initialization cycle and fixes the start point (x0, y0) and the
 * total travel (offsetX, offsetY). updateWithOffset then interpolates linearly by the fraction of
 * the app bar height scrolled. The Builder looks up the behavior already attached to a view and
 * clears its initialized flag, so the next dependency change recomputes the geometry from current
 * sizes.
 */
package com.garbevo.features.default_profile.behaviors;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garbevo.R;

public class ProfileImageBehavior<V extends ImageView> extends CoordinatorLayout.Behavior<V> {

    private boolean isInitialized;
    private int dependencyHeight;

    private V child;
    /**
     * Guidelines span the full app bar width, so the image is centered horizontally.
     */
    private final float guidelineLeft = 0f;
    private final float guidelineRight = 1f;

    // variables that need to be calculated by init(..)
    private int x0;
    private int y0;
    private float offsetX;
    private float offsetY;

    public ProfileImageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        init(child, dependency);
        updateWithOffset(dependency.getY());
        return true;
    }

    public void updateWithOffset(float y) {
        if (child == null) return;
        // Progress is 0 when expanded and 1 once the bar has moved up by its full height.
        float anim = Math.abs(y/dependencyHeight);
        float newX = x0 + offsetX * anim;
        float newY = y0 + offsetY * anim;
        // Alpha is newY relative to the start height, to the eighth power: with y0 = 184 and
        // offsetY = -200, half the scroll gives newY = 84 and alpha = (84/184)^8 ≈ 0.0019.
        float alpha = (float) Math.pow(Math.abs(newY / y0), 8);

        // only update properties that need to change
        if (newX == child.getX() && newY == child.getY() && child.getAlpha() == alpha)
            return;

        // Reached only when position or alpha differs from the view's current values.
        child.setX(newX);
        child.setY(newY);
        child.setAlpha(alpha);
    }

    private void init(V child, View dependency) {
        if (isInitialized) {
            return;
        }
        this.child = child;

        Resources res = child.getResources();
        isInitialized = true;
        dependencyHeight = dependency.getHeight();

        float left = dependency.getWidth() * guidelineLeft;
        float right = dependency.getWidth() * guidelineRight;
        // Integer centering between the guidelines: width 1080 and a 200 px image give x0 = (1080
        // - 200) / 2 = 440.
        x0 = (int) left  + (((int) right - (int) left) - child.getWidth()) / 2;
        // Vertical center of the bar raised by small spacing: a 600 px bar and 200 px image with
        // 16 px spacing give y0 = 184.
        y0 = (dependency.getHeight() - child.getHeight()) / 2 - res.getDimensionPixelSize(R.dimen.spacing_small);

        // horizontal position stays centered while collapsing
        int targetX = x0;
        // Centers the image in a toolbar-height band; a 168 px toolbar and 200 px image give
        // targetY = -16, so offsetY = -200.
        int targetY = (res.getDimensionPixelSize(R.dimen.default_profile_toolbar_height) - child.getHeight()) / 2;
        offsetX = targetX - x0;
        offsetY = targetY - y0;

        child.setX(x0);
        child.setY(y0);
    }

    // =========================================
    // Builder:
    // =========================================
    public static class Builder<V extends ImageView> {
        private V view;

        public Builder(V view) {
            this.view = view;
        }

        public ProfileImageBehavior<V> build() {
            ProfileImageBehavior<V> behavior = from(view);
            // Clearing the flag makes init rerun on the next dependency change; the image does not
            // move until then.
            behavior.invalidate();
            return behavior;
        }
    }

    /**
     * Returns the behavior already attached to the view's params; throws IllegalArgumentException
     * when the view is not in a CoordinatorLayout or carries another behavior type.
     */
    private static <V extends ImageView> ProfileImageBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
            CoordinatorLayout.Behavior b = coordinatorParams.getBehavior();
            if (b instanceof ProfileImageBehavior) {
                return (ProfileImageBehavior<V>) b;
            }
            throw new IllegalArgumentException("The view is not associated with ProfileNameBehavior");
        }
        throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }

    private void invalidate() {
        this.isInitialized = false;
    }
}
