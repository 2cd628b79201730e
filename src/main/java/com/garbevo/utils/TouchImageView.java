/*
 * Lets the user pinch to zoom and drag an image, placing it through one Matrix set as the image
 * matrix. Pinches and drags change that matrix step by step, while setZoom rebuilds it from the
 * stored zoom and focus. Each change ends in keepInside, which pulls the image back into place.
 * onSizeChanged calls setZoom, so a zoom asked for before layout takes effect once the view has a
 * size.
 */
package com.garbevo.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can pinch to zoom (1x to 4x) and drag while zoomed. At zoom 1 the image
 * fits the view, centred.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted size. The pinch handler keeps it in step with the matrix so that
     * setZoom can rebuild from it.
     */
    private float zoom = MIN_ZOOM;
    private float focusX = 0.5f;
    private float focusY = 0.5f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect in MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The zoom is clamped first and the matrix scaled by the ratio. At zoom 3.5 a
                // factor of 1.5 would give 5.25, so zoom becomes 4 and the matrix scales by 4/3.5,
                // about 1.14.
                float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = newZoom / zoom;
                zoom = newZoom;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    /**
     * Zooms to {@code scale} (1 fits the view) and centres the image point at {@code focusX},
     * {@code focusY}, given as fractions of the image's width and height (0.5, 0.5 is its centre)
     * as far as the image edges allow. Before layout the zoom is applied once the view has a size.
     */
    public void setZoom(float scale, float focusX, float focusY) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale));
        this.focusX = focusX;
        this.focusY = focusY;
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // This is the scale at which the whole image fits: a 2000x2000 image in a 1000x500 view
        // gives 0.25. At zoom 2 the image is drawn 1000x1000, and focus 0.5, 0.5 translates it by
        // 0 and -250.
        float fitted = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(fitted * zoom, fitted * zoom);
        matrix.postTranslate(getWidth() / 2f - focusX * drawable.getIntrinsicWidth() * fitted * zoom,
                getHeight() / 2f - focusY * drawable.getIntrinsicHeight() * fitted * zoom);
        keepInside();
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the image by the change since the last event; moves with two
                // fingers belong to the pinch.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger continues the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        setImageMatrix(matrix);
        // Returning true on ACTION_DOWN is what makes the view receive the rest of the gesture.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This rebuilds from the stored zoom and focus, so a drag made before the size change is
        // not kept.
        setZoom(zoom, focusX, focusY);
    }

    /**
     * Moves the image so it covers the view where it is larger than the view, and centres it where
     * it is smaller.
     */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(correction(bounds.left, bounds.right, getWidth()),
                correction(bounds.top, bounds.bottom, getHeight()));
    }

    private static float correction(float start, float end, float size) {
        // When the span fits, it is centred: a 300 span starting at 50 in a 500 view moves by
        // 200/2-50 = 50, to 100..400. Otherwise any gap at the start or the end is closed.
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
