/*
 * Shows a full-screen explanation for one app permission at a time and drives the grant flow
 * through a PermissionsViewModel. request() packs the permissions, the required subset, a sensor
 * type and a caller bundle into the fragment arguments as enum names, and onCreate decodes them
 * and hands them to the model. Each ViewState the model emits sets the shared permission field and
 * refills the screen. The buttons then either report a grant, open the system prompt, or show a
 * settings dialog. Grants found in onStart or onRequestPermissionsResult go back to the model, and
 * its completion value is passed to the listener along with the caller bundle.
 */
package com.garbevo.features.permissions

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.PERM_enable_clicked
import com.garbevo.analytics.sdk.generated.PERM_not_now_clicked
import com.garbevo.analytics.sdk.generated.PERM_permission_result
import com.garbevo.analytics.sdk.generated.PERM_permission_screen_shown
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.permissions.AppPermission.LOCATION
import com.garbevo.features.permissions.AppPermission.NOTIFICATIONS
import com.garbevo.features.permissions.AppPermission.RECORD_AUDIO
import com.garbevo.features.permissions.model.AppPermissionChecker
import com.garbevo.features.permissions.model.PermissionStatus
import com.garbevo.features.permissions.model.PermissionsViewModel
import com.garbevo.features.permissions.model.PermissionsViewModelFactory
import com.garbevo.features.permissions.model.ViewState
import com.garbevo.server_api.reading_v2.SensorType
import com.garbevo.utils.GarbevoUtil
import com.garbevo.utils.UIStyler

import javax.inject.Inject

import kotlin.jvm.JvmOverloads

class PermissionsFragment : Fragment() {

