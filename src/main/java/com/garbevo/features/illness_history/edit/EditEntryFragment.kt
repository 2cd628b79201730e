/*
 * Hosts the screen for editing or deleting one illness-history entry, driving an
 * EditEntryViewModel that is scoped to the profile, entry and edit type passed in the arguments.
 * onCreate builds the EditEntryGraph and injects the fields before anything touches them, and
 * onActivityCreated subscribes to the view model's streams to fill the list, title, description
 * and menu state. List cards, date and time pickers and the add-profile activity report back
 * through callbacks that become viewModel.edit calls. Save and delete run on the io scheduler and
 * report the resulting entry id to the host's Listener on the main thread.
 */
package com.garbevo.features.illness_history.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.MedicationDataStore
import com.garbevo.features.illness_history.edit.model.CardType
import com.garbevo.features.illness_history.edit.model.EditEntryAdapter
import com.garbevo.features.illness_history.edit.model.EditEntryGraph
import com.garbevo.features.illness_history.edit.model.EditEntryModule
import com.garbevo.features.illness_history.edit.model.EditEntryViewModel
import com.garbevo.features.illness_history.edit.model.EditItemListener
import com.garbevo.features.illness_history.edit.model.Item
import com.garbevo.features.illness_history.new_event.AddEditFragment
import com.garbevo.features.illness_history.new_event.Type
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.user_profiles.AddEditProfileActivity
import com.garbevo.keventics.Kevent
import com.garbevo.keventics.KeventType
import com.garbevo.utils.GarbevoUtil
import com.garbevo.widget.DatePickerDialogFragment
import com.garbevo.widget.TimePickerDialogFragment

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_edit_entry.*

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

