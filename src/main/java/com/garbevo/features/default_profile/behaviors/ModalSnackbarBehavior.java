/*
 * Adds modal handling on top of a snackbar bottom-sheet behavior. While the sheet is expanded, a
 * press outside it moves the sheet to a configurable dismissal state, and the behavior records
 * which kind of user action caused the latest state request. snackbarState holds the last state
 * requested through setSnackbarState, and touch and layout decisions read it instead of the
 * superclass. In the hidden state, touches are not intercepted.
 */
package com.garbevo.features.default_profile.behaviors;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SnackbarBottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Extension of {@link SnackbarBottomSheetBehavior} for modal behavior.
 */

public class ModalSnackbarBehavior<V extends View> extends SnackbarBottomSheetBehavior<V> {

    /**
     * Codes stored by setAction to describe what caused the latest state change. Moves record
     * ACTION_SWIPE, and outside presses record ACTION_TAP_OUTSIDE.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_SWIPE = 1;
    public static final int ACTION_TAP_OUTSIDE = 2;
    public static final int ACTION_CLOSE = 3;

    private Rect childHitRect = new Rect();
    /**
     * Set when a gesture is taken over, so onTouchEvent consumes the rest of it without passing it
     * to the superclass.
     */
    private boolean ignoreTouchEvents;
    private int action;
    private int snackbarState;
    /**
     * STATE_COLLAPSED is the default target state for a tap-outside dismissal.
     */
    private int snackbarStateForAutoDismiss = STATE_COLLAPSED;

    public ModalSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only on the next outside press. Passing STATE_HIDDEN also makes the sheet hideable at
     * that moment.
     */
    public void setSnackbarStateForAutoDismiss(int autoDismissState) {
        this.snackbarStateForAutoDismiss = autoDismissState;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getSnackbarState() {
        return snackbarState;
    }

    public void setSnackbarState(int state) {
        setSnackbarState(state, ACTION_NONE);
    }

    /**
     * The action is recorded even when the state does not change, but setState only runs when the
     * requested state differs from snackbarState.
     */
    public void setSnackbarState(int state, int action) {
        setAction(action);
        if (snackbarState == state) {
            return;
        }
        snackbarState = state;
        setState(state);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // In STATE_HIDDEN all touches pass through and onTouchEvent does not consume them.
        ignoreTouchEvents = (snackbarState == STATE_HIDDEN);
        if (snackbarState == STATE_HIDDEN) {
            return false;
        }

        if (snackbarState == STATE_EXPANDED) {
            child.getGlobalVisibleRect(childHitRect);
            // Both the raw event position and the global visible rect are in screen coordinates,
            // so they can be compared directly.
            if (!childHitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                // A tap outside of the snackbar dismisses it
                if ((event.getRawX() > 0 || event.getRawY() > 0) && event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (snackbarStateForAutoDismiss == STATE_HIDDEN) {
                        // The sheet must be hideable before it can enter STATE_HIDDEN.
                        setHideable(true);
                    }
                    // Returning true claims the gesture, and the flag set next makes onTouchEvent
                    // swallow the remaining events.
                    setSnackbarState(snackbarStateForAutoDismiss, ACTION_TAP_OUTSIDE);
                    ignoreTouchEvents = true;
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // A move outside the sheet only records a swipe and does not dismiss it.
                    setAction(ACTION_SWIPE);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                setAction(ACTION_SWIPE);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setAction(ACTION_SWIPE);
        }

        // Every path that does not dismiss still lets the superclass handle dragging.
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // While ignoring, events are reported as handled so they do not reach the superclass or
        // views beneath.
        if (ignoreTouchEvents) {
            return true;
        }
        return super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean superLayoutChildResult = super.onLayoutChild(parent, child, layoutDirection);
        // Y of 0 means the parent did not place the child; the offset puts it where snackbarState
        // expects. Example: parent 1000, peek 200 in STATE_COLLAPSED moves it down 800.
        if (child.getY() == 0) {
            if (snackbarState == STATE_HIDDEN) {
                ViewCompat.offsetTopAndBottom(child, parent.getHeight());
            } else if (snackbarState == STATE_COLLAPSED) {
                ViewCompat.offsetTopAndBottom(child, Math.max(0, parent.getHeight() - getPeekHeight()));
            } else if (snackbarState == STATE_EXPANDED) {
                ViewCompat.offsetTopAndBottom(child, Math.max(0, parent.getHeight() - child.getHeight()));
            }
            // Returns true once the offset is applied, whatever the superclass returned.
            return true;
        }
        return superLayoutChildResult;
    }
}
