package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.garbevo.R;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Draws the reading screen's game: a background fading to the colours of the temperature, bubbles
 * rising from the bottom that the user pops by tapping them, and for new users a tip bubble that
 * rises, bounces and pops by itself. What the UI thread sets is applied on the GL thread at the
 * next frame; both threads meet on this object's lock.
 */
public class BubbleRenderer implements GLSurfaceView.Renderer {

    private static final int BUBBLES_COUNT = 24;

    /**
     * The scene lies in front of the camera at z 3: bubbles live in the working cube and are
     * emitted at its bottom, the tip bubble rises from below the middle.
     */
    private static final float[] WORKING_CUBE_CENTER = {0f, 0f, -0.5f};
    private static final float[] WORKING_CUBE_SIZES = {4.4f, 6f, 2f};
    private static final float[] EMITTER_CUBE_CENTER = {0f, -2.5f, -0.5f};
    private static final float[] EMITTER_CUBE_SIZES = {3f, 0.5f, 1f};
    private static final float[] TIP_CUBE_CENTER = {0f, 0f, 0f};
    private static final float[] TIP_CUBE_SIZES = {4f, 6f, 2f};
    private static final float[] TIP_EMITTER_CENTER = {0f, -2f, 0f};
    private static final float[] TIP_EMITTER_SIZES = {0f, 0f, 0f};

    /**
     * Longer gaps (the view was paused) advance the game by this much only.
     */
    private static final float MAX_FRAME_SECONDS = 0.1f;

