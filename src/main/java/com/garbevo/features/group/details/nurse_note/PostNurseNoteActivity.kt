/*
 * Hosts the screen for creating or editing a group's nurse note, where a missing message id means
 * create and a present one means edit. It reads its extras, injects collaborators from the group's
 * dependency graph, and leaves loading, validation, saving and deleting to the injected view
 * model. Each state item the view model emits is invoked with this activity as its
 * NurseNoteHandler, on the main thread. The handler callbacks toggle progress and error views,
 * enable the save item, send analytics events and finish with a result code.
 */
package com.garbevo.features.group.details.nurse_note

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import butterknife.ButterKnife
import com.garbevo.R
import com.garbevo.analytics.sdk.generated.GRP_create_nurse_note_pressed
import com.garbevo.analytics.sdk.generated.GRP_nurse_note_deleted
import com.garbevo.analytics.sdk.generated.GRP_nurse_note_edit_pressed
import com.garbevo.analytics.sdk.generated.GRP_nurse_note_edited
import com.garbevo.analytics.sdk.generated.GRP_nurse_note_posted
import com.garbevo.analytics.sdk.generated.GradeAffected
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.auth.UserSettings
import com.garbevo.features.group.details.GroupAuthorizationMonitor
import com.garbevo.features.group.details.nurse_note.model.NurseNoteHandler
import com.garbevo.features.group.details.nurse_note.model.NurseNoteModule
import com.garbevo.features.group.details.nurse_note.model.NurseNoteOperation
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModel
import com.garbevo.features.group.details.nurse_note.model.PostNurseNoteAdapter
import com.garbevo.widget.LoadingView
import java.util.UUID
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class PostNurseNoteActivity : GarbevoActivity(), NurseNoteHandler {

    companion object {
        const val EXTRA_GROUP_ID = "group_id"
        const val EXTRA_MESSAGE_ID = "message_id"
        const val EXTRA_GROUP_NAME = "group_name"
        const val EXTRA_GROUP_PROGRAM = "group_program"
        /**
         * Differs from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
         * deletion apart from a save or a cancel.
         */
        const val RESULT_DELETED = 2

        /**
         * Passing no messageId opens the screen in create mode. A null groupProgram is later
         * replaced by "undefined" in onCreate.
         */
        fun intent(context: Context,
                   groupId: String,
                   messageId: String? = null,
                   groupName: String,
                   groupProgram: String?): Intent {
            val intent = Intent(context, PostNurseNoteActivity::class.java)
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            intent.putExtra(EXTRA_MESSAGE_ID, messageId)
            intent.putExtra(EXTRA_GROUP_NAME, groupName)
            intent.putExtra(EXTRA_GROUP_PROGRAM, groupProgram)

            return intent
        }
    }

    lateinit var groupId: UUID
    lateinit var groupName: String
    lateinit var groupProgram: String
    private lateinit var adapter: PostNurseNoteAdapter
    @Inject lateinit var authorizationMonitor: GroupAuthorizationMonitor
    @Inject lateinit var viewModel: NurseNoteViewModel
    @Inject lateinit var loadingView: LoadingView
    @Inject lateinit var userSettings: UserSettings
    private var saveMenuItem : MenuItem? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The group id extra must hold a valid UUID string, or UUID.fromString throws and the
        // activity fails to start.
        groupId = UUID.fromString(intent.getStringExtra(EXTRA_GROUP_ID))
        groupName = intent.getStringExtra(EXTRA_GROUP_NAME)
        groupProgram = intent.getStringExtra(EXTRA_GROUP_PROGRAM) ?: "undefined"
        val messageId = intent.getStringExtra(EXTRA_MESSAGE_ID)

        // Injection happens before the view model is used on the next line and before
        // super.onCreate, so the injected fields are already set when the base class runs. The
        // graph is requested with the group id and that id's hash code.
        GarbevoApplication.get(this)
            .groupDetailsGraph(groupId, groupId.hashCode())
            .plus(NurseNoteModule())
            .inject(this)

        viewModel.setNurseName(userSettings.getUserName())

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_nurse_note)
        ButterKnife.bind(this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The same null check on messageId picks both this analytics event and the toolbar title
        // below.
        if (messageId == null) {
            GRP_create_nurse_note_pressed(groupName, groupId.toString(), groupProgram).send()
        } else {
            GRP_nurse_note_edit_pressed(groupName, groupId.toString(), groupProgram).send()
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_white_24px)
            if (messageId == null) {
                setTitle(R.string.nurse_note_title_create)
            } else {
                setTitle(R.string.nurse_note_title_edit)
            }
        }

        adapter = PostNurseNoteAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter

        // Each emitted item is a function applied to this activity, which is how the view model
        // reaches the handler methods below. An error is only logged, and in Rx an onError ends
        // this stream.
        bindSubscription(viewModel
            .getState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({it.invoke(this)}, { Timber.e(it, "error while listening for action")}))

        // For an edit, the items are loaded for the given message id; for a create, null is
        // passed. Each emission replaces the adapter's data.
        bindSubscription(viewModel
            .getItems(messageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.setData(it)
                }, {
                Timber.e(it, "failed to get items")
            }))

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        saveMenuItem = menu?.findItem(R.id.menu_save)
        // The menu can be built after the view model already has state, so the initial enabled
        // flag is read here. Later changes arrive through isValid(valid).
        saveMenuItem?.isEnabled = viewModel.isValid()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        } else if (id == R.id.menu_save) {
            viewModel.save()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The safe call drops updates that arrive before onCreateOptionsMenu has set saveMenuItem. The
     * flag read in onCreateOptionsMenu covers those.
     */
    override fun isValid(valid: Boolean) {
        saveMenuItem?.isEnabled = valid
    }

    /**
     * Loading uses the in-layout progress container and hides any earlier error. Save and delete
     * instead show or hide the injected loading view through the fragment manager. Any other
     * operation is ignored.
     */
    override fun onLoading(progress: Boolean, operation: NurseNoteOperation) {
        when (operation) {
            NurseNoteOperation.LOAD -> {
                findViewById<FrameLayout>(R.id.errorContainer).visibility = View.GONE
                findViewById<FrameLayout>(R.id.progressContainer).visibility = if (progress) View.VISIBLE else View.GONE
            }
            NurseNoteOperation.SAVE,
            NurseNoteOperation.DELETE ->
                if (progress) {
                    loadingView.show(supportFragmentManager)
                } else {
                    loadingView.hide()
                }
            else -> {
            }
        }
    }

    /**
     * Each failed operation shows a snackbar whose action retries that same operation. A load
     * failure also reveals the error container.
     */
    override fun onError(error: Throwable, operation: NurseNoteOperation) {
        when (operation) {
            NurseNoteOperation.LOAD -> {
                findViewById<FrameLayout>(R.id.errorContainer).visibility = View.VISIBLE
                showError(R.string.nurse_note_message_network_error,
                    R.string.nurse_note_message_network_error_retry,
                    { viewModel.getItems(intent.getStringExtra(EXTRA_MESSAGE_ID))})
            }
            NurseNoteOperation.SAVE ->
                showError(R.string.nurse_note_message_network_error,
                    R.string.nurse_note_message_network_error_retry,
                    { viewModel.save() })
            NurseNoteOperation.DELETE ->
                showError(R.string.nurse_note_message_network_error,
                    R.string.nurse_note_message_network_error_retry,
                    { viewModel.delete() })
            else -> {
            }
        }
    }

    /**
     * A call with success false returns without setting a result, so the screen stays open. The
     * edited flag picks which analytics event is sent, and a null message is sent as an empty
     * string.
     */
    override fun onSaved(success: Boolean, edited: Boolean, message: String?, gradesAffected: Array<GradeAffected>) {
        if (!success) return
        if (edited) {
            GRP_nurse_note_edited(groupName, groupId.toString(), groupProgram, "").send()
        } else {
            GRP_nurse_note_posted(groupName, groupId.toString(), groupProgram, gradesAffected, message ?: "", "").send()
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * As with saving, an unsuccessful result leaves the screen open. A success finishes with
     * RESULT_DELETED instead of RESULT_OK.
     */
    override fun onDeleted(success: Boolean) {
        if (!success) return
        GRP_nurse_note_deleted(groupName, groupId.toString(), groupProgram, "").send()

        setResult(RESULT_DELETED)
        finish()
    }

    private fun showError(@StringRes titleId: Int,
                          @StringRes actionId: Int,
                          action: () -> Unit) {
        // The snackbar is anchored to the container view. Its action runs the retry first and then
        // dismisses the snackbar.
        val snackbar = Snackbar.make(findViewById<FrameLayout>(R.id.container), titleId, Snackbar.LENGTH_LONG)
        snackbar.setAction(actionId, {
            action()
            snackbar.dismiss()
        })
        snackbar.show()
    }

    /**
     * The base class handling runs first. After that, the group's authorization monitor is
     * notified with this activity.
     */
    override fun onAuthorizationTokenExpired() {
        super.onAuthorizationTokenExpired()
        authorizationMonitor.onAuthorizationTokenExpired(this)
    }
}
