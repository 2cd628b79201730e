/*
 * Chains two movements: each update drives the first until it reports finished, then drives the
 * second. Nesting nodes builds longer sequences.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game.movement;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garbevo.features.thermometer.stick.reading.bubbles_game.Particle;

public class ParticleMovementNode implements ParticleMovement {

    private ParticleMovement current;
    private ParticleMovement next;

    public ParticleMovementNode(@NonNull ParticleMovement current, @Nullable ParticleMovement next) {
        this.current = current;
        this.next = next;
    }

    @Override
    public void updatePosition(Particle particle, float dt) {
        if (!current.isFinished()) {
            current.updatePosition(particle, dt);
            return;
        }
        // Once both legs are finished, or the first is finished and there is no second, an update
        // leaves the particle unmoved.
        if (next != null && !next.isFinished()) {
            next.updatePosition(particle, dt);
        }
    }

    @Override
    public boolean isFinished() {
        // With a null next this never returns true, so a single-leg node never reports finished.
        if (current.isFinished() && next != null && next.isFinished()) {
            return true;
        }

        return false;
    }
}
