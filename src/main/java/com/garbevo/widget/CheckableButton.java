/*
 * A Button that keeps a checked flag and paints its background tint and text from one of two color
 * pairs chosen by that flag. Attributes read at construction set the colors, the single-option
 * flag and how many parent levels to search. setChecked switches colors at once or through 250 ms
 * ARGB animations. With single-option on, checking walks up parentsToLookup ancestors and
 * unchecks, with animation, every other CheckableButton found beneath them.
 */
package com.garbevo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.ArgbEvaluator;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Checkable;

import com.garbevo.R;

/**
 * A Checkable button that optionally unchecks all other CheckableButtons included in this button's parent view.
 */
public class CheckableButton extends AppCompatButton implements Checkable {

	private boolean checked = false;

	/**
	 * When true, checking this button clears every other CheckableButton reached by the parent
	 * walk in uncheckSiblings.
	 */
	private boolean singleOption = false;

	private Integer checkedTintColor = 0;
	private Integer uncheckedTintColor = 0;
	private Integer checkedTextColor = 0;
	private Integer uncheckedTextColor = 0;
	/**
	 * Number of ancestor levels whose subtrees are searched for buttons to uncheck; 1 means only
	 * the direct parent.
	 */
	private Integer parentsToLookup = 1;

	public CheckableButton(final Context context) {
		super(context);
		init(null);
	}

	public CheckableButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CheckableButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(@Nullable final AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CheckableButton);
			checkedTintColor = a.getColor(R.styleable.CheckableButton_checkedTintColor, 0);
			checkedTextColor = a.getColor(R.styleable.CheckableButton_checkedTextColor, 0);
			uncheckedTintColor = a.getColor(R.styleable.CheckableButton_uncheckedTintColor, 0);
			uncheckedTextColor = a.getColor(R.styleable.CheckableButton_uncheckedTextColor, 0);
			parentsToLookup = a.getInteger(R.styleable.CheckableButton_parentsToLookup, 1);
			singleOption = a.getBoolean(R.styleable.CheckableButton_singleOption, false);
			a.recycle();
		}

		// Without attributes the Integer color fields keep the same 0 defaults the attributes
		// would supply.
		setBackgroundTintList(ColorStateList.valueOf(uncheckedTintColor));
		setTextColor(uncheckedTextColor);

	}

	/**
	 * Only stores the colors and repaints nothing, so they show from the next setChecked call that
	 * changes the state.
	 */
	public void setColors(int checkedTintColor, int uncheckedTintColor, int checkedTextColor, int uncheckedTextColor) {
		this.checkedTintColor = checkedTintColor;
		this.uncheckedTintColor = uncheckedTintColor;
		this.checkedTextColor = checkedTextColor;
		this.uncheckedTextColor = uncheckedTextColor;
	}

	public void setUncheckSiblingsWhenChecked(boolean uncheckSiblingsWhenChecked) {
		this.singleOption = uncheckSiblingsWhenChecked;
	}

	public void setParentsToLookup(int levels) {
		this.parentsToLookup = levels;
	}

	@Override
	public void setChecked(final boolean checked) {
		setChecked(checked, false);
	}

	public void setChecked(final boolean checked, boolean animated) {
		// Leaving early on an unchanged state skips needless repainting and also ends the chain
		// when the walk reaches a sibling that is already unchecked.
		if (this.checked == checked) {
			return;
		}

		this.checked = checked;
		if (animated) {
			// Animations start from the stored color of the previous state, not from whatever
			// color is currently shown.
			if (this.checked) {
                animateTintColor(uncheckedTintColor, checkedTintColor);
                animateTextColor(uncheckedTextColor, checkedTextColor);
			} else {
                animateTintColor(checkedTintColor, uncheckedTintColor);
                animateTextColor(checkedTextColor, uncheckedTextColor);
			}
		} else {
			if (this.checked) {
				setTintColor(checkedTintColor);
				setTxtColor(checkedTextColor);
			} else {
				setTintColor(uncheckedTintColor);
				setTxtColor(uncheckedTextColor);
			}
		}

		// Only a change to checked triggers the walk; unchecking leaves siblings alone, and a
		// sibling unchecked by the walk never starts a walk of its own.
		if (singleOption) {
			if (this.checked) {
				uncheckSiblings();
			}
		}
	}

	private void uncheckSiblings() {
		if (getParent() != null) {
			uncheckSiblings(getParent(), parentsToLookup);
		}
	}

	/**
	 * Scans the group first and counts the level after, so even a parentLevel of 0 or less scans
	 * the direct parent once. Example with 2: the parent's subtree is scanned, then the
	 * grandparent's, which covers the parent again.
	 */
	private void uncheckSiblings(final ViewParent parent, final int parentLevel) {
		if (parent instanceof ViewGroup) {
			uncheckButtonsInGroup((ViewGroup) parent);
		}

		final int levelsLeft = parentLevel - 1;
		// The walk stops when the count runs out or when no further parent exists.
		if (levelsLeft > 0 && parent != null) {
			uncheckSiblings(parent.getParent(), levelsLeft);
		}

	}

	/**
	 * Depth-first search of the group; a CheckableButton is handled without looking inside it, and
	 * this button is skipped so the one being checked stays checked.
	 */
	private void uncheckButtonsInGroup(final ViewGroup group) {
		final int children = group.getChildCount();
		for (int i = 0; i < children; i++) {
			final View child = group.getChildAt(i);
			if (child instanceof CheckableButton && (child != this)) {
				((CheckableButton) child).setChecked(false, true);
			} else if (child instanceof ViewGroup) {
				uncheckButtonsInGroup((ViewGroup) child);
			}
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked, true);
	}

	/**
	 * Interpolates between the two ARGB ints over 250 ms and sets a fresh single-color tint list
	 * on each frame.
	 */
	private void animateTintColor(int initialColor, int destinationColor) {
		ValueAnimator colorAnim = ValueAnimator.ofObject(
				new ArgbEvaluator(), initialColor, destinationColor);
		colorAnim.setDuration(250);
		colorAnim.addUpdateListener(animator -> CheckableButton.this.setBackgroundTintList(ColorStateList.valueOf((int) animator.getAnimatedValue())));
		colorAnim.start();
	}

	private void setTintColor(int color) {
		setBackgroundTintList(ColorStateList.valueOf(color));
	}

    private void animateTextColor(int initialColor, int destinationColor) {
        ValueAnimator colorAnim = ValueAnimator.ofObject(
                new ArgbEvaluator(), initialColor, destinationColor);
        colorAnim.setDuration(250);
        colorAnim.addUpdateListener(animator -> CheckableButton.this.setTextColor((int) animator.getAnimatedValue()));
        colorAnim.start();
    }

    private void setTxtColor(int color) {
        setTextColor(color);
    }

}
