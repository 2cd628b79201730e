/*
 * Shows a list of care options for a brand and turns each tapped option into an action plus two
 * analytics events. newInstance stores the brand key in the arguments. onCreate injects the view
 * model. onViewCreated attaches an adapter that reports taps back to this fragment.
 * onActivityCreated loads items for the brand into that adapter. Each click handler either opens
 * the care center, opens an external app or its store page, or opens the dialer, and then sends
 * both a FAB_options_response and a MasterEvent.
 */
package com.garbevo.features.partnerships.fab

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.FABOptionChosen
import com.garbevo.analytics.sdk.generated.FAB_options_response
import com.garbevo.analytics.sdk.generated.FAB_options_screen
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.dagger.GarbevoGraph
import com.garbevo.data.entries.MasterEvent
import com.garbevo.features.conversation_model.model.BrandType
import com.garbevo.features.urgent_care.CareCenterActivity

import javax.inject.Inject

import timber.log.Timber

class PartnersFragment : FragmentScreen(), PartnersListener {

    /**
     * Filled by graph.inject in onCreate and first used in onActivityCreated.
     */
    @Inject lateinit var viewModel: PartnersViewModel
    private val numberBrightHorizons = "800-555-0101"
    private val nurseNumberNielsen = "800.555.0102"
    private val nurseNumberAetna = "1-800-555-0103"
    private val nurseNumberOchsner = "1-800-555-0104"
    private val teladocPackageName = "com.teladoc.members"
    private lateinit var graph: GarbevoGraph
    /**
     * Created in onViewCreated; the subscription in onActivityCreated writes to it, so
     * onViewCreated must already have run.
     */
    private lateinit var adapter: PartnersAdapter

    override fun setupActionBar() {
        // will not be used
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_aetna_services, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any use of viewModel; the cast requires the application's graph to be a
        // GarbevoGraph.
        graph = GarbevoApplication.get(context).graph() as GarbevoGraph
        graph.inject(this)

        MasterEvent.Builder().event("MASTER_care_options_screen").send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment is passed as the PartnersListener, so item taps come back to the
        // on…Clicked methods below.
        adapter = PartnersAdapter(context!!, graph, this)

        val recycler = getView()!!.findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter

        FAB_options_screen().send()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the fragment was not built through newInstance, the id is null; getItems accepts a
        // nullable brand.
        val type = BrandType.brandForId(arguments?.getString(KEY_IS_AETNA))

        // Each emitted list replaces the adapter data, and errors are only logged, leaving the
        // list as it was.
        bindSubscription(viewModel.getItems(type).subscribe({
            adapter.setData(it)
        }, {
            Timber.e(it, "error while getting aetna services items")
        }))
    }

    override fun onFindCareClicked() {
        val activity = activity
        // With no attached activity, nothing opens, but both analytics events are still sent.
        activity?.let { CareCenterActivity.start(it) }

        FAB_options_response(FABOptionChosen.urgent_care).send()
        MasterEvent.Builder().event("MASTER_care_options_screen_responded").put("response", "find_urgent_care").send()
    }

    override fun onGetStartedClicked() {
        // Null when the package is not installed or the fragment has no context.
        val launchIntent = context?.packageManager?.getLaunchIntentForPackage(teladocPackageName)
        if (launchIntent != null) {
            startActivity(launchIntent)
        } else {
            // Falls back to the store page for the same package id.
            startActivity(Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + teladocPackageName)))
        }
        FAB_options_response(FABOptionChosen.teladoc).send()
        MasterEvent.Builder().event("MASTER_care_options_screen_responded").put("response", "call_teladoc").send()
    }

    override fun onCallNurseClicked(actionType: ActionType) {
        val phoneNumber = when (actionType) {
            ActionType.CALL_NURSE_OCHSNER -> nurseNumberOchsner
            ActionType.CALL_NURSE_AETNA -> nurseNumberAetna
            ActionType.CALL_NURSE_NIELSEN -> nurseNumberNielsen
            ActionType.CALL_BRIGHT_HORIZONS -> numberBrightHorizons
            else -> ""
        }
        // ACTION_DIAL only prefills the dialer and places no call, so no call permission is
        // needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))

        // This event always records the nurse option; only the MasterEvent response below tells
        // one action type apart.
        FAB_options_response(FABOptionChosen.nurse).send()

        val responseType = when (actionType) {
            ActionType.CALL_BRIGHT_HORIZONS -> "call_bright_horizons"
            else -> "call_nurse"
        }
        MasterEvent.Builder().event("MASTER_care_options_screen_responded").put("response", responseType).send()
    }

    companion object {

        /**
         * Key that newInstance writes and onActivityCreated reads.
         */
        private const val KEY_IS_AETNA = "Partners.key"

        /**
         * Passes the brand through arguments, which the framework keeps when it recreates the
         * fragment.
         */
        fun newInstance(brandType: BrandType): PartnersFragment {
            val fragment = PartnersFragment()
            val args = Bundle()
            args.putString(KEY_IS_AETNA, brandType.key)
            fragment.arguments = args
            return fragment
        }
    }
}
