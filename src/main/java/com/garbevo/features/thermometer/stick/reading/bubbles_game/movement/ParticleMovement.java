package com.garbevo.features.thermometer.stick.reading.bubbles_game.movement;

import com.garbevo.features.thermometer.stick.reading.bubbles_game.Particle;

/**
 * An algorithm of movement and stopping of particles for some particle system e.g. linear,
 * arc or bounce particle system
 */

public interface ParticleMovement {

    /**
     * Called once per frame with the elapsed time dt; some movements advance by fixed steps and
     * ignore dt.
     */
    void updatePosition(Particle particle, float dt);

    boolean isFinished();
}
