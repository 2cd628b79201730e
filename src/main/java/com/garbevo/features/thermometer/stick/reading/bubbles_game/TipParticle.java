/*
 * Builds a particle whose path is a fixed chain of three movements and pops it once the chain has
 * ended. The constructor links a rise, an arc and a bounce through nested nodes, and each
 * updatePosition call advances whichever leg is active.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;

import com.garbevo.features.thermometer.stick.reading.bubbles_game.movement.ArcParticleMovement;
import com.garbevo.features.thermometer.stick.reading.bubbles_game.movement.BounceParticleMovement;
import com.garbevo.features.thermometer.stick.reading.bubbles_game.movement.LinearParticleMovement;
import com.garbevo.features.thermometer.stick.reading.bubbles_game.movement.ParticleMovement;
import com.garbevo.features.thermometer.stick.reading.bubbles_game.movement.ParticleMovementNode;

/**
 * Particle that rises, follows an arc and then bounces before popping
 */

public class TipParticle extends Particle {

    private ParticleMovement movement;

    public TipParticle(Context context, int textureId, Type type, float scale,
                       float centerX, float centerY) {
        super(context, textureId, type, scale);

        // Quarter of the emitter height; with centerY 8, rPart is 2, the rise ends at y 6, and the
        // arc is centered at (centerX, 2) with radii 0.5 and 2.
        float rPart = centerY / 4;

        ParticleMovement linearMovement =
                new LinearParticleMovement(0, centerY * 3 / 4);
        // Sweeps from pi/2 down to -pi/2 in steps of pi/128, the right half of the ellipse traced
        // from top to bottom in 128 calls.
        ParticleMovement arcMovement =
                new ArcParticleMovement((float) (Math.PI / 2), (float) (-Math.PI / 2),
                        (float) (Math.PI / (128)), rPart / 4, rPart, centerX, rPart);

        ParticleMovement bounceMovement =
                new BounceParticleMovement(0.5f * 0.1f, 0, (float) (8 * Math.PI), (float) (Math.PI / 64));

        ParticleMovement arcAndBounceMovement = new ParticleMovementNode(arcMovement, bounceMovement);
        // Order is rise, then arc, then bounce; the outer node reports finished only when all
        // three have.
        movement = new ParticleMovementNode(linearMovement, arcAndBounceMovement);
    }

    @Override
    public void updatePosition(float dt) {
        if (!movement.isFinished()) {
            movement.updatePosition(this, dt);
        } else if (!isPopped()) {
            pop();
        }

    }
}
