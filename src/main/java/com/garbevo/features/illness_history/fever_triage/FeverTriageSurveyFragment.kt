/*
 * Shows one step of the fever triage wizard as a dialog, listing that step's items and passing
 * item button clicks to their actions. The profile id, reading id and step type come from the
 * arguments set by newInstance. Injection happens in onCreate, the adapter is built in
 * onViewCreated, and the item subscription opens in onActivityCreated and is dropped in
 * onDestroyView. Shown and closed events are logged against the host activity on resume and pause,
 * and dismissing the dialog finishes that activity.
 */
package com.garbevo.features.illness_history.fever_triage

import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.garbevo.R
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
import kotlinx.android.synthetic.main.fragment_fever_triage_survey.*
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class FeverTriageSurveyFragment : DialogFragment(), FeverTriageWizardListener {

    @Inject
    lateinit var viewModel: FeverTriageViewModel

    private lateinit var adapter: FeverTriageWizardAdapter
    private lateinit var graph: GarbevoGraph
    private var compSub: CompositeSubscription? = null

    /**
     * Null when the host activity is not a FeverTriageWizardActivity; the lifecycle methods below
     * force it with !!, so this fragment must be hosted by one.
     */
    private val wizard: FeverTriageWizard?
        get() = activity as? FeverTriageWizardActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested before the layout is inflated, and color 0 is a fully
        // transparent background, so only the inflated layout shows.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        return inflater.inflate(R.layout.fragment_fever_triage_survey, container, false)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Closing the dialog in any way ends the whole host activity.
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting here fills viewModel before onResume and onActivityCreated use it, and the
        // graph is kept for the adapter.
        graph = GarbevoApplication.get(context).graph()
        graph.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this as the listener routes item button clicks to onButtonClicked.
        adapter = FeverTriageWizardAdapter(context!!, graph, this)
        recycler.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // A missing arguments bundle throws here, so the fragment must be made through
        // newInstance.
        val type = arguments!!.getSerializable("fragment_type") as FragmentType
        val profileId = arguments!!.getLong("profile_id")
        viewModel.logWizScreenShownEvent(wizard!!, type, profileId)
    }

    override fun onPause() {
        super.onPause()
        val type = arguments!!.getSerializable("fragment_type") as FragmentType
        viewModel.logWizScreenClosedEvent(wizard!!, type)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compSub?.unsubscribe()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A container unsubscribed by onDestroyView would unsubscribe anything added to it, so a
        // fresh one is made when the view is rebuilt.
        if (compSub == null || compSub!!.isUnsubscribed) {
            compSub = CompositeSubscription()
        }

        val profileId = arguments!!.getLong("profile_id")
        val readingId = arguments!!.getLong("reading_id")
        val type = arguments!!.getSerializable("fragment_type") as FragmentType
        compSub?.add(viewModel.getItems(type, profileId, readingId)
                .subscribe({ data ->
                    if (data.items != null) {
                        // Button-group cards are dropped before display, so a list holding three
                        // items with one button group shows two.
                        adapter.setData(data.items.filter { it.cardType != CardType.BUTTON_GROUP })
                        // Each item emission logs a shown event, in addition to the one logged in
                        // onResume.
                        viewModel.logWizScreenShownEvent(wizard!!, type, profileId)
                    }
                }, { throwable ->
                    Timber.e(throwable, "error while updating fever triage items")
                    // A failed item load closes the wizard for this step type instead of showing
                    // an empty list.
                    viewModel.close(wizard!!, type)
                }))?:throw RuntimeException("Don't try to bind subscription before onActivityCreated() call")

    }

    override fun onButtonClicked(item: Item?) {
        // The wizard may be null here, and a null item or action does nothing.
        item?.action?.invoke(wizard, item)
    }

    companion object {
        /**
         * @param profileId - user profile id that this fragment refers to
         * @param readingId - temperature reading id
         * @param type - specifies which content should this screen contain
         * @return new instance of wizard fragment
         */
        fun newInstance(profileId: Long, readingId: Long, type: FragmentType): FeverTriageSurveyFragment {
            // These keys must match the ones read in onResume, onPause and onActivityCreated.
            val args = Bundle()
            args.putLong("profile_id", profileId)
            args.putLong("reading_id", readingId)
            args.putSerializable("fragment_type", type)
            val fragment = FeverTriageSurveyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
