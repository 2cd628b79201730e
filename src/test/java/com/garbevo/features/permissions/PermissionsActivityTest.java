/*
 * Reaches the permissions screen the way BLE setup does. The setup activity is built in stick
 * mode, its recorded intent must target PermissionsActivity, and that intent then builds the
 * screen under test, whose title must be the BLE location one. The answer helper stands in for
 * Android: it taps request, reads the request Robolectric recorded, grants the permission only for
 * a granted result, and feeds the result back to the screen. The rationale flag set on the shadow
 * package manager is what separates a plain refusal from a permanent one.
 */
package com.garbevo.features.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.features.permissions.model.PermissionStatus;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.thermometer.ear.SetupBleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * BLE setup asks for location through the permissions screen: granted, refused, and refused for
 * good (when Android no longer shows its popup).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PermissionsActivity screen;

    @Before
    public void openedByBleSetup() {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        // args.stick.mode true is the same extra the settings chooser's BLE stick button puts on
        // its intent.
        Intent setup = new Intent(app, SetupBleActivity.class).putExtra("args.stick.mode", true);
        SetupBleActivity ble = Robolectric.buildActivity(SetupBleActivity.class, setup).setup().get();
        Intent ask = shadowOf(ble).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        screen = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        // Idles the main looper so work posted during setup has run before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.permissions__location_ble_title),
                ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }

    /** Taps the enable button and answers Android's popup. */
    private void answer(int result) {
        screen.findViewById(R.id.request).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Only the first requested permission is checked, and it must be fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application before the callback makes a later check of the
            // permission agree with the result passed in; on denial nothing is granted, so it
            // stays denied.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // The recorded request code and permissions are passed back unchanged, so the screen gets
        // the response to its own request.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PermissionStatus status() {
        PermissionsFragment fragment = (PermissionsFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.permissions_content);
        // Reads the status through the fragment's own checker, with the activity as context, so
        // the test sees the value the screen itself would see.
        return fragment.appPermissionChecker.permissionStatus(AppPermission.LOCATION, screen);
    }

    @Test
    public void grantedLocationLetsTheSetupGoOn() {
        answer(PackageManager.PERMISSION_GRANTED);
        // A grant finishes the screen with RESULT_OK, which is what lets the setup that started it
        // carry on.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void deniedLocationCanBeAskedAgain() {
        // Rationale true means Android would still show its popup, so the refusal must count as
        // Denied and the screen must stay open for another try.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        answer(PackageManager.PERMISSION_DENIED);
        assertFalse(screen.isFinishing());
        assertEquals(PermissionStatus.Denied, status());

        // Leaving with back after a refusal must report RESULT_CANCELED to the caller.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void locationDeniedForGoodSendsTheUserToSettings() {
        // Without the rationale flag set, the same refusal must read as DeniedPermanently.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(PermissionStatus.DeniedPermanently, status());

        // Once the refusal is permanent, tapping request opens a dialog whose positive button
        // leads to settings instead of asking again.
        screen.findViewById(R.id.request).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permissions__button_settings),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
