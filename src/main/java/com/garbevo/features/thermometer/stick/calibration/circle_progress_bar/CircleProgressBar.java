/*
 * Draws a circular progress indicator from two stacked child views. Background paints a faint disc
 * and a darker pie slice growing clockwise from the top, and Bubbles, drawn above it, animates
 * rising bubble sprites against a mask and a background bitmap. start runs a Timer that raises
 * progress and posts redraws about 25 times a second until stop cancels it. show and hide play
 * scale animations, and only the end of the show animation reaches the listener. With bubbles
 * enabled, setActivity must run before start, because it loads the bitmaps that bubble generation
 * reads.
 */
package com.garbevo.features.thermometer.stick.calibration.circle_progress_bar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.garbevo.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CircleProgressBar extends FrameLayout implements Animator.AnimatorListener {
    private Background mBackground;
    private Bubbles mBubbles;
    private AnimatorSet showAnimation, hideAnimation;
    private Animator.AnimatorListener mListener;
    private Timer mTimer;

    private boolean bubblesEnabled = true;

    private static final long LOW_FRAMERATE_MS_PER_FRAME_VALUE = 100; // a frame taking longer than this (ms) counts as slow
    private static final int SLOW_FRAMES_LIMIT = 5; // number of consecutive slow frames before switching to low framerate

    public CircleProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setBubblesEnabled(boolean enabled) {
        bubblesEnabled = enabled;
    }

    /**
     * Background is added first so Bubbles draws over it. showAnimation grows the background from
     * 0.5 to full scale in 300 ms, then settles it at 0.8 in 200 ms. hideAnimation returns it to
     * 1.0 in 200 ms, then shrinks this whole layout to zero in 300 ms.
     */
    private void init(Context context) {

        mBackground = new Background(context);
        mBubbles = new Bubbles(context);
        addView(mBackground);
        addView(mBubbles);
        mBackground.setVisibility(View.INVISIBLE);
        mBubbles.setVisibility(View.VISIBLE);

        showAnimation = new AnimatorSet();
        AnimatorSet show_grow = new AnimatorSet();
        AnimatorSet show_unelastic = new AnimatorSet();
        show_grow.playTogether(ObjectAnimator.ofFloat(mBackground, "scaleX",
                        new float[]{0.5f, 1.0f}),
                ObjectAnimator.ofFloat(mBackground, "scaleY",
                        new float[]{0.5f, 1.0f}));
        show_unelastic.playTogether(ObjectAnimator.ofFloat(mBackground,
                        "scaleX", new float[]{1.0f, 0.8f}),
                ObjectAnimator.ofFloat(mBackground, "scaleY", new float[]{1.0f,
                        0.8f}));
        show_grow.setDuration(300);
        show_unelastic.setDuration(200);
        showAnimation.addListener(this);
        showAnimation.playSequentially(show_grow, show_unelastic);

        hideAnimation = new AnimatorSet();

        AnimatorSet hide_elastic = new AnimatorSet();
        hide_elastic.playTogether(ObjectAnimator.ofFloat(mBackground, "scaleX",
                        new float[]{0.8f, 1.0f}),
                ObjectAnimator.ofFloat(mBackground, "scaleY", new float[]{0.8f,
                        1.0f}));
        hide_elastic.setDuration(200);

        AnimatorSet hide_rotate = new AnimatorSet();
        hide_rotate.playTogether(ObjectAnimator.ofFloat(this, "scaleX",
                        new float[]{1.0f, 0.0f}),
                ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 0.0f}));
        hide_rotate.setDuration(300);
        hideAnimation.playSequentially(hide_elastic, hide_rotate);
    }

    public void setListener(Animator.AnimatorListener listener) {
        mListener = listener;
    }

    /**
     * Restores the pre-show state, including scale 1 after a hide left it at 0. A started timer
     * keeps running and raising progress, so call stop first to freeze the widget.
     */
    public void reset() {
        mBackground.setVisibility(View.INVISIBLE);
        mBackground.setProgress(0);
        mBubbles.setVisibility(View.VISIBLE);
        mBubbles.setScaleX(1);
        mBubbles.setScaleY(1);
        mBubbles.clearBubbles();
        mBubbles.invalidate();

        setScaleX(1);
        setScaleY(1);
    }

    /**
     * Scales go back to 1 first because a finished hide leaves this layout at 0.
     */
    public void show() {
        mBackground.setVisibility(View.VISIBLE);
        mBubbles.setVisibility(View.VISIBLE);
        setScaleX(1);
        setScaleY(1);
        mBubbles.setScaleX(1);
        mBubbles.setScaleY(1);
        showAnimation.start();
    }

    public void hide() {
        hideAnimation.start();
    }

    /**
     * Stopping first keeps repeated starts from running two timers at once.
     */
    public void start() {
        stop();
        mBackground.setProgress(0);

        if (bubblesEnabled) {
            mBubbles.generateBubbles();
        }

        // The task runs on the Timer's own thread every 40 ms (1 / 25 * 1000), so redraws are
        // requested with postInvalidate, not invalidate.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Progress is a fraction where 1.0 is a full circle. Adding 0.002 per tick adds
                // 0.72 degrees, so the ring closes after 500 ticks, about 20 s at 40 ms, and
                // nothing stops it at 1.0.
                mBackground.increaseProgresBy(.002f);

                // Once Bubbles latches lowFrameRate, bubble motion and redraws stop for good,
                // because neither reset nor start clears it.
                if (!mBubbles.frameRateIsLow() && bubblesEnabled) {
                    mBubbles.updateBubbles();
                }
                mBackground.postInvalidate();

                if (!mBubbles.frameRateIsLow() && bubblesEnabled) {
                    mBubbles.postInvalidate();
                }
            }
        }, 0, (long) (1 / 25f * 1000));
    }

    /**
     * Nulling the timer lets stop run again, or run before any start, without effect. Progress and
     * bubbles stay where they were.
     */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    private class Background extends View {
        private int width;
        private int height;

        private Paint paintCircleBg;
        private Paint paintCircleFront;
        private RectF oval;

        private float progress = 0.0f;

        public Background(Context context) {
            super(context);
            paintCircleBg = new Paint();
            paintCircleBg.setColor(Color.BLACK);
            paintCircleBg.setAlpha(20);

            paintCircleFront = new Paint();
            paintCircleFront.setColor(Color.BLACK);
            paintCircleFront.setAlpha(200);

            oval = new RectF(0, 0, width, height);
        }

        void increaseProgresBy(float t) {
            progress += t;
        }

        public void setProgress(float p) {
            progress = p;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w;
            int h;
            // The height is requested equal to the resolved width, with getSize stripping any
            // state bits, so the view is square when the parent allows. For example, exactly 300
            // px wide and at most 500 px high gives 300 x 300.
            w = resolveSizeAndState(
                    getPaddingLeft() + getPaddingRight()
                            + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
            h = resolveSizeAndState(MeasureSpec.getSize(w), heightMeasureSpec,
                    0);
            width = w;
            height = h;

            oval.set(0, 0, width, height);

            setMeasuredDimension(w, h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The radius is half the width, matching the square measure. drawArc starts at 270
            // degrees, the top, and sweeps clockwise with useCenter true, so progress 0.25 fills a
            // 90 degree wedge from 12 to 3 o'clock.
            canvas.drawCircle(width / 2.0f, height / 2.0f, width / 2.0f,
                    paintCircleBg);

            canvas.drawArc(oval, 270, progress * 360, true, paintCircleFront);
        }
    }

    private class Bubbles extends View {
        Bitmap mBackground;
        Bitmap mMask;
        Bitmap mParticle1;
        Bitmap mParticle2;

        ArrayList<Bubble> mBubbles;

        Paint mMaskPaint;
        Paint mImagePaint;

        Matrix mMatrix;

        long prevDrawTime;
        long prevTime;

        int width;
        int height;

        final private boolean MASK_ENABLED = true;

        final private int BUBBLES_COUNT = 4;

        boolean isReady = false;

        int slowFramesCount = 0;

        boolean lowFrameRate = false;

        public Bubbles(Context context) {
            super(context);
        }

        /**
         * Decodes the four bitmaps and builds the paints, matrix and empty bubble list that the
         * other bubble methods dereference. If it runs after a measure, the matrix stays at
         * identity until the next onMeasure sets the centring offset.
         */
        public void load(Activity activity) {
            mMatrix = new Matrix();
            mMatrix.reset();

            BitmapFactory.Options opts = new BitmapFactory.Options();

            mBackground = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.bubbles_bg);
            mMask = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.bubbles_mask);
            mParticle1 = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.bubble_3, opts);
            mParticle2 = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.bubble_4_blur, opts);

            mMaskPaint = new Paint();
            mMaskPaint.setFilterBitmap(false);

            if (MASK_ENABLED) {
                mMaskPaint.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.DST_OUT));
            }

            mImagePaint = new Paint();
            mImagePaint.setAntiAlias(true);
            mImagePaint.setFilterBitmap(true);
            mImagePaint.setDither(true);

            if (MASK_ENABLED) {
                mImagePaint.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.DST_OVER));
            }

            mBubbles = new ArrayList<Bubble>();

            isReady = true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w;
            int h;

            w = resolveSizeAndState(
                    getPaddingLeft() + getPaddingRight()
                            + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
            h = resolveSizeAndState(MeasureSpec.getSize(w), heightMeasureSpec,
                    0);

            width = w;
            height = h;

            setMeasuredDimension(w, h);

            if (mBackground == null) {
                return;
            }

            // center the background bitmap inside the view
            float dx = (float) w - mBackground.getWidth();
            float dy = (float) h - mBackground.getHeight();

            // Example: a 300 px view with a 200 px bitmap gives dx = 100 and shifts the bitmap 50
            // px right.
            mMatrix.reset();
            mMatrix.postTranslate(dx / 2.0f, dy / 2.0f);
        }

        void generateBubbles() {
            if (mBubbles != null) {
                mBubbles.clear();
            }

            for (int i = 0; i < BUBBLES_COUNT; i++) {
                // All bubbles are spaced by the height of bubble_3. With a 40 px particle in a 400
                // px view they start at y = 300, 340, 380 and 420, so they rise in turn instead of
                // together.
                int startOffset = mParticle1.getHeight() * i;

                Bubble b = null;

                if (i % 2 == 0) {
                    b = new Bubble(mParticle1);
                    b.scaleBase = 1f;
                    b.scaleAdd = 0.2f;
                } else {
                    b = new Bubble(mParticle2);
                    b.scaleBase = 1f;
                    b.scaleAdd = 0.2f;
                }

                resetBubble(b, startOffset);

                mBubbles.add(b);
            }

            // Zeroing prevTime makes the next updateBubbles only record a timestamp, so time spent
            // before the restart does not become one large step.
            prevTime = 0;
        }

        void clearBubbles() {
            if (mBubbles != null) {
                mBubbles.clear();
            }
        }

        /**
         * Centres the bubble horizontally, using the image height for its width, and places it at
         * three quarters of the view height plus startOffset. It then randomises motion: speedx in
         * [-5, 5) px/s, upward speedy in (-75, -70] px/s, a phase in [0, π) for wobble and pulse,
         * and base scale in [0.6, 0.8) for bubble_3 or [0.6, 1.0) otherwise.
         */
        private void resetBubble(Bubble b, float startOffset) {
            float x = (width - b.mImage.getHeight()) / 2.0f;

            b.x = x;
            b.y = height * 0.75f + startOffset;

            b.speedx = (float) (10 * (Math.random() - 0.5f));
            b.speedy = (float) (-70f - Math.random() * 5f);

            b.deviationX = (float) (Math.random() * 40f);

            b.mTime = (float) (Math.random() * Math.PI);

            if (b.mImage == mParticle1) {
                b.scaleBase = (float) (Math.random() * 0.2f) + 0.6f;
            } else {
                b.scaleBase = (float) (Math.random() * 0.4f) + 0.6f;
            }
        }

        boolean frameRateIsLow() {
            return lowFrameRate;
        }

        /**
         * Called from the timer thread. dt is the time since the previous call in seconds, so
         * calls 40 ms apart give dt = 0.04, lifting a bubble about 2.8 px at speedy -70.
         */
        void updateBubbles() {
            long curTime = System.currentTimeMillis();

            if (prevTime == 0) {
                prevTime = curTime;
                return;
            }

            float dt = (curTime - prevTime) / 1000.0f;

            int size = mBubbles.size();

            for (int i = 0; i < size; i++) {
                Bubble b = mBubbles.get(i);
                b.update(dt);

                if (b.y < 0) {
                    resetBubble(b, 0);
                }
            }

            prevTime = curTime;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (prevDrawTime == 0) {
                prevDrawTime = System.currentTimeMillis();
            }

            if (isReady) {
                canvas.save();

                // Order matters with the transfer modes. The mask, drawn with DST_OUT, first
                // erases canvas pixels where it is opaque; then bubbles and the background, drawn
                // with DST_OVER, each go behind what is already there.
                if (MASK_ENABLED) {
                    canvas.drawBitmap(mMask, mMatrix, mMaskPaint);
                }

                int size = mBubbles.size();
                for (int i = 0; i < size; i++) {
                    Bubble b = mBubbles.get(i);
                    b.draw(canvas, mImagePaint);
                }
                canvas.drawBitmap(mBackground, mMatrix, mImagePaint);
                canvas.restore();
            }

            long currentTime = System.currentTimeMillis();
            // Example: draws at 0, 120, 250, 360, 480 and 600 ms give five gaps over 100 ms in a
            // row, reaching SLOW_FRAMES_LIMIT and stopping bubble updates from the timer. Any
            // pause between redraws counts, not only slow rendering.
            if (currentTime - prevDrawTime > LOW_FRAMERATE_MS_PER_FRAME_VALUE) {
                slowFramesCount++;
                if (slowFramesCount >= SLOW_FRAMES_LIMIT) {
                    lowFrameRate = true;
                }
            } else {
                slowFramesCount = 0;
            }

            prevDrawTime = currentTime;
        }
    }

    /**
     * Loading depends on bubblesEnabled at call time. Disable bubbles before this call to skip it;
     * if bubbles are enabled only afterwards, start has no bitmaps to generate bubbles from.
     */
    public void setActivity(Activity activity) {
        if (bubblesEnabled) {
            mBubbles.load(activity);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * Receives only showAnimation's events, so the owner learns when the show scale sequence has
     * finished.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (mListener != null) {
            mListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Start, cancel and repeat events are not passed on to mListener.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }
}
