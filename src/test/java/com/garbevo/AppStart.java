/*
 * Runs the whole app once under Robolectric and reports what ends up on screen. A static setup
 * starts the backend server and sets the system properties before the test body first calls
 * getApplication, which creates the lazily loaded Application. The test then registers the
 * manifest's content providers and follows launch intents from the launcher activity, for at most
 * five hops. The last activity built has its visible texts printed by a recursive walk of its view
 * tree, and its decor view is drawn into a bitmap saved as a PNG.
 */
package com.garbevo;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.ble.BleUi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: Surefire runs it only when asked with -Dtest=AppStart).
 * Starts the program as Android does, with Robolectric as its host: the Application that the manifest names,
 * its content providers, then the launcher activity of the manifest's MAIN/LAUNCHER entry, following the activities it starts.
 * Prints which activity is showing and its visible texts, and writes a PNG of the screen (target/screen.png).
 * Before the app starts, it starts the backend stand-in (stubs/java/com/garbevo/backend; -Dgarbevo.backend.dir=DIR
 * loads its data from DIR) and sets the settings that point the app at the stand-ins: garbevo.backend.url and
 * garbevo.ble.mock (the BLE SDK's own simulator). The phone it presents has Bluetooth LE, so the Application creates
 * the BLE SDK (on that simulator), as it does on such a phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class AppStart {

    @BeforeClass
    public static void standIns() throws Exception {
        // Without the property the server starts from an empty BackendState; with it, state is
        // loaded from that directory.
        String dir = System.getProperty("garbevo.backend.dir");
        BackendServer server = BackendServer.start(dir == null ? new BackendState() : BackendState.load(new java.io.File(dir)));
        // Set here, in the class setup, so the value is already in place when the lazily created
        // Application first starts.
        System.setProperty("garbevo.backend.url", server.url());
        System.setProperty("garbevo.ble.mock", "true");
        System.out.println("Backend stand-in: " + server.url());
    }

    @Test
    public void start() throws Exception {
        // Runs before getApplication, so the host already presents Bluetooth LE when the
        // Application is created.
        BleUi.withBluetoothLe();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Android creates the manifest's content providers before any activity; Robolectric leaves that to the caller.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // asSubclass throws ClassCastException if a manifest provider class is not a
            // ContentProvider, which ends the run with an error.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
        }
        // Returns null when the manifest has no MAIN/LAUNCHER entry; the loop is then skipped,
        // activity stays null and the method returns without output.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The hop limit bounds a chain of redirects. For example, launcher to main is two hops,
        // after which no intent is recorded and the loop ends.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // The chain stops here; activity keeps the last one built, or null if the very
                // first class is missing.
                System.out.println("Activity " + name + " is not in the build yet (see build/left-out.txt)");
                break;
            }
            // setup() takes the activity through create, start, resume and making it visible.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the work posted to the main looper, so an activity started from posted code is
            // recorded before the next read.
            ShadowLooper.idleMainLooper();
            System.out.println("Started: " + name);
            // Takes the next recorded started intent off the application's list; null ends the
            // loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Showing: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
        // A decor view that was never laid out has size 0, so a 480 by 800 fallback keeps
        // createBitmap from failing.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screen.png property overrides the output path; the stream fails if the target
        // directory does not exist.
        String png = System.getProperty("screen.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }

    /**
     * Walks depth first in child order. A view that is not VISIBLE hides its whole subtree, and
     * empty texts are skipped.
     */
    private static void visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
