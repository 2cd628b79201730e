/*
 * Shows one screen of a fever triage wizard. It reads the profile id, reading id and screen type
 * from its arguments and gets its view model injected from the application graph. It then fills
 * two recycler lists from the view model's item stream. The top list shows every item. The
 * children of the first BUTTON_GROUP item go to the bottom list inside the button layout, which is
 * hidden when no such item exists. The order of lifecycle calls matters: onCreate sets the graph
 * before onViewCreated builds the adapters, and onActivityCreated subscribes only after they
 * exist.
 */
package com.garbevo.features.illness_history.fever_triage

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.dagger.GarbevoGraph
import com.garbevo.features.illness_history.fever_triage.model.CardType
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageWizard
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageWizardAdapter
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageWizardListener
import com.garbevo.features.illness_history.fever_triage.model.FragmentType
import com.garbevo.features.illness_history.fever_triage.model.Item

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class FeverTriageWizardFragment : FragmentScreen(), FeverTriageWizardListener {

    companion object {

        /**
         * The argument keys written here must match the ones read back in onResume, onPause,
         * setupActionBar and onActivityCreated, or those reads find nothing.
         */
        fun newInstance(profileId: Long, readingId: Long, type: FragmentType): FeverTriageWizardFragment {
            val args = Bundle()
            args.putLong("profile_id", profileId)
            args.putLong("reading_id", readingId)
            args.putSerializable("fragment_type", type)

            val fragment = FeverTriageWizardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var viewModel: FeverTriageViewModel


    private lateinit var adapter: FeverTriageWizardAdapter
    private lateinit var bottomAdapter: FeverTriageWizardAdapter
    private lateinit var graph: GarbevoGraph


    /**
     * Gives the host activity only when it is a FeverTriageWizardActivity, otherwise null; the
     * many wizard!! calls below throw in that case.
     */
    private val wizard: FeverTriageWizard?
        get() {
            val activity = activity
            return if (activity is FeverTriageWizardActivity) activity else null
        }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_fever_triage_wizard, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The graph is kept in a field because both adapters take it in onViewCreated, which runs
        // after this.
        graph = GarbevoApplication.get(context).graph() as GarbevoGraph
        graph.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters get this fragment as their listener, so clicks in either list reach
        // onButtonClicked.
        adapter = FeverTriageWizardAdapter(context!!, graph, this)
        bottomAdapter = FeverTriageWizardAdapter(context!!, graph, this)

        requireView().findViewById<RecyclerView>(R.id.recycler)!!.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.bottomRecycler)!!.adapter = bottomAdapter
    }

    override fun onResume() {
        super.onResume()

        val fragmentType = arguments!!.getSerializable("fragment_type") as FragmentType
        val profileId = arguments!!.getLong("profile_id")

        // The shown event is also logged from the item stream when loading ends, so one visit can
        // log it more than once.
        viewModel.logWizScreenShownEvent(wizard!!, fragmentType, profileId)
    }

    override fun onPause() {
        super.onPause()

        val fragmentType = arguments!!.getSerializable("fragment_type") as FragmentType

        viewModel.logWizScreenClosedEvent(wizard!!, fragmentType)
    }

    override fun setupActionBar() {
        val fragmentType = arguments!!.getSerializable("fragment_type") as FragmentType
        val profileId = arguments!!.getLong("profile_id")

        actionBarActivity?.setActionBarTitle(viewModel.getTitle(fragmentType, profileId))
        actionBarActivity?.toolbarAsActionbar?.setDisplayHomeAsUpEnabled(viewModel.isWizardClosable(fragmentType))
        actionBarActivity?.toolbarAsActionbar?.setHomeAsUpIndicator(viewModel.getToolbarHomeIndicator(fragmentType))
        actionBarActivity?.toolbar?.setBackgroundColor(ContextCompat.getColor(context!!, viewModel.getToolbarColorId(fragmentType)))
        activity?.window?.statusBarColor = ContextCompat.getColor(context!!, viewModel.getStatusBarColorId(fragmentType))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val profileId = arguments!!.getLong("profile_id")
        val readingId = arguments!!.getLong("reading_id")
        val fragmentType = arguments!!.getSerializable("fragment_type") as FragmentType

        // Each emission replaces the top list, recomputes the button group and replays both layout
        // animations. A non-null title overrides the action bar title, loading disables user
        // input, and a non-null error closes the wizard. Results are observed on the main thread
        // because the callback touches views.
        bindSubscription(viewModel.getItems(fragmentType, profileId, readingId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    val items = data.items
                    val title = data.title

                    if (items != null) {
                        adapter.setData(items)
                        // For items [TEXT, BUTTON_GROUP with 2 children], the bottom list gets
                        // those 2 children and the button layout is shown. With no BUTTON_GROUP,
                        // the layout is hidden but bottomAdapter keeps its earlier data.
                        val buttonGroup = items.firstOrNull { it.cardType == CardType.BUTTON_GROUP }
                        updateButtonGroupState(buttonGroup)
                        runLayoutAnimation(requireView().findViewById(R.id.recycler)!!, R.anim.triage_layout_anim)
                        runLayoutAnimation(requireView().findViewById(R.id.bottomRecycler)!!, R.anim.triage_bottom_layout_anim)

                        if (!data.isLoading) {
                            viewModel.logWizScreenShownEvent(wizard!!, fragmentType, profileId)
                        }
                    }

                    if (title != null) {
                        actionBarActivity?.setActionBarTitle(title.toString())
                    }

                    // Input stays disabled until an emission arrives with isLoading false, or
                    // until the stream fails.
                    wizard?.setUserInteractionEnabled(!data.isLoading)

                    if (data.error != null) {
                        viewModel.close(wizard!!, fragmentType)
                    }
                }, { e ->
                    Timber.e(e, "error while updating fever triage items")

                    // After a stream failure the wizard is closed and input is turned back on, so
                    // a failure that follows a loading emission does not leave the screen locked.
                    viewModel.close(wizard!!, fragmentType)
                    wizard?.setUserInteractionEnabled(true)
                }))
    }

    /**
     * The animation is set before notifying the adapter and then scheduled, so it plays on the
     * next layout of the refreshed children.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView, animationId: Int) {
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(recyclerView.context, animationId)
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    private fun updateButtonGroupState(item: Item?) {
        if (item != null) {
            bottomAdapter.setData(item.childItems)
            requireView().findViewById<LinearLayout>(R.id.buttonLayout)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.buttonLayout)!!.visibility = View.GONE
        }
    }

    override fun onButtonClicked(item: Item?) {
        // A null item or a null action does nothing. The action gets the wizard even when it is
        // null.
        item?.action?.invoke(wizard, item)
    }

    /**
     * Re-renders the data the adapter already holds and rebuilds the button group from it, without
     * waiting for a new emission.
     */
    fun refresh() {
        adapter.notifyDataSetChanged()
        val buttonGroup = adapter.items.firstOrNull { it.cardType == CardType.BUTTON_GROUP }
        updateButtonGroupState(buttonGroup)
    }
}
