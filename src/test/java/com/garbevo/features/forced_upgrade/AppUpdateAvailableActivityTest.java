package com.garbevo.features.forced_upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * At the start of a session the app reads the update info from S3 (the stand-in) and tells the
 * user of a required or an available update; this build is version 7745.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateAvailableActivityTest {
    private static final String UPDATE_INFO = "configuration/android/force_upgrade.json";
    private static BackendServer server;
    private static File files;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        files = Files.createTempDirectory("s3").toFile();
        server = BackendServer.start(new BackendState());
        server.state().setFiles(files);
        System.setProperty("garbevo.backend.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("garbevo.backend.url");
        server.stop();
    }

    /** Serves the update info, starts the app and returns what it opened over the main screen. */
    private Intent startWith(long latestVersion, long minVersion) throws Exception {
        File info = new File(files, "s3/" + UPDATE_INFO);
        info.getParentFile().mkdirs();
        Files.write(info.toPath(), ("{\"latest_version_code\": " + latestVersion + ", \"min_version_code\": "
                + minVersion + ", \"min_sdk\": 21}").getBytes(StandardCharsets.UTF_8));
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, null, SyncState.SEND);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            while (next != null) {
                if (AppUpdateAvailableActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                    return next;
                }
                next = shadowOf(main.get()).getNextStartedActivity();
            }
        }
        return null;
    }

    private ActivityController<MainActivity> main;

    @Test
    public void aRequiredUpdateLeavesOnlyTheStore() throws Exception {
        AppUpdateAvailableActivity update = Robolectric.buildActivity(AppUpdateAvailableActivity.class,
                startWith(8000, 8000)).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.app_update_later).getVisibility());

        update.findViewById(R.id.app_update_update).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.garbevo",
                shadowOf(update).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAvailableUpdateIsShownOncePerSession() throws Exception {
        AppUpdateAvailableActivity update = Robolectric.buildActivity(AppUpdateAvailableActivity.class,
                startWith(8000, 7000)).setup().get();
        update.findViewById(R.id.app_update_later).performClick();
        assertTrue(update.isFinishing());

        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void noUpdateNoNotice() throws Exception {
        assertNull(startWith(7745, 7000));
    }
}
