/*
 * Oscillates a particle's y around the height it had on the first update, leaving x and z
 * unchanged, until the angle passes the end angle.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game.movement;

import com.garbevo.features.thermometer.stick.reading.bubbles_game.Particle;

/**
 * Bounces a particle vertically around its starting height until the end angle is reached
 */

public class BounceParticleMovement implements ParticleMovement {

    private final float amplitude;
    private final float angleStep;
    private final float endAngle;
    /**
     * Float.MIN_VALUE is the smallest positive float; it marks that no height has been captured
     * yet.
     */
    private float y0 = Float.MIN_VALUE;
    private float angle = 0f;

    public BounceParticleMovement(float amplitude, float initialAngle, float endAngle, float angleStep) {
        this.amplitude = amplitude;
        this.angleStep = angleStep;
        this.endAngle = endAngle;
        this.angle = initialAngle;
    }

    @Override
    public void updatePosition(Particle particle, float dt) {
        if (y0 == Float.MIN_VALUE) {
            y0 = particle.getmPosition()[1];
        }
        float value = (float) Math.sin(angle);
        float multiplier = 0;

        // While the sine is negative the particle sits above y0 and the angle advances 1.5 times
        // faster; with step pi/64 the dip takes 64 calls and the rise about 43.
        if (value < 0) {
            multiplier = 0.5f;
        }

        // With amplitude 0.05 the particle ranges from y0 - 0.05 to y0 + 0.05; end angle 8 pi
        // gives four cycles.
        particle.getmPosition()[1] = y0 - value * amplitude;
        angle += angleStep + multiplier * angleStep;
    }

    @Override
    public boolean isFinished() {
        return angle >= endAngle;
    }
}
