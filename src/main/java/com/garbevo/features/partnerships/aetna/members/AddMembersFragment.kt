/*
 * Shows the add-members cards in a recycler list and lets a view model drive the screen through
 * three streams. The item list fills the adapter, a boolean flag shows an error snackbar, and the
 * state stream sends functions that run against this fragment as AddMembersFlow. Taps on cards go
 * back through each item's own actions. Injection happens in onCreate, the adapter is built in
 * onViewCreated, and subscriptions start in onActivityCreated, so the adapter exists before any
 * data arrives.
 */
package com.garbevo.features.partnerships.aetna.members

import android.app.Activity
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garbevo.R
import com.garbevo.analytics.sdk.KEvent
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.dagger.GarbevoGraph
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_list.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class AddMembersFragment : FragmentScreen(), ItemActionListener, AddMembersFlow {

    companion object {
        fun newInstance() = AddMembersFragment()
    }

    @Inject
    lateinit var viewModel: AddMembersViewModel

    private lateinit var graph: GarbevoGraph
    private lateinit var adapter: AddMembersAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The graph is kept in a field because the adapter also needs it in onViewCreated.
        graph = GarbevoApplication.get(context).graph()
        graph.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = AddMembersAdapter(context!!, graph, this)

        recycler.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each stream does its work on the io scheduler and delivers on the main thread, so the
        // adapter and snackbar are only touched on the UI thread.
        bindSubscription(viewModel.getItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    adapter.setData(it)
                }, {
                    Timber.e(it, "error while getting add members items")
                }))

        bindSubscription(viewModel.checkData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only true shows the error; false emissions are ignored.
                    if (it) {
                        Snackbar.make(view!!, R.string.join_flow_register_student_error, Snackbar.LENGTH_SHORT).show()
                    }
                })

        bindSubscription(viewModel.getState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it.invoke(this) }, {
                    Timber.e(it, "error while listening for state")
                }))
    }

    override fun setupActionBar() {}

    override fun onItemRemoved(item: Item) {
        // The item carries its own action, and the fragment passes itself so the action can call
        // back into the flow methods.
        item.deleteAction.invoke(this, item)
    }

    override fun onItemChanged(item: Item) {
        item.changeAction.invoke(this, item)
    }

    override fun onItemInvoked(item: Item) {
        item.invokeAction.invoke(this, item)
    }

    override fun isValid(valid: Boolean) {
        // Submit card state: 1 while the form is invalid, 0 once it is valid
        setSubmitButtonState(if (!valid) 1 else 0)
    }

    override fun onProfilesCreated() {
        // The result is set to RESULT_OK only here; skipping finishes without setting a result.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onSkipProfileCreation() {
        activity?.finish()
    }

    override fun logEvent(event: KEvent) {
        event.send()
    }

    /**
     * Scans every adapter item and updates each SUBMIT card one at a time; if there is no such
     * card, nothing changes.
     */
    private fun setSubmitButtonState(state: Int) {
        adapter.onEachIndexed { i, item ->
            if (item.cardType == CardType.SUBMIT) {
                item.what = state
                adapter.notifyItemChanged(i)
            }
        }
    }
}
