package com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu;

import android.app.Activity;
import android.content.Intent;

import no.nordicsemi.android.dfu.DfuBaseService;

import timber.log.Timber;

/**
 * The service the Nordic DFU library runs the firmware transfer in; started by
 * DfuConnectionSession through DfuServiceInitiator.
 */
public class DfuService extends DfuBaseService {

    /**
     * The SDK knows no activity of the host app, so tapping the DFU notification opens the app's
     * launcher activity; null when the app has none.
     */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(launchIntent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Timber.e(e, "launcher activity not found");
            return null;
        }
    }
}
