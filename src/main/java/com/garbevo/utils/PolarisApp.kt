/*
 * Hands thermometer use over to a separate app, found by its package name. The dialog's Open
 * button calls launchPolaris, which starts the app through its launcher intent. When that fails it
 * falls back to openPolarisPlayStore, which tries the store app first and the store website
 * second.
 */
package com.garbevo.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AlertDialog
import com.garbevo.R

/**
 * The companion Polaris app, which takes over BLE thermometers once installed: whether it is
 * installed, opening it, and its store page.
 */
class PolarisApp {

    companion object {
        private const val PACKAGE_NAME = "com.garbevo.polaris"

        /**
         * launchPolaris does not call this; it decides by whether a launch intent exists.
         */
        fun installed(context: Context): Boolean = GarbevoUtil.isAppInstalled(context, PACKAGE_NAME)

        /**
         * Asks the user to take the temperature in the Polaris app; "Open" launches it.
         */
        fun showOpenPolarisDialog(context: Context) {
            // The Cancel button's null listener just closes the dialog.
            AlertDialog.Builder(context)
                    .setTitle(R.string.utils_polaris_dialog_title)
                    .setMessage(R.string.utils_polaris_dialog_message)
                    .setPositiveButton(R.string.utils_polaris_dialog_open) { _, _ -> launchPolaris(context) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }

        /**
         * Opens the Polaris app, or its store page when it is not installed.
         */
        fun launchPolaris(context: Context) {
            // This is null when the package is missing or has no launcher activity, and that sends
            // the user to the store.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(PACKAGE_NAME)
            if (launchIntent != null) {
                context.startActivity(launchIntent)
            } else {
                openPolarisPlayStore(context)
            }
        }

        /**
         * Opens the store app on the Polaris page, or the store web page without a store app.
         */
        fun openPolarisPlayStore(context: Context) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$PACKAGE_NAME")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$PACKAGE_NAME")))
            }
        }
    }
}
