/*
 * Runs an image pick (chooser with a camera output target) from a headless retained fragment and
 * reports the outcome through an Rx subject. A caller obtains the fragment with get, then calls
 * getImage, which creates a fresh subject and waits on the attach state before pickImage starts
 * the chooser. onActivityResult turns the result into a file path on an IO thread and emits an
 * action that calls onImagePicked, or onImagePickerCancelled on any non-OK result. If reading
 * needs storage permission, the permission is requested and, once granted, the stored result is
 * processed again; the camera target Uri is kept in saved state.
 */
package com.garbevo.features.illness_history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.garbevo.R
import com.garbevo.activities.state.Action
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.permissions.AppPermission
import com.garbevo.features.permissions.PermissionsFragment
import com.garbevo.features.permissions.model.AppPermissionChecker
import com.garbevo.features.permissions.model.PermissionStatus
import com.garbevo.utils.GarbevoFileUtils
import com.garbevo.utils.GarbevoUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URI
import javax.inject.Inject
import org.apache.commons.io.IOUtils
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Keeps photos picking concerns.
 * Perform image picking independently of UI lifecycle.
 * Creates a retained fragment to handle Activity Result when application is moved to background or
 * killed by OS due to severe memory constraints
 */
class PhotoPicker : Fragment() {
    /**
     * Injected in onCreate, so it is usable only after the fragment has been created.
     */
    @Inject lateinit var appPermissionChecker: AppPermissionChecker
    /**
     * Holds the result-processing subscriptions; onStop clears it, so processing still running
     * when the fragment stops never emits.
     */
    private val compSub = CompositeSubscription()
    /**
     * Replaced on every getImage call, so subscribers of an earlier subject receive nothing from
     * later picks.
     */
    private var resultObservable: PublishSubject<Action<ResultHandler>>? = PublishSubject.create()
    /**
     * Replays the latest attach state, so a request made while attached proceeds at once, while
     * one made while detached waits for the next onAttach.
     */
    private var attachedObservable = BehaviorSubject.create<Boolean>()
    private var pickImageAttachSubscription: Subscription? = null
    /**
     * Target the camera writes into; a result with no data Uri is read from here.
     */
    private var cameraOutputFileUri: Uri? = null
    /**
     * Kept so that a granted permission can replay the same result through onActivityResult.
     */
    private var imageIntent: Intent? = null

    val observable: Observable<Action<ResultHandler>>?
        get() = resultObservable

    interface ResultHandler {
        fun onImagePicked(path: String?)
        fun onImagePickerCancelled()
    }

