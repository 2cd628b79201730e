/*
 * Each update moves, scales and recolours the particle by its speeds times dt, and draw places the
 * sprite with a translate-then-scale model matrix under the caller's matrix. pop swaps in the
 * growing and fading speeds only once, while reset clears nothing but the popped flag. Every field
 * is a plain array that the update loops index directly.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;
import android.opengl.Matrix;

/**
 * One bubble: a sprite whose position, scale and colour each change at their own speed on every
 * update. Gravity (the phone's tilt) adds to the position speed. A popped bubble grows and fades
 * out; reset() makes it a whole bubble again.
 */
public class Particle {

    /**
     * The picture a particle shows; the bubbles texture holds one.
     */
    public enum Type {
        TYPE_1
    }

    /**
     * A popped bubble grows by 1.5 of its size per second and is gone after a quarter second.
     */
    private static final float POP_GROW_SPEED = 1.5f;
    private static final float POP_FADE_SPEED = -4f;

    protected float[] mPosition = new float[3];
    protected float[] mPositionSpeed = new float[3];
    protected float[] mGravity = new float[3];
    protected float[] mScale = new float[]{1f, 1f, 1f};
    protected float[] mScaleSpeed = new float[3];
    protected float[] mColorSpeed = new float[4];
    protected Sprite mSprite;

    private boolean mPopped = false;
    /**
     * Held in fields and filled afresh on every draw.
     */
    private final float[] mModelMatrix = new float[16];
    private final float[] mMvpMatrix = new float[16];

    public Particle(Context context, int textureId, Type type, float scale) {
        mSprite = new Sprite(context, scale);
        mSprite.setTexture(textureId);
    }

    public void setGravity(float x, float y, float z) {
        mGravity[0] = x;
        mGravity[1] = y;
        mGravity[2] = z;
    }

    public void update(float dt) {
        updatePosition(dt);

        // e.g. with a pop's scale speed of 1.5 and dt 0.1, a scale of 1 becomes 1.15.
        for (int i = 0; i < 3; i++) {
            mScale[i] += mScaleSpeed[i] * dt;
        }
        // Colour channels stay between 0 and 1, so a faded bubble stays at alpha 0.
        for (int i = 0; i < 4; i++) {
            // Index 3 is alpha: after a pop, alpha 0.2 with dt 0.1 gives 0.2 - 0.4, which is
            // clamped to 0.
            float value = mSprite.mDiffuseColor[i] + mColorSpeed[i] * dt;
            mSprite.mDiffuseColor[i] = Math.max(0f, Math.min(1f, value));
        }
    }

    /**
     * Moves by speed plus gravity; subclasses with a path of their own override this.
     */
    public void updatePosition(float dt) {
        for (int i = 0; i < 3; i++) {
            // Gravity is added to the speed, not accumulated into it, so it acts as a steady
            // drift: speed 0, gravity y of -1 and dt 0.5 move y by -0.5.
            mPosition[i] += dt * (mPositionSpeed[i] + mGravity[i]);
        }
    }

    public void draw(float[] mvpMatrix) {
        // A bubble that has faded out is not drawn.
        if (mSprite.mDiffuseColor[3] <= 0f) {
            return;
        }
        Matrix.setIdentityM(mModelMatrix, 0);
        // Translate then scale leaves the scale acting about the particle's own position, not the
        // scene origin.
        Matrix.translateM(mModelMatrix, 0, mPosition[0], mPosition[1], mPosition[2]);
        Matrix.scaleM(mModelMatrix, 0, mScale[0], mScale[1], mScale[2]);
        Matrix.multiplyMM(mMvpMatrix, 0, mvpMatrix, 0, mModelMatrix, 0);
        mSprite.draw(mMvpMatrix);
    }

    /**
     * Only the first call changes speeds; the position speed and the other colour channels stay as
     * they were.
     */
    public void pop() {
        if (mPopped) {
            return;
        }
        mPopped = true;
        mScaleSpeed[0] = POP_GROW_SPEED;
        mScaleSpeed[1] = POP_GROW_SPEED;
        mScaleSpeed[2] = POP_GROW_SPEED;
        mColorSpeed[3] = POP_FADE_SPEED;
    }

    public boolean isPopped() {
        return mPopped;
    }

    /**
     * Called after the particle system has placed the particle again and set its scale, colour
     * and speeds.
     */
    public void reset() {
        mPopped = false;
    }

    /**
     * Returns the field itself, so writes by the caller move the particle; the same holds for the
     * other two getters.
     */
    public float[] getmPosition() {
        return mPosition;
    }

    public float[] getmPositionSpeed() {
        return mPositionSpeed;
    }

    public float[] getmGravity() {
        return mGravity;
    }
}
