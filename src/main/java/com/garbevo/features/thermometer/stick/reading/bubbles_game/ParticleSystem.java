/*
 * Keeps a fixed set of particles moving inside an axis-aligned working box and sends each one that
 * leaves it back to a separate emitter box. Subclasses supply the texture and the particle list
 * during construction. A caller then drives update and draw each frame, passes touch rays to
 * checkIntersect to pop one bubble at a time, and can halt re-emission or reset the whole set.
 * Gravity set here is stored, so particles emitted later receive the same value.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Vibrator;

import java.util.List;

public abstract class ParticleSystem {

    /**
     * Every loop below indexes from 0 to mParticlesCount - 1, so the list from createParticles
     * must hold at least that many entries or get throws IndexOutOfBoundsException.
     */
    protected List<Particle> mParticles;
    protected int mParticlesCount;
    protected int mTextureId;

    float[] mEmitterCubeCenterPoint = new float[3];
    private float[] mEmitterCubeSizes = new float[3];

    private float[] mWorkingCubeCenterPoint = new float[3];
    private float[] mWorkingCubeSizes = new float[3];

    /**
     * Only the first three entries are written, and emittParticle copies x, y and z from here into
     * each particle it emits.
     */
    private float[] mGravity = new float[4];

    private final int DIRECTION_UP = 1;
    private final int DIRECTION_DOWN = 2;
    protected int emitDirection = DIRECTION_DOWN;

    protected boolean stopCreatingBubbles = false;
    private Vibrator mVibrator;

    public ParticleSystem(Context context, int particlesCount, float[] workingCubeCenterPoint, float[] workingCubeSizes, float[] emitterCubeCenterPoint, float[] emitterCubeSizes) {
        mGravity[0] = 0f;
        mGravity[1] = 0f;
        mGravity[2] = 0f;
        mGravity[3] = 0f;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        mParticlesCount = particlesCount;
        // The caller's arrays are kept by reference, not copied, so later writes to them move the
        // boxes; each needs at least three entries.
        mWorkingCubeCenterPoint = workingCubeCenterPoint;
        mWorkingCubeSizes = workingCubeSizes;
        mEmitterCubeCenterPoint = emitterCubeCenterPoint;
        mEmitterCubeSizes = emitterCubeSizes;

        // An emitter above the working box (larger y) makes particles fall, and a level or lower
        // emitter makes them rise; for example, working y 0 and emitter y 3 gives DIRECTION_DOWN.
        if (mWorkingCubeCenterPoint[1] < mEmitterCubeCenterPoint[1]) {
            emitDirection = DIRECTION_DOWN;
        } else {
            emitDirection = DIRECTION_UP;
        }

        // Both abstract hooks run inside this constructor, so subclass overrides execute before
        // the subclass's own field initializers and constructor body; they can use the box fields
        // set above but not fields the subclass sets itself.
        mTextureId = loadTexture(context);

        mParticles = createParticles(context);
    }

    protected abstract int loadTexture(Context context);

    protected abstract List<Particle> createParticles(Context context);

    public void setStopCreatingBubbles(boolean stopCreatingBubbles) {
        this.stopCreatingBubbles = stopCreatingBubbles;
    }

    public void setGravity(float x, float y, float z) {
        mGravity[0] = x;
        mGravity[1] = y;
        mGravity[2] = z;

        for (Particle particle : mParticles) {
            particle.setGravity(x, y, z);
        }
        return;
    }

    public void popAllBubbles(boolean stopCreatingBubbles) {
        for (int l = 0; l < mParticlesCount; l++) {
            final Particle particle = mParticles.get(l);
            particle.pop();
        }
    }

    public void update(float deltaTime) {

        for (int l = 0; l < mParticlesCount; l++) {

            final Particle particle = mParticles.get(l);

            // An out-of-box particle is re-emitted before its own update; while
            // stopCreatingBubbles is set, emittParticle returns at once and the particle stays
            // where it is.
            if (!particleIsInWorkingCube(particle)) {
                emittParticle(particle);
            }

            particle.update(deltaTime);
        }

        return;
    }

    public void draw(float[] mvpMatrix) {

        // The texture is bound once and shared by every particle drawn in this loop, in list
        // order.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

        for (int l = 0; l < mParticlesCount; l++) {
            mParticles.get(l).draw(mvpMatrix);
        }

        return;
    }

    /**
     * Bounds are inclusive: with center 0 and size 4 on an axis the accepted range is -2 to 2, and
     * a particle at exactly 2 still counts as inside.
     */
    protected boolean particleIsInWorkingCube(final Particle particle) {

        if (particle.mPosition[0] < mWorkingCubeCenterPoint[0] - mWorkingCubeSizes[0]
                / 2) {
            return false;
        }

        if (particle.mPosition[0] > mWorkingCubeCenterPoint[0] + mWorkingCubeSizes[0]
                / 2) {
            return false;
        }

        if (particle.mPosition[1] < mWorkingCubeCenterPoint[1] - mWorkingCubeSizes[1]
                / 2) {
            return false;
        }

        if (particle.mPosition[1] > mWorkingCubeCenterPoint[1] + mWorkingCubeSizes[1]
                / 2) {
            return false;
        }

        if (particle.mPosition[2] < mWorkingCubeCenterPoint[2] - mWorkingCubeSizes[2]
                / 2) {
            return false;
        }

        if (particle.mPosition[2] > mWorkingCubeCenterPoint[2] + mWorkingCubeSizes[2]
                / 2) {
            return false;
        }

        return true;
    }

    protected void emittParticle(final Particle particle) {

        if (stopCreatingBubbles) {
            return;
        }

        // x and y are drawn uniformly across the emitter box, so center 1 and size 2 give values
        // from 0 up to but not including 2; z is left unchanged.
        particle.mPosition[0] = mEmitterCubeCenterPoint[0] - mEmitterCubeSizes[0] / 2 + (float) Math.random() * mEmitterCubeSizes[0] ;
        particle.mPosition[1] = mEmitterCubeCenterPoint[1] - mEmitterCubeSizes[1] / 2 + (float) Math.random() * mEmitterCubeSizes[1];
        particle.mScale[0] = 0.25f;
        particle.mScale[1] = 0.25f;
        particle.mScale[2] = 0.25f;
        particle.mScaleSpeed[0] = 0.0f;
        particle.mScaleSpeed[1] = 0.0f;
        particle.mScaleSpeed[2] = 0.0f;
        particle.mSprite.mDiffuseColor[0] = 1f;
        particle.mSprite.mDiffuseColor[1] = 1f;
        particle.mSprite.mDiffuseColor[2] = 1f;
        particle.mSprite.mDiffuseColor[3] = 1f;
        particle.mColorSpeed[0] = 0.0f;
        particle.mColorSpeed[1] = 0.0f;
        particle.mColorSpeed[2] = 0.0f;
        particle.mColorSpeed[3] = 0.0f;
        // Vertical speed falls in (-1.2, -0.2], which is downward; the flip below turns it into
        // [0.2, 1.2) for upward emission.
        particle.mPositionSpeed[1] = -0.2f - (float) Math.random();
        particle.setGravity(mGravity[0], mGravity[1], mGravity[2]);

        if (emitDirection == DIRECTION_UP) {
            particle.mPositionSpeed[1] = particle.mPositionSpeed[1] * (-1);
        }

        particle.reset();
    }

    public void reset() {
        // The flag is cleared first because emittParticle does nothing while it is set.
        stopCreatingBubbles = false;
        for (int l = 0; l < mParticlesCount; l++) {

            final Particle particle = mParticles.get(l);

            if (!particleIsInWorkingCube(particle)) {
                // After emission, z is spread by index as l / count - 1: with 4 particles, indices
                // 0 to 3 get -1, -0.75, -0.5 and -0.25, so z stays in [-1, 0).
                emittParticle(particle);
                //many particles at first iteration
                particle.mPosition[2] = ((float) l / (float) mParticlesCount) - 1;
            }
        }
    }

    /**
     * Registers ray and all particles intersections and returns
     * true if there is an intersection.
     */
    public boolean checkIntersect(Ray ray){
        boolean wasIntersect = false;
        // Walks from the last particle back, so where squares overlap the highest index is hit
        // first; the break means at most one particle pops per call.
        for (int l = mParticles.size()-1; l >= 0; l--) {
            final Particle particle = mParticles.get(l);
            // Three corners of the particle's square in its own z plane, with s as the scale:
            // (x-s, y+s), (x+s, y-s) and (x-s, y-s).
            Vector3 point1 = new Vector3(particle.mPosition[0] - 1.0f * particle.mScale[0], particle.mPosition[1] + 1.0f * particle.mScale[1],
                    particle.mPosition[2]);
            Vector3 point2 = new Vector3(particle.mPosition[0] + 1.0f * particle.mScale[0], particle.mPosition[1] - 1.0f * particle.mScale[1],
                    particle.mPosition[2]);
            Vector3 point3 =  new Vector3(particle.mPosition[0] - 1.0f * particle.mScale[0], particle.mPosition[1] - 1.0f * particle.mScale[1],
                    particle.mPosition[2]);

            // Popped particles are skipped, so a ray cannot pop the same one twice.
            if(particle.isPopped()){
                continue;
            }
            boolean intersect = CheckIntersect.intersectRayWithSquare(ray.getStart(), ray.getDir(), point1, point2, point3);
            if(intersect){
                // The device vibrates for 100 milliseconds on a hit.
                mVibrator.vibrate(100);
                wasIntersect = true;
                particle.pop();
                break;
            }
        }

        return wasIntersect;
    }

    public int getParticleCount() {
        return mParticlesCount;
    }

    public int getPoppedParticleCount() {
        int poppedCounter = 0;
        // Counts over the same first mParticlesCount entries as update, so the result runs from 0
        // to mParticlesCount.
        for (int l = 0; l < mParticlesCount; l++) {
            final Particle particle = mParticles.get(l);
            if(particle.isPopped()){
                poppedCounter ++;
            }
        }
        return poppedCounter;
    }
}
