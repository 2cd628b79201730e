/*
 * Runs one local BackendServer for the class. Its files directory serves the update-info JSON, and
 * the app reaches it through the garbevo.backend.url system property. Each test writes a latest
 * and a minimum version code, then resets the lifecycle library's static process tracking to act
 * as a new process. It stores terms, onboarding and a profile, goes from launcher to main, and
 * polls main's recorded starts for AppUpdateAvailableActivity. The tests check the notice's
 * buttons, that a dismissed optional update does not return on resume, and that an up-to-date
 * build fetches the file once and shows nothing.
 */
package com.garbevo.features.forced_upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.server_api.profile_v2.Gender;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * At the start of a session the app reads the update info from S3 (the stand-in) and tells the
 * user of a required or an available update; this build is version 7745.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppUpdateAvailableActivityTest {
    /**
     * This is the request-path prefix under which the server records fetches of the update file,
     * used to count GETs.
     */
    private static final String S3 = "/sample-bucket/api.sample.example/";
    private static final String UPDATE_INFO = "configuration/android/force_upgrade.json";
    private static BackendServer server;
    /**
     * A temp root handed to the server through setFiles. startWith writes the update file under
     * its s3/ subfolder.
     */
    private static File files;
    private Application app;
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() throws Exception {
        files = Files.createTempDirectory("s3").toFile();
        server = BackendServer.start(new BackendState());
        server.state().setFiles(files);
        // The property is set before any test starts the app and is cleared again in stopBackend.
        System.setProperty("garbevo.backend.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("garbevo.backend.url");
        server.stop();
    }

    /**
     * A new app process. The process lifecycle (foreground and background) comes from the
     * lifecycle library's provider, which a merged manifest declares; the library keeps it in
     * statics, which a new process starts without.
     */
    private Application startProcess() throws Exception {
        // Clearing the dispatcher's sInitialized flag lets the provider set it up again instead of
        // skipping it as already done.
        Field initialized = Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        // The owner is a process-wide singleton. Its counters and sent flags are put back to those
        // of a process with nothing started, and a new registry drops the lifecycle state left by
        // earlier tests.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
        set(owner, "mRegistry", new LifecycleRegistry(owner));

        Application app = RuntimeEnvironment.getApplication();
        // Running the initializer provider again attaches the lifecycle tracking to this
        // application, so the launcher and main count as the start of a session.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        return app;
    }

    /**
     * getDeclaredField looks only at the runtime class itself. A field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Serves the update info, starts the app and returns what it opened over the main screen. */
    private Intent startWith(long latestVersion, long minVersion) throws Exception {
        // The file is rewritten at the start of each test, so the versions from the previous test
        // never remain.
        File info = new File(files, "s3/" + UPDATE_INFO);
        info.getParentFile().mkdirs();
        // For example, startWith(8000, 7000) writes {"latest_version_code": 8000,
        // "min_version_code": 7000, "min_sdk": 21}.
        Files.write(info.toPath(), ("{\"latest_version_code\": " + latestVersion + ", \"min_version_code\": "
                + minVersion + ", \"min_sdk\": 21}").getBytes(StandardCharsets.UTF_8));
        app = startProcess();
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // 400 ms of looper time lets the launcher post its start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        // Up to 30 rounds of 100 ms real sleep, about 3 s, leave time for the update info to
        // arrive over HTTP. Each round drains every recorded start of main and skips any other
        // activity. It returns the first AppUpdateAvailableActivity intent, and null if none
        // appears.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next = shadowOf(main.get()).getNextStartedActivity(); next != null;
                    next = shadowOf(main.get()).getNextStartedActivity()) {
                if (next.getComponent() != null
                        && AppUpdateAvailableActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        return null;
    }

    @Test
    public void aRequiredUpdateLeavesOnlyTheStore() throws Exception {
        // Latest and minimum are both above the build's version, so the update is required and the
        // later button is hidden.
        Intent notice = startWith(8000, 8000);
        assertNotNull(notice);
        AppUpdateAvailableActivity update = Robolectric.buildActivity(AppUpdateAvailableActivity.class, notice).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.app_update_later).getVisibility());

        update.findViewById(R.id.app_update_update).performClick();
        // The update button starts an intent whose data is the store listing for the package.
        assertEquals("https://play.google.com/store/apps/details?id=com.garbevo",
                shadowOf(update).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAvailableUpdateIsShownOncePerSession() throws Exception {
        // Latest is above the build but the minimum is below it, so the update is only offered and
        // "later" stays visible.
        Intent notice = startWith(8000, 7000);
        assertNotNull(notice);
        AppUpdateAvailableActivity update = Robolectric.buildActivity(AppUpdateAvailableActivity.class, notice).setup().get();
        assertEquals(View.VISIBLE, update.findViewById(R.id.app_update_later).getVisibility());
        update.findViewById(R.id.app_update_later).performClick();
        assertTrue(update.isFinishing());

        // Pausing and resuming main inside the same process is not a new session, so no second
        // notice is recorded.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void noUpdateNoNotice() throws Exception {
        // The server lives for the whole class, so earlier fetches are counted first. The check
        // below then sees exactly one new request.
        int asked = server.state().headersOf("GET " + S3 + UPDATE_INFO, "Host").size();
        assertNull(startWith(7745, 7000));
        assertEquals(asked + 1, server.state().headersOf("GET " + S3 + UPDATE_INFO, "Host").size());
    }
}
