/*
 * Static helpers that drive the app's screens from a Robolectric test the way a user would. until
 * and frames advance the shadowed main looper so that posted work and animations run, and find
 * walks a view tree depth-first for the other helpers. startMain, open and returnResult pass
 * intents between activities that Robolectric builds. A test first starts the main screen, then
 * opens whichever screen the caller asked a result from, and finally feeds that screen's result
 * back to the caller.
 */
package com.garbevo.features.user_profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.features.deeplinks.LaunchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * What the profile tests do as a user would: wait for the app's background work, find a view,
 * type, pick a date, and hand a finished screen's result back to the screen that started it.
 */
public final class ProfileUi {

    /**
     * Private constructor: the class only holds static helpers and is never instantiated.
     */
    private ProfileUi() {
    }

    /** Lets the main looper and the app's worker threads run until the condition holds. */
    public static void until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // A condition that already holds returns at once without idling. Otherwise the deadline is
        // asserted before each wait, so a timeout fails the test instead of returning.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Advancing the main looper's clock by 100 ms runs delayed posts that fall due by
            // then. The short real sleep lets other threads make progress before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Pre-order depth-first search: the root is tested first, then each child subtree in index
     * order, and the first match wins. Null means nothing matched. A predicate that always returns
     * false visits every view, and drawerTexts relies on that to collect texts.
     */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One character at a time, as a keyboard does. */
    public static void type(EditText field, String text) {
        // Appending each char on its own fires the field's text watchers once per character
        // instead of once for the whole string.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Accepts the date the open date picker shows. */
    public static void pickShownDate(FragmentManager fragments) throws InterruptedException {
        // The dialog fragment is found by its tag, but its view exists only once it has been
        // created, so both are waited for, up to 5 seconds.
        until(() -> fragments.findFragmentByTag("date_picker") != null
                && ((DialogFragment) fragments.findFragmentByTag("date_picker")).getView() != null, 5000);
        ((DialogFragment) fragments.findFragmentByTag("date_picker")).getView()
                .findViewById(R.id.save_changes).performClick();
    }

    /** The launcher, with the terms accepted and onboarding done, opens the main screen. */
    public static MainActivity startMain(Application app) throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // 400 ms of looper time lets the launcher's delayed work run and start the next activity.
        // The assertion then fails if that activity is anything but MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Opens the drawer with the toolbar's button and, once open, picks the row. */
    public static void pickDrawerRow(MainActivity main, int row) {
        // Every ImageButton child of the toolbar is clicked, which includes the navigation button
        // that opens the drawer.
        for (int i = 0; i < main.getToolbar().getChildCount(); i++) {
            if (main.getToolbar().getChildAt(i) instanceof ImageButton) {
                main.getToolbar().getChildAt(i).performClick();
            }
        }
        // The drawer has to be drawn fully open before its menu action is run.
        frames(main);
        NavigationView drawer = main.findViewById(R.id.left_drawer);
        // performIdentifierAction with flags 0 runs the menu item whose id is row, as a tap would.
        drawer.getMenu().performIdentifierAction(row, 0);
        // the row acts once the drawer has closed (DrawerManager.closeWithAction)
        frames(main);
    }

    /** Draws a second of frames, as the screen would, so that the drawer slides open or shut. */
    private static void frames(Activity activity) {
        // A 480×800 offscreen bitmap gives the decor view something to draw into. 60 steps of 16
        // ms come to about one second at 60 frames a second, with a draw after each looper step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The texts of the drawer's rows, the profile rows included. */
    public static List<String> drawerTexts(MainActivity main) {
        // Each row contributes its title, if it has one, and then the text of every TextView
        // inside its action view, in tree order. A row with neither adds nothing.
        List<String> texts = new ArrayList<>();
        Menu menu = ((NavigationView) main.findViewById(R.id.left_drawer)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle() != null) {
                texts.add(item.getTitle().toString());
            }
            if (item.getActionView() != null) {
                find(item.getActionView(), v -> {
                    if (v instanceof TextView) {
                        texts.add(((TextView) v).getText().toString());
                    }
                    return false;
                });
            }
        }
        return texts;
    }

    /** Opens the screen the caller asked a result from. */
    public static <T extends Activity> T open(IntentForResult request, Class<T> type) {
        // The request must name the expected activity class before that activity is built with the
        // request's intent and brought to the resumed state.
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    /** Hands the finished screen's result back to its caller, as Android does. */
    public static void returnResult(Activity caller, IntentForResult request, Activity finished) {
        // Only a finishing screen has a final result. Its code and data reach the caller's
        // onActivityResult through the shadow, keyed by the original request intent.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }
}