    companion object {
        private const val EXTRA_PERMISSIONS = "extra.permissions"
        private const val EXTRA_EXTERNAL_ARGS = "extra.external.args"
        private const val EXTRA_SENSOR_TYPE = "extra.sensor.type"
        private const val EXTRA_REQUIRED_PERMISSIONS = "extra.required.permissions"
        /**
         * onRequestPermissionsResult ignores results carrying any other code, so the same value
         * must be passed to requestPermissions in requestPermission.
         */
        private const val REQUEST_PERMISSION_CODE = 100

        /**
         * Delegates prompting the user to enable/grant a permissions to "PermissionsFragment".
         *
         * @param sensorType make sense only for permission that can be granted for a given device type.
         * @param permissions list of @AppPermission to be requested.
         * @param requiredPermissions list of @AppPermission that are required for the feature. The deny button will
         *        not be displayed in the permission dialog for them.
         * @param externalArgs optional bundle, that will be passed to the callback function
         */
        @JvmOverloads
        fun request(sensorType: SensorType, permissions: Array<out AppPermission>, requiredPermissions: Array<out AppPermission>? = null, externalArgs: Bundle? = null): PermissionsFragment {
            // An empty array is rejected with IllegalArgumentException before any fragment is
            // built.
            if (permissions.isEmpty()) {
                throw IllegalArgumentException("Can not request no permissions")
            }

            // Permissions travel as enum names and are turned back with AppPermission.valueOf in
            // onCreate, so each stored string must match a constant exactly; a null required list
            // stays null and is stored as a null array.
            val permissionList = permissions.map { it.name }.toTypedArray()
            val requiredPermissionList = requiredPermissions?.map { it.name }?.toTypedArray()

            return PermissionsFragment().apply {
                arguments = Bundle().apply {
                    putStringArray(EXTRA_PERMISSIONS, permissionList)
                    putSerializable(EXTRA_SENSOR_TYPE, sensorType)
                    putBundle(EXTRA_EXTERNAL_ARGS, externalArgs)
                    putStringArray(EXTRA_REQUIRED_PERMISSIONS, requiredPermissionList)
                }
            }
        }

        /**
         * Formats permissionName into both title and body; the positive button opens the app's
         * details screen in system settings, while cancel has no listener and only dismisses.
         */
        fun showDeniedPermanentlyDialog(ctx: Context, permissionName: String) {
            val title = ctx.getString(R.string.permissions__alert_title, permissionName)
            val body = ctx.getString(R.string.permissions__alert_permission_message, permissionName)

            AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(R.string.permissions__button_settings) { _, _ ->
                    GarbevoUtil.openAppDetailsSettings(ctx)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show()
        }

        /**
         * Used by requestPermission when notifications are off, since that branch never shows the
         * runtime prompt; the body is passed as a resource id, not a formatted string.
         */
        fun showEnableNotificationsDialog(ctx: Context) {
            val title = ctx.getString(R.string.permissions__alert_title, ctx.getString(R.string.permissions__alert_notification))
            val body = R.string.permissions__alert_notification_message

            AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(R.string.permissions__button_settings) { _, _ ->
                    GarbevoUtil.openAppNotificationsSettings(ctx)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show()
        }

        /**
         * Same buttons as showDeniedPermanentlyDialog, but the caller supplies title and message
         * already resolved.
         */
        fun showDeniedPermanentlyGenericDialog(ctx: Context, title: String, message: String) {
            AlertDialog.Builder(ctx)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.permissions__button_settings) { _, _ ->
                        GarbevoUtil.openAppDetailsSettings(ctx)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show()
        }
    }

    /**
     * Both injected fields are filled in onCreate through the application graph and must not be
     * read before that.
     */
    @Inject lateinit var appPermissionChecker: AppPermissionChecker
    @Inject lateinit var modelFactory: PermissionsViewModelFactory

    /**
     * Scoped to this fragment by ViewModelProviders.of(this, ...), so the same model is returned
     * across configuration changes.
     */
    private lateinit var model: PermissionsViewModel

    /**
     * Set in onAttach only when the host context implements PermissionFragmentListener and cleared
     * in onDetach; while null, completion results are dropped.
     */
    var listener: PermissionFragmentListener? = null
    /**
     * The permission currently on screen, written by the view-state observer; until the first
     * state arrives it is null and both buttons do nothing.
     */
    var permission: AppPermission? = null
    /**
     * Starts true so the first screen appears without the fade-in; setupUi clears it, so every
     * later screen animates.
     */
    private var skipAnimation = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because modelFactory is lateinit and is used on the next line.
        GarbevoApplication.get(context).graph().inject(this)

        model = ViewModelProviders.of(this, modelFactory)[PermissionsViewModel::class.java]
        // With the fragment as lifecycle owner, LiveData delivers only while it is at least
        // started, which is after onViewCreated, so setupUi can rely on view being non-null.
        model.viewState().observe(this, viewStateObserver())
        model.getCompleteSuccess().observe(this, Observer<Boolean> { success ->
            if (success != null) {
                // A null value is skipped; the external bundle is returned as given and may itself
                // be null.
                listener?.onPermissionsResult(success, arguments?.getBundle(EXTRA_EXTERNAL_ARGS))
            }
        })

        // The arguments are force-unwrapped, so the fragment has to be created through request();
        // the required list is the only optional entry.
        val sensorType: SensorType = arguments!!.getSerializable(EXTRA_SENSOR_TYPE) as SensorType
        val permissions = arguments!!.getStringArray(EXTRA_PERMISSIONS)!!.map { AppPermission.valueOf(it) }.toTypedArray()
        val requiredPermissions = arguments!!.getStringArray(EXTRA_REQUIRED_PERMISSIONS)?.map { AppPermission.valueOf(it) }?.toTypedArray()

        model.requestPermissions(permissions, requiredPermissions, sensorType)
    }

    private fun viewStateObserver(): Observer<ViewState> {
        return Observer { state ->
            if (state != null) {
                // Destructures ViewState into its first two components, the permission and the
                // sensor type; the required flag is read by name.
                val (permission, type) = state
                this@PermissionsFragment.permission = permission

                // Permissions without a branch still become the current permission and still log
                // the screen-shown event, but the layout is left as it was.
                when (permission) {
                    RECORD_AUDIO -> showMicPermissionUi(state.required)
                    NOTIFICATIONS -> showNotificationsRequestUi(type, state.required)
                    LOCATION -> showLocationRequestUi(type, state.required)
                    else -> {
                    }
                }

                // Sent for every non-null state, including a repeat of the same permission.
                PERM_permission_screen_shown(permission.analyticsName.toString()).send()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.permissions_request_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        UIStyler.applyCustomFont(view.findViewById<TextView>(R.id.title))

        // Both click handlers act on whatever permission is current at click time, not when the
        // listener was set.
        view.findViewById<Button>(R.id.deny).setOnClickListener {
            permission?.let {
                model.onPermissionDenied(it)
                PERM_not_now_clicked(it.analyticsName.toString()).send()
            }
        }

        view.findViewById<Button>(R.id.request).setOnClickListener {
            permission?.let {
                requestPermission(it)
                PERM_enable_clicked(it.analyticsName.toString()).send()
            }
        }
    }

    private fun showMicPermissionUi(required: Boolean) {
        setupUi(title = R.string.permissions__microphone_title,
            text1 = R.string.permissions__microphone_text1,
            text2 = R.string.permissions__microphone_text2,
            imageRes = R.drawable.permissions_mic_access,
            actionRes = R.string.permissions__microphone_button,
            denyRequired = required)
    }

    /**
     * The image has three variants but the texts only two: for GALILEO the quickcare image is
     * paired with the ble texts, and only STICKV1 gets the wired set.
     */
    private fun showNotificationsRequestUi(sensorType: SensorType, required: Boolean) {
        val imgRes = when (sensorType) {
            SensorType.STICKV1 -> R.drawable.permissions_notifications_wired
            SensorType.GALILEO, SensorType.KELVIN -> R.drawable.permissions_notifications_quickcare
            else -> R.drawable.permissions_notifications_ear
        }

        val title = if (sensorType == SensorType.STICKV1) R.string.permissions__notifications_wired_title else R.string.permissions__notifications_ble_title
        val text1 = if (sensorType == SensorType.STICKV1) R.string.permissions__notifications_wired_text1 else R.string.permissions__notifications_ble_text1
        val text2 = if (sensorType == SensorType.STICKV1) R.string.permissions__notifications_wired_text2 else R.string.permissions__notifications_ble_text2
        val btn = if (sensorType == SensorType.STICKV1) R.string.permissions__notifications_wired_button else R.string.permissions__notifications_ble_button

        setupUi(title = title, text1 = text1, text2 = text2, imageRes = imgRes, actionRes = btn, denyRequired = required)
    }

    private fun showLocationRequestUi(sensorType: SensorType, required: Boolean) {
        val imgRes = when (sensorType) {
            SensorType.STICKV1 -> R.drawable.permissions_location_wired
            SensorType.GALILEO, SensorType.KELVIN -> R.drawable.permissions_location_quickcare
            else -> R.drawable.permissions_location_ear
        }

        val title = if (sensorType == SensorType.STICKV1) R.string.permissions__location_wired_title else R.string.permissions__location_ble_title
        val text1 = if (sensorType == SensorType.STICKV1) R.string.permissions__location_wired_text1 else R.string.permissions__location_ble_text1
        val text2 = if (sensorType == SensorType.STICKV1) R.string.permissions__location_wired_text2 else R.string.permissions__location_ble_text2
        val btn = if (sensorType == SensorType.STICKV1) R.string.permissions__location_wired_button else R.string.permissions__location_ble_button

        setupUi(title = title, text1 = text1, text2 = text2, imageRes = imgRes, actionRes = btn, denyRequired = required)
    }

    /**
     * Force-unwraps view, so it may only run once onCreateView has returned a view.
     */
    private fun setupUi(@StringRes title: Int, @StringRes text1: Int, @StringRes text2: Int, imageRes: Int, @StringRes actionRes:Int, denyRequired: Boolean) {
        view!!.findViewById<TextView>(R.id.title).setText(title)
        view!!.findViewById<TextView>(R.id.text1).setText(text1)
        view!!.findViewById<TextView>(R.id.text2).setText(text2)
        view!!.findViewById<Button>(R.id.request).setText(actionRes)
        view!!.findViewById<ImageView>(R.id.image).setImageResource(imageRes)

        val btn = view!!.findViewById<Button>(R.id.deny)
        // INVISIBLE rather than GONE keeps the deny button's space, so the layout does not shift
        // between required and optional permissions.
        btn.visibility = if (denyRequired) View.INVISIBLE else View.VISIBLE

        if (!skipAnimation) {
            // fade and scale the views in one after another, 50ms apart
            listOf(view!!.findViewById<TextView>(R.id.title),
                    view!!.findViewById<TextView>(R.id.text1),
                    view!!.findViewById<ImageView>(R.id.image),
                    view!!.findViewById<TextView>(R.id.text2))
                    .fold(100L, { delay, v ->
                        v.alpha = 0.0f
                        v.scaleX = 0.9f
                        v.scaleY = 0.9f
                        // The ViewPropertyAnimator starts on a later frame, so setting startDelay
                        // as the last call still applies to this animation.
                        v.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).startDelay = delay
                        // The fold starts at 100 and returns delay + 50 each time, giving title
                        // 100 ms, text1 150 ms, image 200 ms and text2 250 ms.
                        delay + 50L
                    })
        }

        // Cleared after every call, so only the first screen shown by this instance skips the
        // animation.
        skipAnimation = false
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener as it is, so a value set
        // from outside still applies.
        if (context is PermissionFragmentListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Rechecks the current permission on every start, e.g. after returning from system settings;
     * only a Granted status is acted on, so a denial found here is neither sent to the model nor
     * logged.
     */
    override fun onStart() {
        super.onStart()
        permission?.let {
            if (appPermissionChecker.permissionStatus(it, activity!!) == PermissionStatus.Granted) {
                model.onPermissionGranted(it)
                PERM_permission_result(it.analyticsName.toString(), true).send()
            }
        }
    }

    private fun requestPermission(permission: AppPermission) {
        // Notifications get no runtime prompt: the checker's answer either reports a grant right
        // away or opens the settings dialog, and the early return skips the status switch below.
        if (permission == NOTIFICATIONS) {
            val isNotificationEnabled = appPermissionChecker.permissionGranted(permission)
            if (isNotificationEnabled) {
                model.onPermissionGranted(permission)
            } else {
                showEnableNotificationsDialog(context!!)
            }
            return
        }

        // Three cases: Granted goes straight to the model, Denied shows the system prompt, and any
        // other status sends the user to app settings.
        when (appPermissionChecker.permissionStatus(permission, activity!!)) {
            PermissionStatus.Granted -> {
                model.onPermissionGranted(permission)
            }
            PermissionStatus.Denied -> {
                val permissionCode = AppPermissionChecker.androidPermission(permission)

                // show the popup
                requestPermissions(arrayOf(permissionCode), REQUEST_PERMISSION_CODE)
            }
            else -> {
                // The permission's display name comes from its string resource and is formatted
                // into both title and body of the dialog.
                showDeniedPermanentlyDialog(context!!, getString(permission.stringResId))
            }
        }
    }

    /**
     * Only the first entry is read because requestPermission asks for one permission at a time; an
     * empty array, as when the prompt is interrupted, is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (permissions.isNotEmpty()) {
                // The force-unwrap throws if the returned platform string maps to no
                // AppPermission.
                val permission = AppPermissionChecker.appPermission(permissions[0])!!
                // Marked as requested whatever the outcome, before the grant result is examined.
                appPermissionChecker.setPermissionRequested(permission)

                // A refusal is not sent to the model here; only the analytics event below records
                // it.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    model.onPermissionGranted(permission)
                }

                PERM_permission_result(permission.analyticsName.toString(), grantResults[0] == PackageManager.PERMISSION_GRANTED).send()
            }
        }
    }
}
