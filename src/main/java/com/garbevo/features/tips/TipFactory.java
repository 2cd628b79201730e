/*
 * The first showTip turns a view into the window point to aim at, then the second builds the
 * views, measures the box and places arrow and box around that point. For top and bottom tips the
 * box is kept within the area sideways. Coordinates are made relative to the container, or stay in
 * window terms when there is none, and the returned Tip is the one the tap handlers pass to the
 * listener.
 */
package com.garbevo.features.tips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.utils.UIMetrics;

/**
 * Builds the views of a tip (a full-size background catching taps, a rounded text box with a close
 * mark, and an arrow) and adds them to the container, or to the window manager when there is no
 * container. The tip location is the side of the pointed-at spot where the box sits, so the arrow
 * points the opposite way.
 */
class TipFactory {

    /**
     * Sizes in dp, turned into pixels with UIMetrics.dpToPx where they are used.
     */
    private static final int CORNER_RADIUS_DP = 6;
    private static final int PADDING_DP = 10;
    private static final int MARGIN_DP = 8;

    /**
     * Points at the middle of the view's side that faces the tip, in window coordinates.
     */
    static Tip showTip(Context context, View pointToView, ViewGroup container, WindowManager windowManager,
                       String caption, String text, int textSizeDp, int location, TipOnClickListener listener) {
        int[] xy = new int[2];
        pointToView.getLocationInWindow(xy);
        // e.g. a 40x20 view at (100,200) has its centre at (120,210); TOP gives (120,200), BOTTOM
        // (120,220), LEFT (100,210) and RIGHT (140,210), while other values keep the centre.
        Point pointTo = new Point(xy[0] + pointToView.getWidth() / 2, xy[1] + pointToView.getHeight() / 2);
        switch (location) {
            case Gravity.TOP:
                pointTo.y = xy[1];
                break;
            case Gravity.BOTTOM:
                pointTo.y = xy[1] + pointToView.getHeight();
                break;
            case Gravity.LEFT:
                pointTo.x = xy[0];
                break;
            case Gravity.RIGHT:
                pointTo.x = xy[0] + pointToView.getWidth();
                break;
        }
        return showTip(context, container, windowManager, pointTo, caption, text, textSizeDp, location, listener);
    }

    /**
     * pointTo is in window coordinates.
     */
    static Tip showTip(Context context, ViewGroup container, WindowManager windowManager, Point pointTo,
                       String caption, String text, int textSizeDp, int location, TipOnClickListener listener) {
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        ArrowView arrow = new ArrowView(context, oppositeOf(location), color);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        int padding = UIMetrics.dpToPx(PADDING_DP);
        box.setPadding(padding, padding, padding, padding);
        box.setBackground(new TipBackground(color, UIMetrics.dpToPx(CORNER_RADIUS_DP)));
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        // A non-empty caption goes on its own line above the text.
        textView.setText(caption == null || caption.isEmpty() ? text : caption + "\n" + text);
        // Width 0 with weight 1 lets the text take whatever width the close mark leaves.
        box.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // A plain view measured AT_MOST takes all the width it is offered, so the close mark gets its own size.
        CloseView close = new CloseView(context);
        box.addView(close, new LinearLayout.LayoutParams(close.getMinimumWidth(), close.getMinimumHeight()));

        View background = new View(context);

        Tip tip = new Tip(arrow, box, background, context, container);
        // Setting a click listener makes the full-size background take every tap under the tip,
        // even with a null listener, where the tap then does nothing.
        background.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackgroundClicked(tip);
            }
        });
        box.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTipClicked(tip);
            }
        });

        // Positions are worked out against the container's place in the window.
        int[] origin = new int[2];
        // Without a container the origin stays (0,0) and the display width is used; a container
        // not yet laid out reports width 0 and also falls back to the display width.
        int areaWidth = UIMetrics.getDisplayWidth();
        if (container != null) {
            container.getLocationInWindow(origin);
            if (container.getWidth() > 0) {
                areaWidth = container.getWidth();
            }
        }
        int x = pointTo.x - origin[0];
        int y = pointTo.y - origin[1];

        int margin = UIMetrics.dpToPx(MARGIN_DP);
        // The width is capped at the area minus both margins and never goes below 0; the height is
        // free, so long text wraps into more lines instead of being cut.
        box.measure(View.MeasureSpec.makeMeasureSpec(Math.max(areaWidth - 2 * margin, 0), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int boxWidth = box.getMeasuredWidth();
        int boxHeight = box.getMeasuredHeight();
        int arrowWidth = arrow.getArrowWidth();
        int arrowHeight = arrow.getArrowHeight();

        int arrowX;
        int arrowY;
        int boxX;
        int boxY;
        switch (location) {
            case Gravity.TOP:
                // e.g. spot (120,200), arrow 20x10 and box 200x60 put the arrow at (110,190) and
                // the box at (20,130), resting right on the arrow's top.
                arrowX = x - arrowWidth / 2;
                arrowY = y - arrowHeight;
                boxX = x - boxWidth / 2;
                boxY = arrowY - boxHeight;
                break;
            case Gravity.LEFT:
                arrowX = x - arrowWidth;
                arrowY = y - arrowHeight / 2;
                boxX = arrowX - boxWidth;
                boxY = y - boxHeight / 2;
                break;
            case Gravity.RIGHT:
                arrowX = x;
                arrowY = y - arrowHeight / 2;
                boxX = x + arrowWidth;
                boxY = y - boxHeight / 2;
                break;
            case Gravity.BOTTOM:
            // Any value that is not TOP, LEFT or RIGHT is placed as BOTTOM, matching oppositeOf,
            // which gives TOP for it.
            default:
                arrowX = x - arrowWidth / 2;
                arrowY = y;
                boxX = x - boxWidth / 2;
                boxY = y + arrowHeight;
                break;
        }
        // The box stays inside the area sideways; the arrow keeps pointing at the spot.
        if (location == Gravity.TOP || location == Gravity.BOTTOM) {
            // e.g. area 360, margin 16 and a 200 wide box: boxX 20 stays, -80 becomes 16, and
            // anything past 144 becomes 144.
            boxX = Math.max(margin, Math.min(boxX, areaWidth - margin - boxWidth));
        }

        // Arrow and box are added at alpha 0, and tip.show() is called only once all three views
        // are in place.
        arrow.setAlpha(0);
        box.setAlpha(0);
        if (container != null) {
            // The background is added first, so it is drawn under the arrow and box and only gets
            // taps outside them.
            container.addView(background, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(arrow, new ViewGroup.LayoutParams(arrowWidth, arrowHeight));
            container.addView(box, new ViewGroup.LayoutParams(boxWidth, boxHeight));
            arrow.setX(arrowX);
            arrow.setY(arrowY);
            box.setX(boxX);
            box.setY(boxY);
        } else {
            // Without a container each view gets a window of its own, placed by x and y from the
            // top left.
            windowManager.addView(background, windowParams(0, 0,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            windowManager.addView(arrow, windowParams(arrowX, arrowY, arrowWidth, arrowHeight));
            windowManager.addView(box, windowParams(boxX, boxY, boxWidth, boxHeight));
        }
        tip.show();
        return tip;
    }

    private static WindowManager.LayoutParams windowParams(int x, int y, int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = x;
        params.y = y;
        return params;
    }

    private static int oppositeOf(int location) {
        switch (location) {
            case Gravity.TOP:
                return Gravity.BOTTOM;
            case Gravity.LEFT:
                return Gravity.RIGHT;
            case Gravity.RIGHT:
                return Gravity.LEFT;
            default:
                return Gravity.TOP;
        }
    }
}
