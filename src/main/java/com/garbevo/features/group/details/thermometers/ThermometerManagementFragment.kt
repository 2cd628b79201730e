/*
 * Shows and edits the thermometers of one group, whose UUID arrives in the fragment arguments.
 * onCreate parses that id, injects a view model from a graph built for the group, and builds an
 * animator for the save icon. onViewCreated attaches the list adapter. onActivityCreated then
 * subscribes to the view model, so the adapter exists before items arrive. Each state emission is
 * invoked with this fragment, and the view model reports back through the OperationHandler
 * callbacks at the end of the class, which enable the save item and animate its icon.
 */
package com.garbevo.features.group.details.thermometers

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.group.details.thermometers.model.Operation
import com.garbevo.features.group.details.thermometers.model.OperationHandler
import com.garbevo.features.group.details.thermometers.model.OperationHandlerImpl
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementAdapter
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModel
import com.garbevo.widget.StateToStateAnimator

import java.util.UUID

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class ThermometerManagementFragment : FragmentScreen(),
        OperationHandler by OperationHandlerImpl() {

    companion object {
        const val ARG_GROUP_ID = "group_id"

        /**
         * The id is stored as a string under ARG_GROUP_ID and parsed back in onCreate, so a
         * fragment created without this factory fails there.
         */
        fun newInstance(groupId: UUID): ThermometerManagementFragment {
            val args = Bundle()
            args.putString(ARG_GROUP_ID, groupId.toString())
            val fragment = ThermometerManagementFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only check_mark and send have a resting drawable; progress is shown only through transition
     * drawables, including the progress-to-progress entry.
     */
    enum class ToolbarIconState {
        check_mark, progress, send
    }

    lateinit var groupId: UUID
    /**
     * Stays null until onCreateOptionsMenu runs. Every write to it is null-safe, so icon changes
     * or validity updates that arrive earlier are dropped.
     */
    var saveMenuItem: MenuItem? = null
    internal var stateAnimator: StateToStateAnimator<ToolbarIconState>? = null
    @Inject lateinit var viewModel: ThermometerManagementViewModel
    lateinit var adapter: ThermometerManagementAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        groupId = UUID.fromString(arguments!!.getString(ARG_GROUP_ID))

        // Must run before onActivityCreated, which reads viewModel.
        GarbevoApplication.get(context).thermometerManagementGraph(groupId).inject(this)

        // Transitions are looked up by (from, to) pair, and some pairs list two drawables.
        // setDrawable writes straight to the menu item, so a drawable produced before the menu
        // exists is lost until onCreateOptionsMenu restores it.
        stateAnimator = StateToStateAnimator(
                states = ToolbarIconState.values(),
                initialState = ToolbarIconState.check_mark,
                stateDrawableResId = mapOf(
                    ToolbarIconState.check_mark to R.drawable.selector_checkmark,
                    ToolbarIconState.send to R.drawable.selector_send
                ),
                transitionDrawableResIds = mapOf(
                        (ToolbarIconState.check_mark to ToolbarIconState.progress) to arrayOf(
                                R.drawable.anim_check_to_progress
                        ),
                        (ToolbarIconState.check_mark to ToolbarIconState.send) to arrayOf(
                                R.drawable.anim_check_to_send
                        ),
                        (ToolbarIconState.send to ToolbarIconState.progress) to arrayOf(
                                R.drawable.anim_send_to_line,
                                R.drawable.anim_line_to_progress
                        ),
                        (ToolbarIconState.send to ToolbarIconState.check_mark) to arrayOf(
                                R.drawable.anim_send_to_check
                        ),
                        (ToolbarIconState.progress to ToolbarIconState.check_mark) to arrayOf(
                                R.drawable.anim_progress_to_check
                        ),
                        (ToolbarIconState.progress to ToolbarIconState.send) to arrayOf(
                                R.drawable.anim_progress_to_line,
                                R.drawable.anim_line_to_send
                        ),
                        (ToolbarIconState.progress to ToolbarIconState.progress) to arrayOf(
                                R.drawable.progress
                        )
                ),
                context = context!!,
                setDrawable = { saveMenuItem?.icon = it }
        )

        // Without this, onCreateOptionsMenu is never called and saveMenuItem stays null.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ThermometerManagementAdapter(context!!)

        // getView() returns the view passed to this method, so the !! cannot fail here.
        getView()!!.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each emitted value is called with this fragment, which lets the view model drive
        // isValid, onLoading, onCompleted and onError. No scheduler is set, so the callbacks run
        // on whatever thread the stream emits on.
        bindSubscription(viewModel
                .state()
                .subscribe({
                    it(this)
                }, {
                    Timber.e(it, "error while observing valid state")
                }))

        // Items load on the io scheduler and are delivered on the main thread, because setData
        // updates the list's views.
        bindSubscription(viewModel.getItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    adapter.setData(it)
                }, {
                    Timber.e(it, "failed to load thermometer management data")
                }))
    }

    override fun setupActionBar() {
        getActionBarActivity()?.apply {
            setActionBarTitle(getString(R.string.thermometer_management_title))

            toolbarAsActionbar.setHomeAsUpIndicator(R.drawable.ic_close_white_24px)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.save, menu)

        saveMenuItem = menu?.findItem(R.id.action_save)

        // Reapplies the animator's current icon, since icons set before the menu existed had no
        // item to land on.
        stateAnimator?.currentDrawable()?.let { saveMenuItem?.icon = it }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_save -> {
                // Save does not start an operation here; it opens the confirmation screen for the
                // same group.
                showFragment(ThermometerConfirmationFragment.newInstance(groupId),
                        false,
                        false,
                        fragmentManager)

                Timber.e("show thermometers confirmation")

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * This and the three callbacks below replace the delegated OperationHandlerImpl versions.
     */
    override fun isValid(valid: Boolean) {
        saveMenuItem?.isEnabled = valid
    }

    /**
     * Each operation switches the icon to the progress animation while it runs.
     */
    override fun onLoading(operation: Operation) {
        stateAnimator?.changeStateTo(ToolbarIconState.progress)
    }

    override fun onCompleted(operation: Operation) {
        stateAnimator?.changeStateTo(ToolbarIconState.check_mark)
    }

    /**
     * Errors return the icon to check_mark, the same as completion; the error and message are not
     * shown.
     */
    override fun onError(error: Throwable, operation: Operation, message: String?) {
        stateAnimator?.changeStateTo(ToolbarIconState.check_mark)
    }
}