abstract class EditEntryFragment : FragmentScreen(), EditItemListener, DeleteDialogFragment.Listener,
        TimePickerDialogFragment.OnTimeValueChangedListener,
        DatePickerDialogFragment.OnDateChangedListener {


    /**
     * Callbacks to the host, each given the entry id the view model returned and its currently
     * selected profile id.
     */
    interface Listener {
        fun onEntrySaved(entryId: Long, profileId: Long?)

        fun onEntryDeleted(entryId: Long, profileId: Long?)
    }
    
    companion object {

        /**
         * Picks the concrete subclass from editType: MEDICATION_ENTRY gets
         * EditMedicationEntryFragment and every other type gets EditReadingEntryFragment. All
         * three values go into the arguments so onCreate can rebuild state after the fragment is
         * recreated.
         */
        fun newInstance(profileId: Long, editType: Type, entryId: Long): EditEntryFragment {
            val args = Bundle()
            args.putLong(EditEntryActivity.EXTRA_PROFILE_ID, profileId)
            args.putSerializable(EditEntryActivity.EXTRA_EDIT_TYPE, editType)
            args.putLong(EditEntryActivity.EXTRA_ENTRY_ID, entryId)

            val fragment = when (editType) {
                Type.MEDICATION_ENTRY -> EditMedicationEntryFragment()
                else -> EditReadingEntryFragment()
            }

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Filled in onCreate from the arguments; the !! uses in save rely on onCreate having run
     * first.
     */
    private var listener : Listener? = null
    private var profileId : Long? = null
    private var editType : Type? = null
    private var entryId : Long? = null

    private lateinit var graph : EditEntryGraph

    @Inject
    lateinit var viewModel: EditEntryViewModel

    @Inject
    lateinit var medicationDataStore: MedicationDataStore


    private lateinit var adapter: EditEntryAdapter
    protected var saveMenuItem: MenuItem? = null
    protected var deleteItem: MenuItem? = null

    @Inject
    lateinit var gson: Gson

    /**
     * The listener is resolved on attach and cleared on detach, so results arriving after detach
     * are dropped by the listener?. calls.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        listener = GarbevoUtil.getFragmentListener(this, Listener::class.java)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    /**
     * The order matters here: the graph must be built and injected before viewModel.create() or
     * any other use of the injected lateinit fields. Bundle.getLong returns 0 when a key is
     * absent, so missing ids reach the module as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val profileId = arguments!!.getLong(EditEntryActivity.EXTRA_PROFILE_ID)
        val editType = arguments!!.getSerializable(EditEntryActivity.EXTRA_EDIT_TYPE) as Type
        val entryId = arguments!!.getLong(EditEntryActivity.EXTRA_ENTRY_ID)

        this.profileId = profileId
        this.editType = editType
        this.entryId = entryId
        graph = GarbevoApplication.get(context).graph()
                .plus(EditEntryModule(profileId, entryId, editType))
        graph.inject(this)
        // Keeps the navigation icon in step with the child back stack whenever a child screen is
        // pushed or popped.
        childFragmentManager.addOnBackStackChangedListener { updateBackIcon() }
        viewModel.create()
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destroy()
    }

    override fun setupActionBar() {
        updateBackIcon()
    }

    /**
     * With no child screens the icon is a close mark; with one or more it becomes a back arrow,
     * matching what onBackAction will do.
     */
    private fun updateBackIcon() {
        getActionBarActivity()?.toolbar?.setNavigationIcon(if (childFragmentManager.backStackEntryCount == 0)
            R.drawable.ic_close_white_24px else R.drawable.ic_arrow_back_white_24dp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so graph is already initialised; this fragment is passed as the
        // EditItemListener that receives card edits and clicks.
        adapter = EditEntryAdapter(context!!, graph, this)
        recycler.adapter = adapter
        // Hide the keyboard whenever the list is touched, without consuming the event
        recycler.setOnTouchListener { _, _ ->
            GarbevoUtil.hideSoftKeyboard(context, recycler)

            // Returning false lets the RecyclerView still scroll and handle the touch.
            false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each emission refreshes the title and list. The description is only shown when non-null
        // and is never hidden again by a later null.
        bindSubscription(viewModel.items
                .subscribe({
                    getActionBarActivity()?.setActionBarTitle(viewModel.editTitle)
                    val editDescription = viewModel.editDescription
                    if (editDescription != null) {
                        description.text = editDescription
                        description.visibility = View.VISIBLE
                    }
                    adapter.setData(it)
                }, { Timber.e(it, "error while updating edit items") }))

        bindSubscription(viewModel.isChanged
                .subscribe({
                    // If the menu has not been created yet, saveMenuItem is null and this emission
                    // is lost until the next one.
                    saveMenuItem?.isEnabled = it
                }, { Timber.e(it, "error while updating valid state") }
                ))
        bindSubscription(viewModel.isDeletable
                .subscribe({
                    deleteItem?.isEnabled = it
                }, { Timber.e(it, "error while updating valid state") }
                ))

        // Null events are skipped; other events are sent on the main thread.
        bindSubscription(viewModel.viewEvent
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it?.send() }, { Timber.e(it, "failed to get view event") }))
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.edit_entry, menu)

        saveMenuItem = menu?.findItem(R.id.save)
        viewModel.isChanged
        deleteItem = menu?.findItem(R.id.delete)
        // Delete is only offered when no child screen is stacked, checked once when the menu is
        // built.
        deleteItem?.isVisible = childFragmentManager.backStackEntryCount == 0
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.save -> {
                save()
                true
            }
            R.id.delete -> {
                showDeleteConfirmation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This request code is the one onAddProfile passes to startActivityForResult, so only a
        // completed add-profile flow reaches this branch; a cancelled one is ignored.
        if (requestCode == NavigationManager.REQUEST_CODE_CREATE_PROFILE &&
                resultCode == Activity.RESULT_OK) {
            // getLongExtra yields -1 when the extra is absent, and a null Intent gives null.
            val profileId = data?.getLongExtra ("screen.saved.profile.id", -1)
            viewModel.edit(CardType.ADD_PROFILE, profileId)
        }
    }

    private fun save() {
        // When an AddEditFragment fills the child frame, saving is delegated to it; otherwise the
        // view model saves and the emitted id goes to the host.
        val childFragment = childFragmentManager.findFragmentById(R.id.child_content_frame)
        if (childFragment is AddEditFragment) {
            childFragment.save(entryId!!, profileId!!)
        } else {
            bindSubscription(viewModel.save()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ listener?.onEntrySaved(it, viewModel.selectedProfileId) },
                            { Timber.e(it, "error while saving entry") }))
        }

        // Sent in both branches right after starting the save, not after it finishes.
        viewModel.saveEvent.send()
    }

    override fun onItemChanged(item: Item?, position: Int) {
        viewModel.edit(item)
    }

    /**
     * Only ADD_PROFILE cards react to clicks; a null item or any other card type is ignored.
     */
    override fun onItemClicked(item: Item?, position: Int, view: View?) {
        when (item?.cardType) {
            CardType.ADD_PROFILE -> onAddProfile()
            else -> Unit
        }
    }

    private fun showDeleteConfirmation() {
        val entry = viewModel.deleteTitle
        // Shown in the child manager; confirming leads to onDeleteClicked.
        DeleteDialogFragment.newInstance(entry, viewModel.deleteDescription)
                .show(childFragmentManager,
                        "delete_entry_dialog")
    }

    override fun onDeleteClicked() {
        bindSubscription(viewModel.delete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listener?.onEntryDeleted(it, viewModel.selectedProfileId) },
                        { Timber.e(it, "failed to delete entry") }))
        // Sent as soon as the delete is subscribed, without waiting for it to succeed.
        Kevent.builder()
                .setType(KeventType.Navigation)
                .setName("HIST_delete_entry_pressed")
                .build()
                .send()
    }

    private fun onAddProfile() {
        val intent= Intent(context, AddEditProfileActivity::class.java)
        // Opens profile creation in group mode; the new profile id comes back through
        // onActivityResult.
        intent.putExtra("screen.new.profile.mode.key", "screen.new.profile.mode.new.profile.for.group")
        startActivityForResult(intent, NavigationManager.REQUEST_CODE_CREATE_PROFILE)
    }

    override fun onBackAction(): Boolean {
        // A stacked child screen is popped first and the back press is consumed; only with an
        // empty stack does the default handling run.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()

            return true
        }
        return super.onBackAction()
    }

    /**
     * The chosen date returns through onDateChanged, and the time picker's result through
     * onTimeChanged.
     */
    override fun onDateClicked(ts: Long) {
        DatePickerDialogFragment.newInstance(ts)
                .show(childFragmentManager,
                        "date_picker_dialog")
    }

    override fun onTimeClicked(ts: Long) {
        TimePickerDialogFragment.newInstance(ts)
                .show(childFragmentManager,
                        "time_picker_dialog")
    }

    override fun onTimeChanged(date: Date?) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Time changes update the DATE_TIME card, while onDateChanged below updates the DATE card.
        viewModel.edit(CardType.DATE_TIME, calendar)
    }

    override fun onDateChanged(date: Date?) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        viewModel.edit(CardType.DATE, calendar)
    }


}
