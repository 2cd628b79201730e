/*
 * Holds the three views of a displayed tip (text, arrow and dismiss background) so it can make
 * them visible and later take them all down. The views live either in a ViewGroup or directly in
 * the window, and remove handles both cases. An optional TipEvent is carried along for callers.
 */
package com.garbevo.features.tips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class Tip {
	Context mContext;

	ViewGroup mContainer;

	View mTextView;
	View mArrowView;
	View mDismissBackground;
	TipEvent mTipEvent;

	public Tip(View arrow, View text, View dismissBackground, Context context, ViewGroup container) {
		// Keeps the application context, which remove uses only to obtain the WindowManager.
		mContext = context.getApplicationContext();
		mTextView = text;
		mArrowView = arrow;
		mDismissBackground = dismissBackground;
		mContainer = container;
	}

	public TipEvent getTipEvent() {
		return mTipEvent;
	}

	public void setTipEvent(TipEvent tipEvent) {
		mTipEvent = tipEvent;
	}

	/**
	 * The public show always takes the non-animated path and sets both views fully opaque at once.
	 */
	public void show() {
		show(false);
	}

	private void show(boolean animated) {
		if (!animated) {
			mTextView.setAlpha(1);
			mArrowView.setAlpha(1);
		} else {
			mTextView.animate().alpha(1);
			mArrowView.animate().alpha(1);
		}
	}

	public void remove() {
		// A non-null container means the views were added to it; otherwise they are hidden first
		// and then removed from the window manager.
		if (mContainer != null) {
			mContainer.removeView(mArrowView);
			mContainer.removeView(mTextView);
			mContainer.removeView(mDismissBackground);
		} else {
			final WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			mTextView.setVisibility(View.GONE);
			mArrowView.setVisibility(View.GONE);
			mDismissBackground.setVisibility(View.GONE);

			manager.removeView(mTextView);
			manager.removeView(mArrowView);
			manager.removeView(mDismissBackground);
		}
	}
}
