/*
 * Keeps a paged, merged feed of one group's messages and publishes it as a list of display items.
 * getMessages resets the paging state and loads the newest page, getMoreMessages pages backward
 * from untilLoadTimestamp, and getUpdatedMessages fetches newer messages from sinceLoadTimestamp.
 * Each fetch runs on the io scheduler, adjusts a timestamp, merges the result into the cached
 * messages, and builds header, space and message items. On the main thread the new list replaces
 * messagesList and is emitted through messagesSubject. Only getMessages sets the timestamps, so it
 * must run before the other two loaders.
 */
package com.garbevo.features.group.details.model

import android.content.Context

import com.garbevo.R
import com.garbevo.features.settings.AppSettings
import com.garbevo.server_api.groups.GroupMessagesApi
import com.garbevo.server_api.groups.messages.GroupMessage
import com.garbevo.server_api.groups.messages.MessageMark
import com.garbevo.server_api.groups.messages.MessageType
import com.garbevo.server_api.groups.messages.PostMessageRequest
import com.garbevo.utils.GarbevoDateUtils

import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import org.apache.commons.lang.StringUtils

import retrofit.RetrofitError

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

import timber.log.Timber

class GroupMessagesViewModelImpl @Inject constructor(): GroupMessagesViewModel {

    companion object {
        /**
         * Page size passed as the limit to every fetch; a page shorter than this marks the end of
         * older messages.
         */
        var LOAD_LIMIT = 20
            private set
    }

    @Inject lateinit var api: GroupMessagesApi
    @Inject @Named("group_id") lateinit var groupId: UUID
    @Inject @Named("installation_id") lateinit var installationId: UUID
    @Inject lateinit var context: Context

    /**
     * A BehaviorSubject replays the latest list, so a late subscriber to getMessages still
     * receives the current feed.
     */
    private val messagesSubject: BehaviorSubject<List<Item>> = BehaviorSubject.create()

    private var loadingInProgress = false
    private var noMoreMessages = false
    /**
     * Upper bound for update fetches; it only moves forward.
     */
    private var sinceLoadTimestamp: Long? = null
    /**
     * Lower bound for paging back: the oldest receivedAtLong loaded so far.
     */
    private var untilLoadTimestamp: Long? = null
    /**
     * Raw message cache kept newest first, which getMergedMessages requires; it is replaced after
     * every merge.
     */
    private var messages: ArrayList<GroupMessage> = ArrayList()
    /**
     * Items last emitted; while a page is loading it may end with a LOAD_MORE placeholder.
     */
    private var messagesList: ArrayList<Item> = ArrayList()