    companion object {
        private const val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100
        private const val FRAGMENT_TAG = "garbevo.photo.picker"

        private const val SAVED_STATE_CAMERA_URL = "camera.url"
        private const val REQUEST_IMAGE = 30
        private const val GARBEVO_EXT_STORAGE_DIR = "Garbevo"

        /**
         * Returns the fragment already registered under the tag, or adds a new one.
         */
        fun get(fragmentManager: FragmentManager): PhotoPicker {
            return (fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PhotoPicker)
                ?: let {
                    val f = PhotoPicker()
                    fragmentManager.beginTransaction()
                        .add(f, FRAGMENT_TAG)
                        .commit()
                    f
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GarbevoApplication.get(context).graph().inject(this)
        // A retained instance keeps its fields across configuration changes, so the saved Uri is
        // read back only when the field is still null, as after process recreation.
        retainInstance = true
        if (cameraOutputFileUri == null && savedInstanceState?.containsKey(SAVED_STATE_CAMERA_URL) == true) {
            cameraOutputFileUri = savedInstanceState.getParcelable(SAVED_STATE_CAMERA_URL)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        attachedObservable.onNext(true)
    }

    override fun onDetach() {
        super.onDetach()
        attachedObservable.onNext(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        pickImageAttachSubscription?.unsubscribe()
    }

    override fun onStop() {
        super.onStop()
        compSub.clear()
    }

    private fun bind(subscription: Subscription) {
        compSub.add(subscription)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        cameraOutputFileUri?.let {
            outState.putParcelable(SAVED_STATE_CAMERA_URL, it);
        }
    }

    /**
     * Each call starts a new pick with its own subject, which is the one returned.
     */
    fun getImage(outputUri: Uri? = null): Observable<Action<ResultHandler>> {
        resultObservable = PublishSubject.create()
        requestImage(outputUri)
        return resultObservable!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult: ")
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                imageIntent = data
                // Reading and copying run on the IO scheduler, and results are delivered on the
                // main thread.
                val subscription = Observable.fromCallable { processImageActivityResult(data) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { s -> resultObservable?.onNext { it.onImagePicked(s) } }, { e ->
                            val exception = e
                            // Thrown by processImageActivityResult when a gallery image cannot be
                            // copied without storage permission; the retry then happens in
                            // onRequestPermissionsResult.
                            if (exception is SecurityException) {
                                requestStoragePermissions()
                            } else {
                                resultObservable?.onError(e)
                            }
                        })
                bind(subscription)
            } else {
                resultObservable?.onNext { it.onImagePickerCancelled() }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun requestStoragePermissions() {
        val permission: AppPermission = AppPermission.EXT_STORAGE
        val currentPermissionStatus: PermissionStatus = appPermissionChecker.permissionStatus(permission, activity!!)
        // Denied asks the system; DeniedPermanently only shows a dialog, and no event reaches the
        // subject; any other status does nothing.
        if (currentPermissionStatus == PermissionStatus.Denied) {
            requestPermissions(arrayOf(AppPermissionChecker.androidPermission(permission)), WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
        } else if (currentPermissionStatus == PermissionStatus.DeniedPermanently) {
            with(context!!) {
                PermissionsFragment.showDeniedPermanentlyGenericDialog(
                        this,
                        getString(R.string.permissions__alert_storage),
                        getString(R.string.permissions__alert_storage_message_photo))
            }
        }
    }

    @Throws(IOException::class)
    private fun processImageActivityResult(data: Intent?): String {
        var uri: Uri? = data?.data

        // Null data is taken as a camera capture, whose image is at cameraOutputFileUri.
        val cameraImage = when (uri) {
            null -> {
                uri = cameraOutputFileUri
                true
            }
            else -> false
        }

        if (uri == null) throw IOException("can't attach image")

        return when {
            cameraImage -> File(URI.create(uri.toString())).absolutePath
            isWriteStoragePermissionGranted() -> getLocalImagePath(uri)
            else -> throw SecurityException("no permission")
        }
    }

    private fun isWriteStoragePermissionGranted() = appPermissionChecker.permissionStatus(AppPermission.EXT_STORAGE,
            activity!!
    ) == PermissionStatus.Granted

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Ignores other request codes and empty arrays, and reads only the first permission and
        // its grant result.
        if (requestCode != WRITE_EXTERNAL_STORAGE_REQUEST_CODE || permissions.isEmpty()) {
            return
        }
        AppPermissionChecker.appPermission(permissions[0])?.let {
            appPermissionChecker.setPermissionRequested(it)
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Replays the stored result, so processing runs again now that permission is granted.
            onActivityResult(REQUEST_IMAGE, Activity.RESULT_OK, imageIntent)
        } else {
            // A refusal ends the subject with an error instead of a cancel.
            resultObservable?.onError(IOException("can't attach image"))
        }
    }

    @Throws(IOException::class)
    private fun getLocalImagePath(imageUri: Uri): String {
        Timber.d("saving local photo for uri: %s", imageUri)
        if (Environment.getExternalStorageDirectory() == null) {
            throw IOException("External storage is null")
        }
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            // Copies go into a Garbevo folder at the root of external storage.
            val newDir: File = File(Environment.getExternalStorageDirectory().toString() + File.separator + GARBEVO_EXT_STORAGE_DIR + File.separator)
            newDir.mkdirs()
            // Named by the current time in milliseconds, with no extension.
            val file: File = File(newDir, System.currentTimeMillis().toString() + "")
            inputStream = context!!.contentResolver.openInputStream(imageUri)
            outputStream = FileOutputStream(file)
            IOUtils.copy(inputStream, outputStream)
            Timber.d("saved local photo for uri: %s, at path: %s", imageUri, file.absolutePath)
            return file.absolutePath
        } finally {
            IOUtils.closeQuietly(inputStream)
            IOUtils.closeQuietly(outputStream)
        }
    }

    private fun requestImage(outputUri: Uri?) {
        // Drops any pick still waiting for attachment, so only the latest request launches.
        pickImageAttachSubscription?.unsubscribe()
        // Fires once, on the first true attach state, including a replayed one.
        pickImageAttachSubscription = attachedObservable.filter { isAttached -> isAttached }
            .take(1)
            .subscribe { pickImage(outputUri) }
    }

    private fun pickImage(outputUri: Uri?) {
        // Ends the attach wait that triggered this call.
        pickImageAttachSubscription?.unsubscribe()
        // A caller-supplied target is used as is; otherwise a new Uri is built, named by the
        // current time in milliseconds.
        cameraOutputFileUri = outputUri ?: GarbevoFileUtils.getImageUri(context, System.currentTimeMillis().toString())
        startActivityForResult(GarbevoUtil.createChooserIntent(context, cameraOutputFileUri), REQUEST_IMAGE)
    }
}
