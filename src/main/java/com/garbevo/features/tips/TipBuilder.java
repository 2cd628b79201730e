package com.garbevo.features.tips;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Tips are similar to a tooltip. It's a text box pointing at a specific
 * view or point.
 *
 */
public class TipBuilder {

	/**
	 * The caption is never set through this builder, so it is always empty.
	 */
	private String mCaption = "";
	private String mText = "";

	/**
	 * With no container, the tip is placed through the window manager, which may be null unless
	 * withWindowManagerFrom was called.
	 */
	private ViewGroup mTipContainer = null;
	private WindowManager mWindowManager = null;
	private int mTextSizeDp = 16;

	private View mPointToView;
	private Point mPointTo = null;
	private Integer mTipLocation = null;

	private TipOnClickListener mListener = null;

	private Context mContext;


	public TipBuilder(Context c) {
		mContext = c.getApplicationContext();
	}

	/**
	 * Set the location of the view pointing to the element. You can use one of the following options:
	 * <ul>
	 * <li>Gravity.TOP</li>
	 * <li>Gravity.BOTTOM</li>
	 * <li>Gravity.LEFT</li>
	 * <li>Gravity.RIGHT</li>
	 * </ul>
	 */
	public TipBuilder withTipLocation(int gravity) {
		mTipLocation = gravity;
		return this;
	}

	/**
	 * Set the view you're pointing at.
	 */
	public TipBuilder withView(View v) {
		mPointToView = v;
		return this;
	}

	/**
	 *  Specify the window relative coordinates which you want to point at.
	 */
    @SuppressWarnings("unused")
    public TipBuilder withPointTo(Point pointTo) {
		mPointTo = pointTo;
		return this;
	}

	/**
	 * Specify a view container where the tip should be added.
	 */
	public TipBuilder withTipContainer(ViewGroup tipContainer) {
		mTipContainer = tipContainer;
		return this;
	}


	/**
	 * Specify from which context the WindowManager should be created.
	 */
    @SuppressWarnings("unused")
    public TipBuilder withWindowManagerFrom(Context c) {
		mWindowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		return this;
	}
	
	/**
	 * Set the description text of the tip.
	 */
	public TipBuilder withText(String str) {
		mText = str;
		return this;
	}

	public TipBuilder withTextSize(int sizeDp) {
		mTextSizeDp = sizeDp;
		return this;
	}




	/**
	 * Set a click listener for the tip.
	 */
	public TipBuilder withTipListener(TipOnClickListener onClickListener) {
		mListener = onClickListener;
		return this;
	}

	/**
	 * Show the tip and return a Tip object. The tip will point to
	 * the given view or at the given point.
	 * 
	 * @throws IllegalArgumentException if neither a point nor a view, or no tip location, is set.
	 */
	public Tip createAndshow() {
		// A point takes precedence over a view when both are set; a tip location is always
		// required.
		if (mPointTo != null || mPointToView != null) {
			if (mTipLocation != null) {
				if (mPointTo != null) {
					return TipFactory.showTip(mContext, mTipContainer, mWindowManager, mPointTo,
							mCaption, mText, mTextSizeDp, mTipLocation, mListener);
				} else {
					return TipFactory.showTip(mContext, mPointToView, mTipContainer, mWindowManager,
							mCaption, mText, mTextSizeDp, mTipLocation, mListener);
				}
			} else {
				throw new IllegalArgumentException(
						"Tip location should be set before calling show");
			}
		} else {
			throw new IllegalArgumentException(
					"PointTo or PointView should be set before calling show.");
		}
	}
}