    override fun getMessages(): Observable<List<Item>> {
        noMoreMessages = false
        // Both bounds start one second after now. The first page then lowers untilLoadTimestamp to
        // its oldest message.
        untilLoadTimestamp = System.currentTimeMillis() + 1000
        sinceLoadTimestamp = System.currentTimeMillis() + 1000
        val request = GarbevoDateUtils.getServerFormatTimeString(untilLoadTimestamp!!)
        loadingInProgress = true
        // With the cache cleared, the first page merges into an empty list and becomes the whole
        // feed.
        messages.clear()
        getMessages(request, LOAD_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onItemsLoaded(it) },
                        {
                            Timber.e(it, "error while loading messages")
                            loadingInProgress = false
                            // Re-emits the previous list so subscribers still get a value after a
                            // failed first load.
                            messagesSubject.onNext(messagesList)
                        }
                )
        return messagesSubject.asObservable()
    }

    override fun getMoreMessages() {
        if (noMoreMessages) {
            return
        }
        val request = GarbevoDateUtils.getServerFormatTimeString(untilLoadTimestamp!!)
        // Drops an earlier placeholder so that at most one LOAD_MORE item sits at the end.
        if (messagesList.isNotEmpty() && messagesList.last().cardType == CardType.LOAD_MORE) {
            messagesList.removeAt(messagesList.size - 1)
        }
        messagesList.add(Item.newLoadMoreItem("more"))
        messagesSubject.onNext(messagesList)
        loadingInProgress = true
        getMessages(request, LOAD_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onItemsLoaded(it) },
                        {
                            Timber.e(it, "error while loading messages")
                            loadingInProgress = false
                            // On success no explicit removal is needed, because getItems never
                            // adds a LOAD_MORE item.
                            if (messagesList.isNotEmpty() && messagesList.last().cardType == CardType.LOAD_MORE) {
                                messagesList.removeAt(messagesList.size - 1)
                                messagesSubject.onNext(messagesList)
                            }
                        }
                )
    }

    override fun getUpdatedMessages() {
        val request = GarbevoDateUtils.getServerFormatTimeString(sinceLoadTimestamp!!)
        loadingInProgress = true
        getUpdatedMessages(request, LOAD_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onItemsLoaded(it) },
                        { Timber.e(it, "error while loading updated messages") }
                )
    }

    private fun onItemsLoaded(messages: List<Item>) {
        loadingInProgress = false
        // Copies the list so that later placeholder edits never change the list that was passed
        // in.
        this.messagesList = ArrayList(messages)
        messagesSubject.onNext(this.messagesList)
    }

    private fun getMessages(until: String, limit: Int): Observable<List<Item>> {
        return Observable
                .fromCallable { api.getMessagesList(groupId, installationId, until, limit) }
                .map {
                    val time = getEarliestUntilTime(it)
                    // The bound only moves back. For example, a bound of 1000 and a page whose
                    // oldest message is 900 gives 900. An empty page yields Long.MAX_VALUE and
                    // leaves the bound unchanged.
                    if (untilLoadTimestamp ?: Long.MAX_VALUE > time) {
                        untilLoadTimestamp = time
                    }
                    // An empty page also sets this flag, so getMoreMessages stops requesting.
                    if (it.size < limit) {
                        // no more messages on server, so there is no need to perform additional loads
                        noMoreMessages = true
                    }
                    it
                }
                .map { getMergedMessages(it) }
                .map { this.getItems(it) }
    }

    private fun getUpdatedMessages(since: String, limit: Int): Observable<List<Item>> {
        return Observable
                .fromCallable { api.getUpdatedMessages(groupId, installationId, since, limit) }
                .map {
                    val time = getLatestSinceTime(it)
                    // For example, a newest receivedAtLong of 5000 sets the bound to 6000 when it
                    // was below 5000; an empty result gives Long.MIN_VALUE and changes nothing.
                    if (sinceLoadTimestamp ?: Long.MIN_VALUE < time) {
                        sinceLoadTimestamp = time + 1000
                    }
                    it
                }
                .map { getMergedMessages(it) }
                .map { this.getItems(it) }
    }

    private fun getItems(response: List<GroupMessage>): ArrayList<Item> {
        val items: ArrayList<Item> = ArrayList()
        // The header is always the first item, even when there are no messages.
        items.add(Item.newMessageHeaderItem( id("header") ) )
        val space = context.resources.getDimensionPixelSize(R.dimen.group_feed_guideline)
        var lastMessageId: UUID? = null
        for (message in response) {
            // Every message is preceded by a spacer whose id reads like "space-top-<messageId>",
            // so each item keeps a distinct id.
            items.add(Item.newSpaceDataItem(id("space", "top", message.messageId), space))
            if (MessageType.valueById(message.messageType) == MessageType.NURSE_NOTE) {
                items.add(Item.newNurseNoteMessageItem(id(message.messageId), message))
            } else {
                items.add(Item.newMessageItem(id(message.messageId), message))
            }
            lastMessageId = message.messageId
        }
        // A bottom spacer is added only when at least one message exists.
        if (lastMessageId != null) {
            items.add(Item.newSpaceDataItem(id("space", "bottom", lastMessageId), space))
        }
        return items
    }

    /**
     * Joins the keys with "-", e.g. ("space", "bottom", id) gives "space-bottom-" followed by the
     * id.
     */
    private fun id(vararg keys: Any?): String {
        return StringUtils.join(keys, "-")
    }

    override fun postMessage(text: String, sender: String?): Observable<Boolean> {
        val request = PostMessageRequest()
        request.text = text
        request.device_identifier = installationId
        request.sentAt = GarbevoDateUtils.getServerFormatTimeString(System.currentTimeMillis())
        request.messageId = UUID.randomUUID()
        // A blank or missing sender falls back to the default author text, but the stored identity
        // is the stripped value, which may be null.
        var senderName = StringUtils.stripToNull(sender)
        if (senderName == null) {
            senderName = context.getString(R.string.group_message_default_author)
        }
        request.sender = senderName
        AppSettings.setGroupMessageIdentity(context, StringUtils.stripToNull(sender))
        return Observable
                .fromCallable { api.postMessage(groupId, request) }
                .map { it.status / 100 == 2 }
                .onErrorReturn {
                    Timber.e(it, "failed to post message")
                    false
                }
    }

    override fun getSender(): String? {
        return AppSettings.getGroupMessageIdentity(context)
    }

    override fun isLoadingInProgress(): Boolean {
        return loadingInProgress
    }

    override fun flagMessage(messageId: UUID): Observable<Boolean> {
        return Observable
                .fromCallable { api.flagMessage(messageId, installationId, MessageMark.INAPPROPRIATE, "") }
                .map {
                    it.status / 100 == 2
                }
                .onErrorReturn {
                    // A 409 response is treated as a successful flag. Any other error is rethrown
                    // to the subscriber, while a non-2xx response without an error maps to false.
                    if ((it as RetrofitError?)?.response.let { it != null && it.status == 409 }) {
                        return@onErrorReturn true
                    }

                    throw it
                }
    }

    private fun markMessageAsFlagged(message: GroupMessage) {
        message.isSelfFlagged = true
    }

    private fun getLatestSinceTime(messages: List<GroupMessage>): Long {
        // For an empty list the sentinel makes the caller's comparison fail, so the bound stays
        // put.
        return messages.map { m -> m.receivedAtLong }.maxOrNull() ?: Long.MIN_VALUE
    }

    private fun getEarliestUntilTime(messages: List<GroupMessage>): Long {
        return messages.map { m -> m.receivedAtLong }.minOrNull() ?: Long.MAX_VALUE
    }

    // Merges the known and the new messages, newest first; a message present in both is taken from the new list
    private fun getMergedMessages(newMessages: List<GroupMessage>): List<GroupMessage> {
        // Both inputs must be sorted newest first by receivedAtLong, so that the merge keeps that
        // order.
        val mergedMessages = ArrayList<GroupMessage>(messages.size + newMessages.size)
        var index = 0
        var newIndex = 0
        while (index < messages.size && newIndex < newMessages.size) {
            val message = messages[index]
            val newMessage = newMessages[newIndex]
            // The later timestamp goes first, which keeps the result newest first.
            if(message.receivedAtLong > newMessage.receivedAtLong) {
                mergedMessages.add(message)
                index++
            } else if(message.receivedAtLong < newMessage.receivedAtLong) {
                mergedMessages.add(newMessage)
                newIndex++
            } else {
                // On equal time and the same id, the fresh copy replaces the cached one.
                if(message.messageId == newMessage.messageId) {
                    mergedMessages.add(newMessage)
                    index++
                    newIndex++
                } else {
                    // A cached message is kept here only if the new list lacks its id elsewhere;
                    // otherwise the new copy is added later. For example, cached [A@5, B@3] and
                    // new [C@4, B@3] give A, C, then the new B.
                    if (newMessages.none { it.messageId == message.messageId }) {
                        mergedMessages.add(message)
                    }
                    index++
                }
            }
        }

        // Whatever remains of either list is already sorted and older than everything added so
        // far.
        for(i in index until messages.size) {
            mergedMessages.add(messages[i])
        }

        for(i in newIndex until newMessages.size) {
            mergedMessages.add(newMessages[i])
        }
        // Stores the result, so the next page or update merges against it.
        messages = mergedMessages
        return mergedMessages
    }
}
