package com.garbevo.features.group.details.nurse_note.model

import android.content.Context
import com.garbevo.R
import com.garbevo.features.group.details.model.GroupFeedUtils
import com.garbevo.features.group.details.nurse_note.model.CardType.*
import com.garbevo.features.group.details.nurse_note.model.NurseNoteOperation.*
import com.garbevo.server_api.groups.GroupMessagesApi
import com.garbevo.server_api.groups.GroupsApi
import com.garbevo.server_api.groups.join.Role
import com.garbevo.server_api.groups.messages.GroupMessage
import com.garbevo.server_api.groups.messages.PostMessageRequest
import com.garbevo.utils.Installation
import com.garbevo.utils.GarbevoDateUtils
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import org.apache.commons.lang.StringUtils
import retrofit.RetrofitError
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.exceptions.Exceptions
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import timber.log.Timber

/**
 * Loads a group note and the group's roles, exposes them as list items, and pushes loading,
 * validity, save, delete and error events to a NurseNoteHandler through stateSubject.
 */
class NurseNoteViewModelImpl @Inject constructor() : NurseNoteViewModel {
    @Inject lateinit var context: Context
    @field:[Inject Named("group_id")] @JvmField var groupId: UUID? = null
    @field:[Inject Named("installation_id")] @JvmField var deviceId: UUID? = null

    @Inject lateinit var groupApi: GroupsApi
    @Inject lateinit var groupMessagesApi: GroupMessagesApi

    /**
     * Name set through setNurseName; senderName(...) uses it only when the loaded message has no
     * sender.
     */
    private var senderName: String? = null
    /**
     * Null means a new note is being written; otherwise it holds the UUID string of the note being
     * edited.
     */
    private var messageId: String? = null
    private var groupRoles: List<Role> = emptyList()
    private var groupMessage: GroupMessage? = null

    /**
     * Each event is a lambda applied to the handler; as a PublishSubject it does not replay, so a
     * handler subscribing late misses earlier loading or error events.
     */
    private val stateSubject: PublishSubject<(NurseNoteHandler) -> Unit> = PublishSubject.create()
    /**
     * A BehaviorSubject replays the last item list, so a subscriber that arrives after loading
     * still gets it.
     */
    private val itemsSubject: BehaviorSubject<List<Item>> = BehaviorSubject.create()


    override fun setNurseName(name: String?) {
        senderName = name
    }

    override fun getItems(messageId: String?): Observable<List<Item>> {
        // Must be stored before getMessage() runs, because getMessage() reads the field to choose
        // between fetching and creating an empty message.
        this.messageId = messageId

        stateSubject.onNext { it.onLoading(true, LOAD) }

        // Each source emits once, so the combiner runs once, after both the message and the roles
        // have arrived; a failure in either goes to the error handler below.
        Observable.combineLatest(getMessage(), getRoles(), { message, roles ->

            groupMessage = message
            groupRoles = roles
            // Runs after groupMessage is assigned; before that, isValid() always returns false.
            stateSubject.onNext { it.isValid(isValid()) }

            // No tags, or only the "all" tag, means the note targets every role
            if (message.tags == null || message.tags.isEmpty() || (message.tags.size == 1 && message.tags.first().id == "all")) {
                // With roles [r1, r2, r3] and tags [all], the tags become a new list of those
                // three roles, so every TAG item starts out selected.
                message.tags = ArrayList(roles)
            }

            mutableListOf<Item>().apply {

                add(Item(HEADER, message, what = R.string.nurse_note_edit_header_label))
                add(Item(TEXT_INPUT, message, onEdit = { stateSubject.onNext { it.isValid(isValid()) }}))
                add(Item(SEPARATOR, message))
                add(Item(HEADER, message, what = R.string.nurse_note_header_grades))

                // Adds one TAG item per role and passes the role's index as `what`.
                roles.forEachIndexed { i, _ ->
                    add(Item(TAG, message, roles = roles, what = i, onEdit = { stateSubject.onNext { it.isValid(isValid()) }}))
                }

                add(Item(TEXT, message, what = R.string.nurse_note_notification_notice))

                // Only an existing note gets the delete button and the spacing around it.
                if (messageId != null) {
                    // Both SPACE items would otherwise share a type and resource, so explicit ids
                    // ending in "top" and "bottom" keep them distinct.
                    add(Item(SPACE, message, id = Item.id(SPACE, R.string.nurse_note_delete, "top"), what = context.resources.getDimensionPixelSize(R.dimen.design_spacing_1x)))
                    add(Item(BUTTON, message, what = R.string.nurse_note_delete, onEdit = { delete() }))
                    add(Item(SPACE, message, id = Item.id(SPACE, R.string.nurse_note_delete, "bottom"), what = context.resources.getDimensionPixelSize(R.dimen.design_spacing_1_25x)))
                }
            }
        }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    itemsSubject.onNext(items)
                    stateSubject.onNext { it.onLoading(false, LOAD) }
                }, { ex ->
                    Timber.e(ex, "failed to load message")
                    stateSubject.onNext {
                        it.onLoading(false, LOAD)
                        it.onError(ex, LOAD)
                    }
                })

