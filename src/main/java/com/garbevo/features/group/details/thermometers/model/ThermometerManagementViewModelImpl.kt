/*
 * Loads a group's thermometer delivery list on an IO thread, flattens it into tag, student and
 * separator items, and tracks which students are selected. Loading, completion, errors and whether
 * any student is selected reach the view as OperationHandler lambdas on the stream from state().
 * getItems hands back a subject that replays the latest list, and the first built list is cached.
 * sendConfirmation posts the selected students' order ids and emits true only for a 2xx status.
 */
package com.garbevo.features.group.details.thermometers.model

import com.garbevo.server_api.groups.GroupsApi
import retrofit.RetrofitError
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.exceptions.Exceptions
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import timber.log.Timber
import org.apache.commons.lang.StringUtils
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

class ThermometerManagementViewModelImpl @Inject constructor() : ThermometerManagementViewModel {
    /**
     * Each event is a lambda run against the subscriber's handler; as a PublishSubject it drops
     * events sent before state() is subscribed.
     */
    private val actionsSubject: PublishSubject<OperationHandler.() -> Unit> = PublishSubject.create()
    @Inject @Named(value = "group_id") lateinit var groupId: UUID
    @Inject lateinit var groupsApi: GroupsApi
    val selectedSudents: MutableList<Student> = mutableListOf()
    /**
     * Replays the most recent list to any later subscriber.
     */
    private val itemsSubject = BehaviorSubject.create<List<Item>>()
    /**
     * Once set, fetchItems returns this list without calling the API again.
     */
    var cachedItems: List<Item>? = null

    override fun getItems(): Observable<List<Item>> {
        // Sent before the fetch starts so the view can show loading at once.
        actionsSubject.onNext { onLoading(Operation.LOAD) }

        Observable.fromCallable { fetchItems() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            itemsSubject.onNext(it)
                            actionsSubject.onNext { onCompleted(Operation.LOAD) }
                            // Selection may already be non-empty from earlier toggles, so validity
                            // is re-reported after each load.
                            actionsSubject.onNext { isValid(selectedSudents.isNotEmpty()) }
                        },
                        {
                            actionsSubject.onNext { onError(it, Operation.LOAD, null) }
                            Timber.e(it, "failed to get items")
                        }
                )

        // Returned immediately; the list arrives later, and load errors go only to the state
        // stream.
        return itemsSubject
    }

    override fun getSelectedStudents(): List<Student> {
        return selectedSudents
    }

    private fun fetchItems(): List<Item> {
        cachedItems?.let {
            return it
        }

        val items = mutableListOf<Item>()

        val deliveryList = groupsApi.getThermDeliveryList(groupId)
        @Suppress("LoopToCallChain")
        for (i in deliveryList.indices) {
            items.add(Item(CardType.TAG, text = deliveryList[i].tag))
            deliveryList[i].students.forEach { student ->
                items.add(Item(
                        CardType.STUDENT,
                        student,
                        isSelected = selectedSudents.contains(student),
                        onSelectChanged = { item, selected -> onSelectChanged(item, selected) }
                ))
            }
            // Separators go only between groups: with three entries they follow indices 0 and 1,
            // not 2.
            if (i != deliveryList.size - 1) {
                // A random id keeps each separator distinct from the others.
                items.add(Item(CardType.SEPARATOR,
                        id = UUID.randomUUID().toString()))
            }
        }

        cachedItems = items
        return items
    }



    private fun onSelectChanged(item: Item, selected: Boolean) {
        if (item.student == null) return
        if (selected) {
            selectedSudents.add(item.student)
        } else {
            selectedSudents.remove(item.student)
        }
        // Re-evaluated on every toggle, so deselecting the last student reports invalid.
        actionsSubject.onNext { isValid(selectedSudents.isNotEmpty()) }
    }

    override fun assignThermometers(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun state(): Observable<OperationHandler.() -> Unit> {
        return actionsSubject
    }

    override fun sendConfirmation(groupId: UUID, message: String?): Observable<Boolean> {
        val responseSubject = PublishSubject.create<Boolean>()

        actionsSubject.onNext { onLoading(Operation.SEND) }
        Observable.fromCallable {
            val selectedIds = selectedSudents.map { it.order_id }
            groupsApi.sendThermConfirmation(groupId, ThermometerConfirmationRequest(message, selectedIds, true))
        }
                .map {
                    // Integer division picks the class: 204 / 100 is 2, so true; 404 / 100 is 4,
                    // so it throws and the error callback runs.
                    if (it.status / 100 == 2) {
                        true
                    } else {
                        throw Exceptions.propagate(RetrofitError.httpError(it.url, it, null, null))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            actionsSubject.onNext { onCompleted(Operation.SEND) }
                            responseSubject.onNext(it)
                        },
                        {
                            // The message is passed along so the handler can retry with the same
                            // text.
                            actionsSubject.onNext { onError(it, Operation.SEND, message) }
                        }
                )
        // Emits only on success, and callers must subscribe before the main-thread callback runs
        // or the result is lost.
        return responseSubject
    }

    internal fun id(vararg keys: Any): String {
        // Joins the keys with dashes, so id("a", 1) yields "a-1".
        return StringUtils.join(keys, "-")
    }
}
