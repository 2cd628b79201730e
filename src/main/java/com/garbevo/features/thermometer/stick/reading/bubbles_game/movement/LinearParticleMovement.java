/*
 * Moves a particle vertically by time-scaled speed, pinning x and z to 0, until its y reaches
 * maxY.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game.movement;

import com.garbevo.features.thermometer.stick.reading.bubbles_game.Particle;

/**
 * Moves a particle straight up until it reaches maxY
 */

public class LinearParticleMovement implements ParticleMovement {

    private final float maxX;
    private final float maxY;
    private float y;

    public LinearParticleMovement(float maxX, float maxY) {
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public void updatePosition(Particle particle, float dt) {
        particle.getmPosition()[0] = 0;
        // The gravity component is added to the speed, not integrated; y 1, dt 0.5, speed 2 and
        // gravity -1 give 1.5.
        particle.getmPosition()[1] = particle.getmPosition()[1] + dt * (particle.getmPositionSpeed()[1] + particle.getmGravity()[1]);
        particle.getmPosition()[2] = 0;
        y = particle.getmPosition()[1];
    }

    @Override
    public boolean isFinished() {
        // Reads y from the last update; before any update y is 0, so a maxY of 0 or less reports
        // finished at once.
        return y >= maxY;
    }
}
