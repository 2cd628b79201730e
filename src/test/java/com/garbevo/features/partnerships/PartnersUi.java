package com.garbevo.features.partnerships;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.leanplum.internal.VarCache;

import java.time.Duration;
import java.util.Collections;

/**
 * What the partnership tests do as the system would: the remote variables service turning the
 * registration flag on, and the display drawing a screen's frames (the drawer slides only as it is
 * drawn).
 */
public final class PartnersUi {

    private PartnersUi() {
    }

    /** The remote variables answer with the insurer registration flag on or off. */
    public static void registrationFlag(boolean on) {
        VarCache.applyVariableDiffs(Collections.singletonMap("AetnaRegistration",
                Collections.singletonMap("AetnaRegFlag", on)), null, null, null, null, null, null);
    }

    /** A second of frames: the main looper runs and the screen is drawn every 16 ms. */
    public static void frames(Activity screen) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getWindow().getDecorView().draw(canvas);
        }
    }
}
