/*
 * Runs the bubbles game's update and hit-test logic with a null GL context, counting
 * ReadingBubblePoppedEvent posts on the default EventBus. One test steps a TipParticleSystem
 * directly at 1/60 s per frame until its single particle pops. The other tests drive a
 * BubbleRenderer sized 1080×1920. They call onDrawFrame in loops and advance the Robolectric
 * system clock by 16 ms each frame, then tap screen points through onTouchAt.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The reading screen's bubbles game without drawing: OpenGL calls do nothing here, the game's
 * movement and hit tests run.
 */
@RunWith(RobolectricTestRunner.class)
public class BubblesGameTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts the pop events received on the EventBus during one test, because each test gets a new
     * instance of this class.
     */
    private int popped;

    @Before
    public void setUp() {
        // Registering needs at least one @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus, which is shared across tests, from delivering
        // events to an instance that has finished.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ReadingBubblePoppedEvent event) {
        popped++;
    }

    @Test
    public void tipBubbleRisesBouncesAndPopsByItself() {
        TipParticleSystem tip = new TipParticleSystem(context, 1, new float[]{0, 0, 0}, new float[]{4, 6, 2},
                new float[]{0, -2, 0}, new float[]{0, 0, 0});
        Particle particle = tip.mParticles.get(0);
        float startY = particle.getmPosition()[1];

        int frames = 0;
        // The 2000-frame cap, about 33 s at 1/60 s per frame, ends the loop if the particle never
        // pops, so the test fails on the assertion instead of hanging.
        while (tip.getPoppedParticleCount() == 0 && frames < 2000) {
            tip.update(1 / 60f);
            frames++;
        }

        assertEquals(1, tip.getPoppedParticleCount());
        // it rose from below to the middle of the screen, where it bounced
        assertTrue(startY < -1.5f);
        // It ends at y 0, within 0.06, after starting below -1.5.
        assertEquals(0f, particle.getmPosition()[1], 0.06f);
        // More than 100 frames is more than about 1.7 s at this step, so a pop on the first frames
        // would fail.
        assertTrue(frames > 100);
    }

    @Test
    public void tapOnTheTipBubblePopsIt() {
        BubbleRenderer renderer = startGame();
        renderer.setShowTip(true);
        // the tip bubble reaches the middle and bounces there for a few seconds
        frames(renderer, 180);

        // 540, 960 is the middle of the 1080×1920 surface, where the tip bubble is after 180
        // frames (about 2.9 s of clock time).
        renderer.onTouchAt(540, 960);

        assertEquals(1, popped);
    }

    @Test
    public void afterTheReadingAllBubblesArePoppedAndNoneCome() {
        BubbleRenderer renderer = startGame();
        frames(renderer, 60);

        // New bubbles are stopped before all are popped, so no bubble can appear during the 300
        // frames that follow.
        renderer.stopCreatingBubbles(true);
        renderer.setPopAllBubbles(true);
        frames(renderer, 300);
        // The 40 px grid covers 27 columns by 48 rows, 1296 taps, and none of them may find a
        // bubble.
        for (int y = 0; y < 1920; y += 40) {
            for (int x = 0; x < 1080; x += 40) {
                renderer.onTouchAt(x, y);
            }
        }

        // The counter is zero across the whole test, so popping all bubbles at the end posts no
        // pop events either.
        assertEquals(0, popped);
    }

    private BubbleRenderer startGame() {
        BubbleRenderer renderer = new BubbleRenderer(context);
        // Null GL arguments are passed because the GL calls do nothing in this environment. The
        // surface size sets the touch coordinate space.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        return renderer;
    }

    private static void frames(BubbleRenderer renderer, int count) {
        for (int i = 0; i < count; i++) {
            renderer.onDrawFrame(null);
            // Advancing the system clock lets anything the renderer times against the clock move
            // on as frames are drawn.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }
}
