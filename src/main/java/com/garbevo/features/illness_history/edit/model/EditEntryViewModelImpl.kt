/*
 * Shared base for edit view models. Subclasses build Items from an entry, save it, delete it and
 * report whether it can be deleted or has changed. This class wraps those calls in Rx streams and
 * keeps the subjects the screen observes. Reading items runs getSuggestions and entryToItems on an
 * io thread and hands the list to the main thread through a subject. Each edit call reruns the
 * delete and change checks on the caller's thread. The injected fields must be set before any
 * member here is used.
 */
package com.garbevo.features.illness_history.edit.model

import android.content.Context
import android.text.TextUtils

import com.garbevo.data.DataStore
import com.garbevo.features.illness_history.new_event.Type
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.keventics.Kevent
import com.garbevo.keventics.KeventType

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Named

import kotlin.jvm.JvmField

import org.apache.commons.lang.StringUtils

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

import timber.log.Timber

abstract class EditEntryViewModelImpl :  EditEntryViewModel {
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var context: Context
    @Inject lateinit var editType: Type

    @JvmField @Inject @field:Named("entry_id") var entryId: Long? = null
    @JvmField @Inject @field:Named("profile_id") var profileId: Long? = null

    /**
     * A PublishSubject replays nothing, so a subscriber only sees lists emitted after it attaches.
     */
    private val itemsSubject = PublishSubject.create<List<Item>>()
    /**
     * Starts at true, so changed is reported before any check has run. It holds the result of
     * hasEntryChanged and is fed by both isChanged and onEdit.
     */
    private val isValidSubject = BehaviorSubject.create<Boolean>(true)
    /**
     * Also starts at true; only onEdit updates it.
     */
    private val isDeletableSubject = BehaviorSubject.create<Boolean>(true)

    abstract fun entryToItems(
        items: MutableList<Item>,
        suggestions: Map<CardType, Array<String>>? = null
    )
    abstract fun saveEntry(): Long
    abstract fun deleteEntry(): Long
    abstract fun canBeDeleted(): Boolean
    abstract fun hasEntryChanged(): Boolean

    abstract val calendar: Calendar
    /**
     * Joined into the data_changed parameter of saveEvent.
     */
    abstract val diffsEntry: HashSet<String>
    abstract val entryType: String

    /**
     * By default there are no suggestions, so entryToItems receives an empty map.
     */
    protected open fun getSuggestions(): Observable<Map<CardType, Array<String>>> {
        return Observable.just(emptyMap())
    }

    override val items: Observable<List<Item>>
        get() {
            // Every read of items starts a new load, but it returns the same subject each time, so
            // subscribers from earlier reads also get the new list.
            getSuggestions()
                    .map { map ->
                        ArrayList<Item>().apply { entryToItems(this, map) }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { itemsSubject.onNext(it) },
                            { itemsSubject.onError(it) })

            return itemsSubject
        }

    override fun save(): Observable<Long> {
        // fromCallable defers saveEntry until subscription and sets no scheduler. The work runs on
        // the subscribing thread unless the caller adds subscribeOn.
        return Observable.fromCallable { saveEntry() }
    }

    override fun delete(): Observable<Long> {
        return Observable.fromCallable { deleteEntry() }
    }

    override val isChanged: Observable<Boolean>
        get() {
            // Runs the check on io and posts the result on main. Errors are only logged, so the
            // last value stays in the subject.
            Observable.fromCallable { this.hasEntryChanged() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isValidSubject.onNext(it) },
                    { Timber.e(it, "Error while checking if entry is valid!") }
                )
            return isValidSubject
        }

    override val isDeletable: Observable<Boolean>
        get() = isDeletableSubject

    /**
     * Both subjects emit on every call, even when the value is the same as before.
     */
    private fun onEdit() {
        isDeletableSubject.onNext(canBeDeleted())
        isValidSubject.onNext(hasEntryChanged())
    }


    /**
     * Every overload here ignores its arguments and only refreshes the flags. An override that
     * stores the value must call super afterwards, or the flags will not reflect the change.
     */
    override fun edit(item: Item?) {
        onEdit()
    }

    override fun edit(type: CardType, value: String?) {
        onEdit()
    }

    override fun edit(type: CardType, value: Long?) {
        onEdit()
    }

    override fun edit(type: CardType, value: Float?) {
        onEdit()
    }

    override fun edit(type: CardType, calendar: Calendar?) {
        onEdit()
    }

    internal fun addDateTime(calendar: Calendar, items: MutableList<Item>) {
        items.add(Item(cardType = CardType.DATE_TIME, timestamp = calendar))
    }

    /**
     * Adds one item per active profile, built by the caller's factory and kept in dataStore order,
     * then a trailing ADD_PROFILE card.
     */
    internal fun addProfileItems(items: MutableList<Item>, newProfileItem: (UserProfileV2) -> Item) {
        items
                .addAll(dataStore.activeProfiles.map { newProfileItem(it) }
                )
        items
                .add(Item(cardType = CardType.ADD_PROFILE))
    }

    override val saveEvent: Kevent
        get() {
            // For example, diffsEntry holding "Date" and "Entry" gives "date,entry" or
            // "entry,date", because HashSet iteration order is not fixed.
            val dataChanged = TextUtils.join(",", diffsEntry).toLowerCase()
            return Kevent.builder()
                .setName("HIST_edit_entry_save_pressed")
                .setType(KeventType.UserPreference)
                .addParam("data_changed", dataChanged)
                .addParam("entry_type", entryType)
                .build()
        }

    /**
     * Joins the keys with hyphens, so id("fever", 3) gives "fever-3".
     */
    internal fun id(vararg keys: Any): String = StringUtils.join(keys, "-")

    /**
     * Neither create nor destroy does any work here; subclasses may override them.
     */
    override fun create() { /* no-op */ }

    override fun destroy() { /* no-op */ }
}
