/*
 * Moves a view along a quarter ellipse as an AppBarLayout collapses. The app bar's Y offset is
 * mapped to a factor where 0 is fully expanded and 1 is fully collapsed, and that factor drives
 * the view's position and alpha. Builder copies guideline fractions, alphas and a collapse delay
 * into the behavior already attached to the view and marks it uninitialized. The next dependency
 * change then computes the ellipse from the app bar size and dimension resources. With a delay
 * set, reaching full collapse runs a delayed animation, and either end notifies a
 * BehaviorStateListener and fades the view.
 */
package com.garbevo.features.default_profile.behaviors;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.garbevo.R;

public class ProfileActionButtonBehavior<T extends View> extends CoordinatorLayout.Behavior<T> {

    /**
     * Reads the behavior from the view's CoordinatorLayout params. It throws when the view is not
     * a CoordinatorLayout child or carries another behavior type.
     */
    private static <V extends View> ProfileActionButtonBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ProfileActionButtonBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with ProfileActionButtonBehavior");
        }
        return (ProfileActionButtonBehavior<V>) behavior;
    }

    private ValueAnimator animator;
    /**
     * Assigned in init. Until then, updateWithOffset does nothing.
     */
    private T child;

    private int minDependencyHeight;
    private int dependencyHeight;
    /**
     * The previous factor. Comparing against it tells the direction of movement and whether an end
     * state is new, and isCollapsed reads it.
     */
    private float expandFactor;
    private float centerX;
    private float centerY;
    private float radiusX;
    private float radiusY;
    private float startGuidelineLeft;
    private float startGuidelineRight;
    private float endGuidelineLeft;
    private float endGuidelineRight;
    private float startAlpha;
    private float endAlpha;
    private float expandedAlpha;
    private float collapsedAlpha;
    /**
     * 0 makes the view track the offset in both directions. Any other value delays the collapse
     * animation by that many milliseconds.
     */
    private int collapseDelay;
    private BehaviorStateListener<T> listener;

    private boolean isInitialized;

    public ProfileActionButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, T child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, T child, View dependency) {
        // init does work only on the first change after construction or invalidate.
        init(child, dependency);
        updateWithOffset(dependency.getY());
        return true;
    }

    public void updateWithOffset(float offset) {
        if (child == null) {
            return;
        }
        // Example: an app bar of 600 and a toolbar of 150 give a span of 450, so an offset of -225
        // gives a factor of 0.5.
        float factor = Math.abs(offset / (dependencyHeight - minDependencyHeight));
        if(collapseDelay == 0) {
            move(child, factor);
            handleStateChanged(child, factor);
        } else {
            // A falling factor means the bar is expanding. Any pending collapse animation is
            // cancelled and the view follows the offset directly.
            if (expandFactor > factor) {
                if (animator != null) {
                    animator.cancel();
                }
                move(child, factor);
                handleStateChanged(child, factor);
            } else if(factor == 1.0f && expandFactor != factor) {
                animatedMove(child, 0.0f, 1.0f);
            }
        }
        // Stored last so that handleStateChanged above compares against the previous factor.
        expandFactor = factor;
    }

    private void handleStateChanged(View v, float factor) {
        // Listeners and fades fire only when an end is newly reached.
        if (expandFactor == factor) {
            return;
        }
        if (factor == 1) {
            onCollapsed(v);
        } else if (factor == 0) {
            onExpanded(v);
        }
    }

    // Moves the view along an elliptical arc from the start position to the end position
    private void move(View v, float factor) {
        // The angle runs from 3π/2 to 2π. With the init example, factor 0 gives (834, 550), the
        // start, and factor 1 gives (875, 25), the end centred in the toolbar.
        float x = (float)(centerX + radiusX * Math.cos((float) ((3 + factor) * Math.PI / 2)));
        float y = (float)(centerY + radiusY * Math.sin((float) ((3 + factor) * Math.PI / 2)));
        // Alpha starts at 1 and drops by the start-to-end alpha gap times the factor. Example: a
        // gap of 0.6 and a factor of 0.5 give 0.7.
        float a = 1.0f - Math.abs(endAlpha - startAlpha) * factor;
        // When the position is unchanged, alpha is not updated either.
        if (x != v.getX() || y != v.getY()) {
            v.setX(x);
            v.setY(y);
            v.setAlpha(a);
        }
    }

    /**
     * Any running animation is cancelled first, so only one animator drives the view.
     */
    private void animatedMove(View v, float factor1, float factor2) {
        if(animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(factor1, factor2);
        animator.setDuration(300);
        animator.setStartDelay(collapseDelay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            // The factor comes from the interpolated fraction rather than the animated value, so
            // it always spans 0 to 1, or 1 to 0 when the endpoints are reversed.
            float fraction = animation.getAnimatedFraction();
            float factor = fraction;
            if(factor2 < factor1) {
                factor = 1.0f - fraction;
            }
            move(v, factor);
            // State is reported once, when the animation reaches its end value.
            if (fraction == 1.0f) {
                if (factor2 == 1.0f) {
                    onCollapsed(v);
                } else if (factor2 == 0.0f) {
                    onExpanded(v);
                }
            }
        });
        animator.start();
    }

    /**
     * The listener hears false for expanded. The fade to expandedAlpha, 200 ms after a 100 ms
     * delay, is skipped when both alphas are equal.
     */
    private void onExpanded(final View v) {
        if (listener != null) {
            listener.onButtonStateChanged(this, false);
        }

        if (expandedAlpha == collapsedAlpha) {
            return;
        }

        v.clearAnimation();
        v.animate().setStartDelay(100).setDuration(200).alpha(expandedAlpha).start();
    }

    /**
     * The listener hears true for collapsed, then the view fades to collapsedAlpha the same way.
     */
    private void onCollapsed(final View v) {
        if (listener != null) {
            listener.onButtonStateChanged(this, true);
        }

        if (expandedAlpha == collapsedAlpha) {
            return;
        }

        v.clearAnimation();
        v.animate().setStartDelay(100).setDuration(200).alpha(collapsedAlpha).start();
    }

    /**
     * Example: a width of 1000, a margin of 20, guidelines 0.8 to 1.0, and a size of 100 give
     * centerX 834. End guidelines 0.85 to 1.0 give radiusX 41. A toolbar of 150 gives centerY 25,
     * and an app bar of 600 gives startY 550 and radiusY -525.
     */
    private void init(final T child, final View dependency) {
        if (isInitialized) return;
        isInitialized = true;

        this.child = child;

        Resources r = child.getResources();

        // The margin narrows only the start band. The end band uses the full app bar width.
        int margin = r.getDimensionPixelSize(R.dimen.default_profile_button_group_margin);
        int dependencyWidth = dependency.getWidth();
        float width = dependencyWidth - margin * 2;

        float startX = width * startGuidelineLeft + margin;
        float startXMax = width * startGuidelineRight + margin;
        float endX = dependencyWidth * endGuidelineLeft;
        float endXMax = dependencyWidth * endGuidelineRight;

        minDependencyHeight = r.getDimensionPixelSize(R.dimen.default_profile_toolbar_height);
        dependencyHeight = dependency.getHeight();

        int size = r.getDimensionPixelSize(R.dimen.default_profile_action_button_size);

        centerX = startX + (startXMax - startX - size) / 2;
        float startY = dependency.getHeight() - size / 2;

        centerY = (r.getDimensionPixelSize(R.dimen.default_profile_toolbar_height) - size) / 2.0f;

        radiusX = endX + (endXMax - endX - size) / 2 - centerX;
        radiusY = centerY - startY;
    }

    /**
     * The next dependency change recomputes the geometry from the current sizes and the values set
     * by Builder.
     */
    public void invalidate() {
        isInitialized = false;
    }

    public boolean isCollapsed() { return expandFactor == 1; }

    public BehaviorStateListener<T> getListener() {
        return listener;
    }

    public void setListener(BehaviorStateListener<T> listener) {
        this.listener = listener;
    }

    public interface BehaviorStateListener<V extends View> {
        void onButtonStateChanged(ProfileActionButtonBehavior<V> behavior, boolean isCollapsed);
    }

    /**
     * Defaults put both bands at the right edge with all alphas at 1 and no collapse delay. build
     * needs the view to already carry this behavior.
     */
    public static class Builder<V extends View> {

        private V view;
        private float startGuidelineLeft = 0.8f;
        private float startGuidelineRight = 1.0f;
        private float endGuidelineLeft = 0.85f;
        private float endGuidelineRight = 1.0f;
        private float startAlpha = 1.0f;
        private float endAlpha = 1.0f;
        private float expandedAlpha = 1.0f;
        private float collapsedAlpha = 1.0f;
        private int collapseDelay;

        public Builder(V v) {
            this.view = v;
        }

        public Builder<V> startLeft(float startGuidelineLeft) {
            this.startGuidelineLeft = startGuidelineLeft;
            return this;
        }

        public Builder<V> startRight(float startGuidelineRight) {
            this.startGuidelineRight = startGuidelineRight;
            return this;
        }

        public Builder<V> endLeft(float endGuidelineLeft) {
            this.endGuidelineLeft = endGuidelineLeft;
            return this;
        }

        public Builder<V> endRight(float endGuidelineRight) {
            this.endGuidelineRight = endGuidelineRight;
            return this;
        }

        public Builder<V> startAlpha(float startAlpha) {
            this.startAlpha = startAlpha;
            return this;
        }

        public Builder<V> endAlpha(float endAlpha) {
            this.endAlpha = endAlpha;
            return this;
        }

        public Builder<V> expandedAlpha(float expandedAlpha) {
            this.expandedAlpha = expandedAlpha;
            return this;
        }

        public Builder<V> collapsedAlpha(float collapsedAlpha) {
            this.collapsedAlpha = collapsedAlpha;
            return this;
        }

        public Builder<V> collapseDelay(int delay) {
            this.collapseDelay = delay;
            return this;
        }

        public ProfileActionButtonBehavior<V> build() {
            ProfileActionButtonBehavior<V> behavior = ProfileActionButtonBehavior.from(view);
            // Consume long clicks and clear the pressed state
            view.setOnLongClickListener(view -> {
                this.view.setPressed(false);
                return true;
            });
            // The new values take effect only through invalidate, on the next dependency change.
            behavior.startGuidelineLeft = this.startGuidelineLeft;
            behavior.startGuidelineRight = this.startGuidelineRight;
            behavior.endGuidelineLeft = this.endGuidelineLeft;
            behavior.endGuidelineRight = this.endGuidelineRight;
            behavior.startAlpha = this.startAlpha;
            behavior.endAlpha = this.endAlpha;
            behavior.expandedAlpha = this.expandedAlpha;
            behavior.collapsedAlpha = this.collapsedAlpha;
            behavior.collapseDelay = this.collapseDelay;
            behavior.invalidate();
            return behavior;
        }
    }
}
