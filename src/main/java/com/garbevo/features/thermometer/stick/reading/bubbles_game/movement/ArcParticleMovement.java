/*
 * Moves a particle along an ellipse centered at (x0, y0), with x from the cosine and y from the
 * sine of an angle that drops by a fixed step on each update. The elapsed time is ignored, so arc
 * speed depends only on how often the update is called.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game.movement;

import com.garbevo.features.thermometer.stick.reading.bubbles_game.Particle;

/**
 * Moves a particle along an elliptical arc until the angle reaches the end angle
 */

public class ArcParticleMovement implements ParticleMovement {

    private final float endAngle;
    private final float step;
    private float mAngle;
    private float radiusX;
    private float radiusY;
    private float x0;
    private float y0;

    public ArcParticleMovement(float startAngle, float endAngle,
                               float step, float radiusX, float radiusY, float x0, float y0) {
        mAngle = startAngle;
        this.endAngle = endAngle;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.x0 = x0;
        this.y0 = y0;
        this.step = step;
    }

    @Override
    public void updatePosition(Particle particle, float dt) {
        // The angle is decremented before use, so the first point is already one step past the
        // start angle.
        mAngle -= step;
        particle.getmPosition()[0] = (float) (radiusX * Math.cos(mAngle) + x0);
        particle.getmPosition()[1] = (float) (radiusY * Math.sin(mAngle) + y0);
        particle.getmPosition()[2] = 0;
    }

    @Override
    public boolean isFinished() {
        // With start pi/2, end -pi/2 and step pi/128 this turns true after about 128 calls; float
        // rounding can shift that by one.
        return mAngle <= endAngle;
    }
}
