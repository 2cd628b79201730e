/*
 * Slides the profile name from below the large photo in an expanded app bar to a left-aligned spot
 * in the toolbar as the bar collapses, as a CoordinatorLayout behavior that follows an
 * AppBarLayout. init sizes the TextView once to fit its current text, capped at a share of the bar
 * width, then stores the start point and the travel to the toolbar position. updateWithOffset
 * interpolates linearly over the scroll range between full and toolbar height. Child and app bar
 * are cached so the Builder can clear the initialized flag and at once rerun layout when the name
 * text changes after scrolling.
 */
package com.garbevo.features.default_profile.behaviors;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevo.R;

public class ProfileNameBehavior<V extends TextView> extends CoordinatorLayout.Behavior<V> {

    private boolean isInitialized;
    private int dependencyHeight;
    /**
     * Toolbar height; the scroll range for the slide is dependencyHeight minus this value.
     */
    private int minDependencyHeight;

    private V child;
    private View dependency; // cache to allow the name be updated on request
    private final float guidelineLeft = 0f;
    private final float guidelineRight = 1f;

    // variables that need to be calculated by init(..)
    private int x0;
    private int y0;
    private float offsetX;
    private float offsetY;

    private Rect textBounds = new Rect();

    public ProfileNameBehavior(Context context, AttributeSet attrs) {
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
        // Progress reaches 1 when the bar has moved up by its height minus the toolbar height:
        // with 600 and 168, y = -216 gives 0.5.
        float anim = Math.abs(y/(dependencyHeight - minDependencyHeight));
        float newX = x0 + offsetX * anim;
        float newY = y0 + offsetY * anim;
        child.setX(newX);
        child.setY(newY);
    }

    private void init(V child, View dependency) {
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        this.child = child;
        this.dependency = dependency;
        Resources res = child.getResources();
        minDependencyHeight = res.getDimensionPixelSize(R.dimen.default_profile_toolbar_height);
        dependencyHeight = dependency.getHeight();

        float left = dependency.getWidth() * guidelineLeft;
        float right = dependency.getWidth() * guidelineRight;

        // find desired max width (View will then shrink this down if it does not need it)
        Paint paint = child.getPaint();

        String text = child.getText().toString() + "..."; // pad the text to use in calculations as it still needs space to render
        // Pixel width of the padded string using the view's own paint, so font and size match what
        // is drawn.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int maxTextWidth = textBounds.width();
        // Collapsed left edge: the toolbar photo margin plus extra-small spacing.
        int targetX = res.getDimensionPixelSize(R.dimen.default_profile_photo_toolbar_margin_left)
                    + res.getDimensionPixelSize(R.dimen.spacing_xsmall);
        // Caps the width at 72% of the bar minus targetX: with width 1080 and targetX 80, the cap
        // is 697, so a 400 px text gives maxWidth 400.
        int maxWidth = Math.min((int) (dependency.getWidth() * 0.72 - targetX), maxTextWidth);
        // Exact width with an UNSPECIFIED height spec (0), so getMeasuredHeight reflects the text
        // wrapped to maxWidth, which targetY needs next.
        child.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY), 0);

        // calculate initial position
        int targetY = (res.getDimensionPixelSize(R.dimen.default_profile_toolbar_height) - child.getMeasuredHeight()) / 2;
        // Centers the name across the full bar: 1080 and 400 give x0 = 340, so offsetX = 80 - 340
        // = -260.
        x0 = (int) left  + (((int) right - (int) left) - maxWidth) / 2;
        // Starts half the large photo size below the bar's vertical center, lifted by extra-small
        // spacing.
        y0 = (dependency.getHeight() + res.getDimensionPixelSize(R.dimen.default_profile_photo_size_large)) / 2
                - res.getDimensionPixelSize(R.dimen.spacing_xsmall);
        offsetX = targetX - x0;
        offsetY = targetY - y0;

        // set initial layout params
        CoordinatorLayout.LayoutParams cParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Mutates the existing params object in place, pinning the width to maxWidth.
        cParams.width = maxWidth;
        cParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        child.setX(x0);
        child.setY(y0);
    }

    // =========================================
    // Builder:
    // =========================================
    public static class Builder<V extends TextView> {
        private V view;

        public Builder(V view) {
            this.view = view;
        }

        public ProfileNameBehavior<V> build() {
            ProfileNameBehavior<V> behavior = from(view);
            behavior.invalidate();

            // re-adjust the x/y position assuming height hasn't changed. This ensures cases where the name is updated after offset
            if (behavior.child != null && behavior.dependency != null) {
                // Reruns init with the current text and reapplies the app bar's present offset;
                // the child's parent must be a CoordinatorLayout or the cast throws
                // ClassCastException. Skipped when init has never run, since both caches are still
                // null.
                behavior.onDependentViewChanged((CoordinatorLayout) behavior.child.getParent(), behavior.child, behavior.dependency);
            }

            return behavior;
        }
    }

    /**
     * Returns the behavior already attached to the view's params; throws IllegalArgumentException
     * when the view is not in a CoordinatorLayout or carries another behavior type.
     */
    private static <V extends TextView> ProfileNameBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
            CoordinatorLayout.Behavior b = coordinatorParams.getBehavior();
            if (b instanceof ProfileNameBehavior) {
                return (ProfileNameBehavior<V>) b;
            }
            throw new IllegalArgumentException("The view is not associated with ProfileNameBehavior");
        }
        throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }

    private void invalidate() {
        this.isInitialized = false;
    }
}