    private final Context context;

    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] viewProjectionMatrix = new float[16];
    private int width;
    private int height;

    private ReadingBackground background;
    private ParticleSystem bubbles;
    private ParticleSystem tip;
    private long lastFrameTime;

    private boolean showTip;
    private boolean garbevoMessageVisible;
    private boolean stopCreatingBubbles;
    private boolean popAllBubbles;
    private boolean resetRequested;
    private boolean upSideDown;
    private final float[] gravity = new float[3];
    private float[] topColor;
    private float[] bottomColor;

    public BubbleRenderer(Context context) {
        this.context = context;
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Timber.e("%s: glError %d", op, error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    @Override
    public synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Textures and shaders belong to the GL context, so everything is built again with it.
        background = new ReadingBackground(context);
        bubbles = new BubbleParticleSystem(context);
        tip = new TipParticleSystem(context, 1, TIP_CUBE_CENTER, TIP_CUBE_SIZES, TIP_EMITTER_CENTER, TIP_EMITTER_SIZES);
        bubbles.setGravity(gravity[0], gravity[1], gravity[2]);
        tip.setGravity(gravity[0], gravity[1], gravity[2]);
        bubbles.reset();
        bubbles.setStopCreatingBubbles(stopCreatingBubbles);
        if (topColor != null) {
            background.setColors(topColor, bottomColor);
        }
        lastFrameTime = 0;
    }

    @Override
    public synchronized void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
        Matrix.perspectiveM(projectionMatrix, 0, 45f, (float) width / height, 1f, 10f);
        updateViewProjection();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            long now = SystemClock.uptimeMillis();
            float dt = lastFrameTime == 0 ? 0f : Math.min(MAX_FRAME_SECONDS, (now - lastFrameTime) / 1000f);
            lastFrameTime = now;

            if (resetRequested) {
                resetRequested = false;
                bubbles.reset();
                tip.reset();
            }
            bubbles.setStopCreatingBubbles(stopCreatingBubbles);
            if (popAllBubbles) {
                popAllBubbles = false;
                bubbles.popAllBubbles(stopCreatingBubbles);
            }

            background.update(dt);
            bubbles.update(dt);
            if (showTip) {
                tip.update(dt);
            }
        }

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (this) {
            background.draw(viewProjectionMatrix);
            bubbles.draw(viewProjectionMatrix);
            if (showTip) {
                tip.draw(viewProjectionMatrix);
            }
        }
    }

    /**
     * Pops the first bubble under the tap, given in view pixels, and tells the screen through a
     * ReadingBubblePoppedEvent.
     */
    public void onTouchAt(float x, float y) {
        boolean popped;
        synchronized (this) {
            if (bubbles == null || width == 0 || height == 0) {
                return;
            }
            Ray ray = rayThrough(x, y);
            popped = bubbles.checkIntersect(ray) || (showTip && tip.checkIntersect(ray));
        }
        if (popped) {
            EventBus.getDefault().post(new ReadingBubblePoppedEvent());
        }
    }

    /**
     * From the near plane to the far plane through the tapped pixel.
     */
    private Ray rayThrough(float x, float y) {
        float ndcX = 2f * x / width - 1f;
        float ndcY = 1f - 2f * y / height;
        float[] inverted = new float[16];
        Matrix.invertM(inverted, 0, viewProjectionMatrix, 0);
        Vector3 near = unproject(inverted, ndcX, ndcY, -1f);
        Vector3 far = unproject(inverted, ndcX, ndcY, 1f);
        return new Ray(near, far.sub(near));
    }

    private static Vector3 unproject(float[] inverted, float x, float y, float z) {
        float[] point = new float[4];
        Matrix.multiplyMV(point, 0, inverted, 0, new float[]{x, y, z, 1f}, 0);
        return new Vector3(point[0] / point[3], point[1] / point[3], point[2] / point[3]);
    }

    /**
     * Upside down the camera turns over, so the bubbles still rise towards the user's top of the
     * screen.
     */
    private void updateViewProjection() {
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 3f, 0f, 0f, 0f, 0f, upSideDown ? -1f : 1f, 0f);
        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    public synchronized void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    /**
     * Kept for the view's setting; this renderer draws no message of its own.
     */
    public synchronized void setGarbevoMessageVisible(boolean visible) {
        this.garbevoMessageVisible = visible;
    }

    public synchronized void stopCreatingBubbles(boolean stop) {
        this.stopCreatingBubbles = stop;
    }

    public synchronized void setPopAllBubbles(boolean popAll) {
        this.popAllBubbles = popAll;
    }

    public synchronized void setNormalOrientation() {
        upSideDown = false;
        updateViewProjection();
    }

    public synchronized void setUpSideDownOrientation() {
        upSideDown = true;
        updateViewProjection();
    }

    public synchronized void setGravity(float x, float y, float z) {
        gravity[0] = x;
        gravity[1] = y;
        gravity[2] = z;
        if (bubbles != null) {
            bubbles.setGravity(x, y, z);
            tip.setGravity(x, y, z);
        }
    }

    /**
     * Bubbles come again from the bottom, as at the start of a reading.
     */
    public synchronized void reset() {
        stopCreatingBubbles = false;
        popAllBubbles = false;
        resetRequested = bubbles != null;
    }

    public synchronized void setBackgroundColor(float[] top, float[] bottom) {
        topColor = top.clone();
        bottomColor = bottom.clone();
        if (background != null) {
            background.setColors(topColor, bottomColor);
        }
    }

    /**
     * The rising bubbles. They wait below the working cube until reset() emits them, each at its
     * own depth.
     */
    private static class BubbleParticleSystem extends ParticleSystem {

        BubbleParticleSystem(Context context) {
            super(context, BUBBLES_COUNT, WORKING_CUBE_CENTER, WORKING_CUBE_SIZES, EMITTER_CUBE_CENTER, EMITTER_CUBE_SIZES);
        }

        @Override
        protected int loadTexture(Context context) {
            return TextureHelper.loadTexture(context, R.drawable.particle_bubbles_atlas_large);
        }

        @Override
        protected List<Particle> createParticles(Context context) {
            List<Particle> particles = new ArrayList<>();
            for (int i = 0; i < mParticlesCount; i++) {
                Particle particle = new Particle(context, mTextureId, Particle.Type.TYPE_1, 1f);
                particle.mPosition[1] = WORKING_CUBE_CENTER[1] - WORKING_CUBE_SIZES[1];
                particles.add(particle);
            }
            return particles;
        }
    }
}
