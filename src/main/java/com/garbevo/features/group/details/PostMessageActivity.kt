/*
 * Lets the user write and post a message to a group, optionally prefilled as a reply. onCreate
 * reads the group id, graph tag and reply text from the intent, injects from the group details
 * graph, loads the group's info and wires two watchers that cap the message and sender lengths;
 * the message watcher also keeps the send menu item in step. Send posts through the view model off
 * the main thread and, on success, finishes with RESULT_OK carrying the launch intent back for
 * isReplyToMessage to inspect.
 */
package com.garbevo.features.group.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import butterknife.ButterKnife
import com.garbevo.R
import com.garbevo.analytics.sdk.generated.GRP_post_cancel_pressed
import com.garbevo.analytics.sdk.generated.GRP_post_new_message_pressed
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.GroupsDataStore
import com.garbevo.features.group.details.model.GroupMessagesViewModel
import com.garbevo.server_api.groups.search.GroupInfo
import com.garbevo.widget.LoadingView
import java.util.UUID
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class PostMessageActivity: GarbevoActivity() {

    companion object {
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_GRAPH_TAG = "graph_tag"
        private const val EXTRA_REPLY_TO = "reply_to"

        /**
         * onCreate reads replyTo with an empty-string default, so null and absent both mean a new
         * message rather than a reply.
         */
        fun intent(context: Context, groupId: UUID, graphTag: Int, replyTo: String? = null): Intent {
            val intent = Intent(context, PostMessageActivity::class.java)
                    .apply {
                        putExtra(EXTRA_GROUP_ID, groupId)
                        putExtra(EXTRA_GRAPH_TAG, graphTag)
                        putExtra(EXTRA_REPLY_TO, replyTo)
                    }
            return intent
        }

        /**
         * True only when the reply text is non-blank, so null data, a missing extra or text of
         * only spaces all give false.
         */
        fun isReplyToMessage(data: Intent?): Boolean {
            return data?.extras?.getString(EXTRA_REPLY_TO, "")?.isNotBlank() ?: false
        }
    }


    @field:[Inject] lateinit var viewModel: GroupMessagesViewModel
    @field:[Inject] lateinit var dataStore: GroupsDataStore
    @field:[Inject] lateinit var authorizationMonitor: GroupAuthorizationMonitor
    @field:[Inject] lateinit var loadingView: LoadingView


    /**
     * Null until onCreateOptionsMenu runs, so button updates before then do nothing.
     */
    var sendMenuItem: MenuItem? = null

    /**
     * Set in onCreate; supplies the name and program id sent with the analytics events.
     */
    var groupInfo: GroupInfo? = null


    val MAX_MESSAGE_LENGTH = 512

    val MAX_USERNAME_LENGTH = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        val groupId = intent.getSerializableExtra(EXTRA_GROUP_ID) as UUID
        val graphTag = intent.getIntExtra(EXTRA_GRAPH_TAG, 0)
        val replyTo = intent.extras.getString(EXTRA_REPLY_TO, "")

        GarbevoApplication.get(this)
                .groupDetailsGraph(groupId, graphTag)
                .inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_post_group_message)

        ButterKnife.bind(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        groupInfo = dataStore.getGroupInfo(groupId)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
            setTitle(R.string.post_group_message_title)
        }

        findViewById<EditText>(R.id.message).addTextChangedListener(messageLengthWatcher)
        findViewById<EditText>(R.id.sender).addTextChangedListener(usernameLengthWatcher)

        // Setting the text fires usernameLengthWatcher, so a stored sender longer than 20
        // characters is cut to 20.
        findViewById<EditText>(R.id.sender).setText(viewModel.getSender())

        if (replyTo.length > 0) {
            findViewById<EditText>(R.id.message).setText(getString(R.string.nurse_note_reply_to_pattern, replyTo))

            // Puts the cursor after the prefilled reply so typing continues from the end.
            findViewById<EditText>(R.id.message).setSelection(findViewById<EditText>(R.id.message).length())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.post_message, menu)

        sendMenuItem = menu?.findItem(R.id.send)

        // Syncs the button with text already present, such as a prefilled reply, since the watcher
        // ran before the menu item existed.
        updateSendButtonState()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val itemId = item?.itemId

        return when (itemId) {
            R.id.send -> {
                sendGroupMessage()
                true
            }
            android.R.id.home -> {
                // Up counts as cancel: no result is set, so the caller gets the default cancelled
                // result.
                GRP_post_cancel_pressed(groupInfo!!.name, groupInfo!!.programId).send()
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun sendGroupMessage() {
        // Both subscribe branches hide the loading view again.
        loadingView.show(supportFragmentManager)

        GRP_post_new_message_pressed(groupInfo!!.name, groupInfo!!.programId).send()

        // Message and sender are read at send time; the post runs on the io scheduler and the
        // result is handled on the main thread, where views and dialogs can be touched.
        bindSubscription(viewModel.postMessage(findViewById<EditText>(R.id.message).text.toString(), findViewById<EditText>(R.id.sender).text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ posted ->
                    loadingView.hide()
                    // A false result is handled like an error: the dialog shows and the typed text
                    // stays for another try.
                    if (posted) {
                        // Returning the launch intent lets the caller pass it to isReplyToMessage.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        showPostMessageError()
                    }
                }, { error ->
                    Timber.e(error, "failed to post group message")
                    loadingView.hide()
                    showPostMessageError()
                }))
    }

    var messageLengthWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // setText fires this watcher again with exactly 512 characters, so the second pass
            // only updates the button; pasting 600 characters leaves the first 512.
            if (s.length > MAX_MESSAGE_LENGTH) {
                findViewById<EditText>(R.id.message).setText(s.toString().substring(0, MAX_MESSAGE_LENGTH))
            }

            updateSendButtonState()
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    var usernameLengthWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Same truncation as the message watcher but capped at 20, and the sender has no
            // effect on the send button.
            if (s.length > MAX_USERNAME_LENGTH) {
                findViewById<EditText>(R.id.sender).setText(s.toString().substring(0, MAX_USERNAME_LENGTH))
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    private fun showPostMessageError() {
        AlertDialog.Builder(this)
                .setMessage(R.string.post_group_message_error)
                .setPositiveButton(R.string.post_group_message_alert_ok, null)
                .show()
    }

    private fun updateSendButtonState() {
        // Any non-empty message enables send, including one of only spaces.
        sendMenuItem?.isEnabled = findViewById<EditText>(R.id.message).text.length > 0

        if (sendMenuItem?.isEnabled ?: false) {
            sendMenuItem?.icon?.alpha = 255 // 100%
        } else {
            sendMenuItem?.icon?.alpha = 128 // 50%
        }
    }

    override fun onAuthorizationTokenExpired() {
        // The base class reacts first, then the monitor takes over with this activity as the
        // context.
        super.onAuthorizationTokenExpired()
        authorizationMonitor.onAuthorizationTokenExpired(this)
    }
}