        // Returns the subject right away while loading continues in the background; the
        // subscription above is not kept, so it cannot be cancelled from here.
        return itemsSubject
    }

    override fun getState(): Observable<(NurseNoteHandler) -> Unit> = stateSubject

    /**
     * Valid only once a message is loaded, with at least one tag and non-blank text.
     */
    override fun isValid(): Boolean {
        groupMessage?.let {
            if (it.tags == null || it.tags.isEmpty()) {
                return false
            }
            if (it.text.isNullOrBlank()) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Joins the keys with hyphens, so id("a", 1) gives "a-1".
     */
    internal fun id(vararg keys: Any): String = StringUtils.join(keys, "-")

    private fun getMessage(): Observable<GroupMessage> {
        return (if (messageId != null) Observable.fromCallable { groupMessagesApi.getMessage(UUID.fromString(messageId)) }
        else Observable.just(GroupMessage()))
    }

    private fun getRoles(): Observable<List<Role>> {
        return Observable.fromCallable { groupApi.getGroupRoles(groupId, "nurse_note") }
    }

    /**
     * Builds the request from the current state of groupMessage, including edits made through the
     * items.
     */
    override fun save() {
        val request = PostMessageRequest().apply {
            text = groupMessage?.text
            device_identifier = deviceId
            sender = senderName(groupMessage)
            tags = groupMessage?.tags?.map { it.id }
            // Inside apply, a bare messageId means the request's property, so the qualifier is
            // needed to read the view model's field. An edit keeps its id, while a new note gets
            // the current time and a random UUID.
            if (this@NurseNoteViewModelImpl.messageId != null) {
                messageId = UUID.fromString(this@NurseNoteViewModelImpl.messageId)
            } else {
                sentAt = GarbevoDateUtils.getServerFormatTimeString(System.currentTimeMillis())
                messageId = UUID.randomUUID()
            }
        }

        stateSubject.onNext { it.onLoading(true, SAVE) }

        // Here messageId is the field again, so a loaded note is edited and a new one is posted to
        // the group.
        Observable.fromCallable { if (messageId != null) groupMessagesApi.editMessage(messageId, request) else groupMessagesApi.postMessage(groupId, request) }
                .map {
                    // A 2xx status maps to true; any other status becomes a RetrofitError, so
                    // success is never false here.
                    is2XXDomainCode(it.status).apply {
                        if (!this) throw Exceptions.propagate(RetrofitError.httpError(it.url, it, null, null))
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    stateSubject.onNext {
                        it.onLoading(false, SAVE)
                        // Reports whether this was an edit, the text, and the grades computed from
                        // the selected tags and the loaded roles.
                        it.onSaved(success, messageId != null, groupMessage?.text, GroupFeedUtils.getGradesAffected(groupMessage?.tags, groupRoles))
                    }
                }, { ex ->
                    stateSubject.onNext {
                        it.onLoading(false, SAVE)
                        it.onError(ex, SAVE)
                        // After the error, the handler also gets onSaved(false) with an empty
                        // grade array.
                        it.onSaved(false, messageId != null, groupMessage?.text, emptyArray())
                    }
                })
    }

    /**
     * Keeps an existing sender; otherwise uses the nurse name with the prefix added, or null when
     * no name or an empty name was set.
     */
    private fun senderName(message: GroupMessage?) = message?.sender ?: senderName?.let { if (!it.isEmpty()) context.prependedNurseName(it) else null }

    // Adds the default nurse label unless the name already starts with it
    private fun Context.prependedNurseName(senderName: String): String {
        val prefix = resources.getString(R.string.group_feed_nurse_sender_default)
        // The prefix check ignores case, so a name already starting with the default label is not
        // prefixed twice.
        return if (senderName.startsWith(prefix, true)) senderName else resources.getString(R.string.group_feed_nurse_sender, senderName)
    }

    /**
     * Integer division puts 200 to 299 in the 2xx class: 204 / 100 = 2, while 404 / 100 = 4.
     */
    private fun is2XXDomainCode(code: Int) = code / 100 == 2

    override fun delete() {
        stateSubject.onNext { it.onLoading(true, DELETE) }

        // Sends the field messageId together with the UUID from Installation.getUuid(context), not
        // the injected deviceId.
        Observable.fromCallable { groupMessagesApi.deleteMessage(messageId, Installation.getUuid(context)) }
                .map { resp ->
                    is2XXDomainCode(resp.status).apply {
                        if (!this) throw Exceptions.propagate(RetrofitError.httpError(resp.url, resp, null, null))
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    stateSubject.onNext {
                        it.onLoading(false, DELETE)
                        // Only reached with true, because any status other than 2xx throws in the
                        // map step and goes to the error branch.
                        it.onDeleted(success)
                    }
                }, { ex ->
                    stateSubject.onNext {
                        it.onLoading(false, DELETE)
                        it.onError(ex, DELETE)
                    }
                })

    }
}
