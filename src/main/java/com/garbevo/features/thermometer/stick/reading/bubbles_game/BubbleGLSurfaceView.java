/*
 * Sets up an OpenGL ES 2.0 surface that forwards game commands to a BubbleRenderer it creates and
 * installs. These commands cover tips, messages, bubble creation and popping, orientation, gravity
 * and touches. Its own work is turning temperature into a background gradient. Each RGB channel is
 * a linear function of temperature between 35.00 and 41.67, held at its end value outside that
 * range. setTemperature colours the top at the given temperature and the bottom 0.1 lower.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleGLSurfaceView extends GLSurfaceView implements
        View.OnTouchListener {

    private final String TAG = this.getClass().getSimpleName();



    private final float SCREEN_TEMPERATURE_RANGE = 0.1f;
    private final float MIN_TEMP = 35.00f;
    private final float MAX_TEMP = 41.67f;

    /**
     * The channel endpoints use a 0-255 scale; red rises with temperature while green and blue
     * fall.
     */
    private final float MIN_R_COLOR = 0;
    private final float MAX_R_COLOR = 252;

    private final float MIN_G_COLOR = 144;
    private final float MAX_G_COLOR =  25;

    private final float MIN_B_COLOR = 191;
    private final float MAX_B_COLOR = 151;

    float[] mTopColor;
    float[] mBottomColor;


    /**
     * The slope (a) and intercept (b) of each channel, so that channel = a * temp + b.
     */
    private float ra;
    private float rb;
    private float ga;
    private float gb;
    private float ba;
    private float bb;


    BubbleRenderer mRenderer;

    public BubbleGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setEGLContextClientVersion(2);

        // Default top and bottom colors
        mTopColor = new float[4];
        mBottomColor = new float[4];

        //
        // now figure out the params for linear temperature to color functions
        //
        ra = (MAX_R_COLOR-MIN_R_COLOR)/(MAX_TEMP-MIN_TEMP);
        // The intercept makes the line hit the MAX colour at MAX_TEMP, and the slope makes it hit
        // MIN at MIN_TEMP. For red, ra ≈ 252 / 6.67 ≈ 37.78 and rb ≈ -1322.3, so 38.335 gives
        // about 126.
        rb = MAX_R_COLOR - MAX_TEMP * ra;

        ga = (MAX_G_COLOR-MIN_G_COLOR)/(MAX_TEMP-MIN_TEMP);
        gb = MAX_G_COLOR - MAX_TEMP * ga;


        ba = (MAX_B_COLOR-MIN_B_COLOR)/(MAX_TEMP-MIN_TEMP);
        bb = MAX_B_COLOR - MAX_TEMP * ba;


        // setEGLContextClientVersion must be called before setRenderer, and setRenderer may be
        // called only once per view.
        mRenderer = new BubbleRenderer(context);

        setRenderer(mRenderer);
        setOnTouchListener(this);
    }

    public void setShowTip(boolean isShownTip) {
        mRenderer.setShowTip(isShownTip);
    }

    public void setTemperature(float temp) {
        this.setColorForTemperature(mTopColor, temp);
        // Example: at 37.0 the top uses the colour for 37.0 and the bottom the colour for 36.9.
        this.setColorForTemperature(mBottomColor, temp-this.SCREEN_TEMPERATURE_RANGE);
        this.setBackgroundColor(mTopColor, mBottomColor);
    }

    public void setGarbevoMessageVisible(boolean isGarbevoMessageVisible) {
        mRenderer.setGarbevoMessageVisible(isGarbevoMessageVisible);
    }

    public void disableCreatingBubbles() {
        mRenderer.stopCreatingBubbles(true);
    }

    public void popAllBubbles() {
        mRenderer.setPopAllBubbles(true);
    }

    public void setNormalOrientation() {
        mRenderer.setNormalOrientation();
    }

    public void setUpSideDownOrientation() {
        mRenderer.setUpSideDownOrientation();
    }

    public void setGravity(float x, float y, float z) {
        mRenderer.setGravity(x, y, z);
    }

    public void reset() {
        mRenderer.reset();
        // 30 is below MIN_TEMP, so both arrays take the minimum colour (0, 144, 191).
        setColorForTemperature(mTopColor, 30);
        setColorForTemperature(mBottomColor, 30);
    }

    private void setBackgroundColor(float[] top, float[] bottom) {
        mRenderer.setBackgroundColor(top, bottom);
    }

    private void setColorForTemperature (float[] color, float temp) {

        float f_r;
        float f_g;
        float f_b;

        //figure out linear equation conversions for each color
        if (temp <=MIN_TEMP){
            f_r = MIN_R_COLOR;
            f_g = MIN_G_COLOR;
            f_b = MIN_B_COLOR;
        }
        else if (temp > MAX_TEMP){
            f_r = MAX_R_COLOR;
            f_g = MAX_G_COLOR;
            f_b = MAX_B_COLOR;
        }
        else{
            f_r = ra*temp + rb;
            f_g = ga*temp + gb;
            f_b = ba*temp + bb;
        }


        //convert integer to percentage a value between 0-1 that openGL understands
        color[0] = f_r / 255;
        color[1] = f_g / 255;
        color[2] = f_b / 255;
        color[3] = 1;


        // clamp the color channels to 0-1
        for (int i = 0; i < 3; i++) {
            color[i] = color[i] > 1 ? 1 : color[i];
            color[i] = color[i] < 0 ? 0 : color[i];
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger-down is forwarded, in view pixel coordinates. Returning true consumes every
        // event, so the rest of each gesture keeps arriving here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRenderer.onTouchAt(event.getX(), event.getY());
        }
        return true;
    }
}
