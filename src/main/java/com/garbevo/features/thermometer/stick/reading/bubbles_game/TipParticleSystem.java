/*
 * Emitter that creates a fixed number of tip particles sharing one texture atlas. Each particle is
 * built with the emitter's center height, then emitted, which first runs the base emission and
 * then places it on the vertical axis at four fifths of that height, for example y 8 when the
 * center y is 10.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;

import com.garbevo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Particle system emitting tip particles
 */
public class TipParticleSystem extends ParticleSystem {

    public TipParticleSystem(Context context, int particlesCount, float[] cubeCenterPoint,
                             float[] cubeSize, float[] speedRange,
                             float[] gravity) {
        super(context, particlesCount, cubeCenterPoint, cubeSize, speedRange, gravity);
    }

    @Override
    protected int loadTexture(Context context) {
        // Loads the large bubbles atlas; particles are then built with mTextureId.
        return TextureHelper.loadTexture(context, R.drawable.particle_bubbles_atlas_large);
    }

    @Override
    protected List<Particle> createParticles(Context context) {
        List<Particle> particles = new ArrayList<>();
        // One particle per count; a count of 0 gives an empty list.
        for (int i = 0; i < mParticlesCount; i++) {
            Particle particle =
                    new TipParticle(context, mTextureId, Particle.Type.TYPE_1, 1.5f,
                            0, mEmitterCubeCenterPoint[1]);

            emittParticle(particle);
            particles.add(particle);
        }

        return particles;
    }

    @Override
    protected void emittParticle(Particle particle) {
        // The base emission runs first, so its other settings are kept while the position set
        // below replaces whatever position it chose.
        super.emittParticle(particle);
        particle.mPosition[0] = 0;
        particle.mPosition[1] = mEmitterCubeCenterPoint[1] * 4 / 5;
        particle.mPosition[2] = 0;
    }
}
