/*
 * Shows a dialog saying the device is incompatible. Its message contains a tappable link that
 * opens a help article, and it has two buttons: one closes the dialog, the other starts V1
 * calibration and then closes it. Dependencies are injected in onCreate, so supportSdk and
 * textLinker are ready by the time onCreateView uses them.
 */
package com.garbevo.features.thermometer

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.activities.state.Action
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.support.SupportSDK
import com.garbevo.features.thermometer.temp_taking.model.ErrorHandler
import com.garbevo.features.thermometer.temp_taking.model.TextLinker
import com.garbevo.utils.UIStyler

import javax.inject.Inject

import rx.subjects.PublishSubject

class DeviceIncompatibleDialog : DialogFragment() {

    @BindView(R.id.incompatible_device_message)
    lateinit var textView: TextView

    val actions: PublishSubject<Action<ErrorHandler>> = PublishSubject.create()
    @Inject lateinit var supportSdk: SupportSDK
    @Inject lateinit var textLinker: TextLinker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, because reading the lateinit fields before injection
        // throws.
        GarbevoApplication.get(context).graph().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_incompatible_device_dialog, container, false)
        // Binding fills in textView, so it has to come before textView is used below.
        ButterKnife.bind(this, view)
        // A window feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        UIStyler.applyCustomFont(view)

        val defaultMessage = getString(R.string.calibration_incompatible__message)
        val linkMessage = getString(R.string.calibration_incompatible__message_link)
        // Only linkMessage inside defaultMessage becomes clickable, and tapping it opens the help
        // article in the host activity.
        textView.text = textLinker.getLinkedText(defaultMessage, linkMessage, {
            supportSdk.showHelpArticle(activity, 360005121392L)
        })
        // Without LinkMovementMethod, the clickable span in the text would not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return view
    }

    @OnClick(R.id.btn_close)
    fun onCancelClick() {
        dismiss()
    }

    @OnClick(R.id.btn_connect)
    fun onConnectClick() {
        // Calibration is started first, and then this dialog is dismissed.
        NavigationManager.startV1CalibrationActivity(activity, true, false)
        dismiss()
    }
}
