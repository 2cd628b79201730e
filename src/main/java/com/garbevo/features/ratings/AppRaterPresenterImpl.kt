package com.garbevo.features.ratings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.Window
import android.widget.TextView

import com.garbevo.R
import com.garbevo.ab_testing.LeanplumVariables

import timber.log.Timber

open class AppRaterPresenterImpl(val activity: Activity): AppRater.Presenter {

    override fun isDisplayForced(): Boolean {
        // The class is open and this override is not final, so a subclass can return true to
        // bypass AppRaterImpl's thresholds and bookkeeping.
        return false;
    }

    override fun show(vararg callback: AppRater.Callback) {
        // Back presses and outside touches cannot close the dialog, so only the two buttons end
        // it.
        val dialog: AlertDialog = AlertDialog.Builder(activity)
            .setView(R.layout.view_rate_dialog)
            .setCancelable(false)
            .create()
            .apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
            }
        dialog.show()

        // The views are looked up after dialog.show(), once the layout is attached, and the safe
        // calls skip any view the layout lacks.
        dialog.findViewById<View>(R.id.positive)?.setOnClickListener {

            // analytics
            callback.forEach { it.onRateResponded(AppRater.Response.YES) }

            dialog.dismiss()
            startRating()
        }

        dialog.findViewById<View>(R.id.negative)?.setOnClickListener {

            // analytics
            callback.forEach { it.onRateResponded(AppRater.Response.NO) }

            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.message)?.apply {
            // The remote value wins only when non-empty, and rateAppMessage() is called a second
            // time to read the text.
            text = if (LeanplumVariables.rateAppMessage().stringValue.isNotEmpty()) {
                LeanplumVariables.rateAppMessage().stringValue
            } else {
                activity.getString(R.string.app_rater_message)
            }
        }
    }

    private fun startRating() {
        // try market:// else try play store link
        val playStoreBaseUrl = "https://play.google.com/store/apps/details"
        if (!startRating(buildRateUri("market://details"))) {
            startRating(buildRateUri(playStoreBaseUrl))
        }

    }

    private fun buildRateUri(baseUrl: String): Uri {
        return Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("id", activity.packageName.replace(".dev", ""))
                .build()
    }

    private fun startRating(otherUri: Uri): Boolean {
        // Any exception from startActivity becomes false, which the caller uses to choose the
        // fallback URI.
        return try {
            val otherIntent = Intent(Intent.ACTION_VIEW, otherUri)
            activity.startActivity(otherIntent)
            true
        } catch (e: Exception) {
            Timber.e(e, "failed to start rating for uri: %s", otherUri)
            false
        }
    }

}
