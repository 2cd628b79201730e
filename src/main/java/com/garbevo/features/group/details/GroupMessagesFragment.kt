/*
 * Shows a group's message feed in a RecyclerView driven by GroupMessagesAdapter, loading through
 * an injected GroupMessagesViewModel and asking it for more as the user scrolls near the end.
 * Injection happens in onCreate from a per-group graph chosen by the integer tag given to
 * newInstance, so no injected field may be read before then. A menu item opens a flag action mode
 * that shows a hint, disables pull-to-refresh and switches rows into flagging. Tapping a row then
 * opens a report dialog, whose callbacks send the flag request and update the adapter. New
 * messages are posted in a separate activity, whose OK result calls getMessages again.
 */
package com.garbevo.features.group.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.Gson
import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.GroupsDataStore
import com.garbevo.features.group.details.model.ActionModeType
import com.garbevo.features.group.details.model.FeedItemViewHolder
import com.garbevo.features.group.details.model.GroupDetailsListItemListener
import com.garbevo.features.group.details.model.GroupDetailsListItemListenerImpl
import com.garbevo.features.group.details.model.GroupMessagesAdapter
import com.garbevo.features.group.details.model.GroupMessagesViewModel
import com.garbevo.features.group.details.model.GroupMessagesViewModelImpl
import com.garbevo.features.group.details.model.Item
import com.garbevo.features.groups.details.messages.ReportInappropriateMessageDialog
import com.garbevo.server_api.groups.messages.GroupMessage
import com.garbevo.utils.UIStyler

import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * List item callbacks that are not overridden here go to GroupDetailsListItemListenerImpl;
 * onNewMessage and onFlagMessage are handled by this fragment.
 */
class GroupMessagesFragment : FragmentScreen(), GroupDetailsListItemListener by GroupDetailsListItemListenerImpl(), ReportInappropriateMessageDialog.ReportInappropriateDialogListener {

    /**
     * Supplied by the group details graph under the "group_id" name and passed on when opening
     * PostMessageActivity.
     */
    @Inject
    @field:Named("group_id")
    lateinit var groupId: UUID

    @Inject
    lateinit var gson: Gson

    /**
     * Created in onViewCreated, so methods that touch it must not run before the view exists.
     */
    lateinit var adapter: GroupMessagesAdapter

    @Inject
    lateinit var viewModel: GroupMessagesViewModel

    @Inject
    lateinit var dataStore: GroupsDataStore

    /**
     * Non-null only while flag mode is active; onDestroyActionMode sets it back to null.
     */
    var actionMode: ActionMode? = null

    /**
     * Keeps the last shown dialog so that flag results can be reported to it.
     */
    private var reportDialog: ReportInappropriateMessageDialog? = null

    companion object {
        private const val EXTRA_GRAPH_TAG = "graph_tag"
        /**
         * Request code that onActivityResult matches to recognise a return from
         * PostMessageActivity.
         */
        private const val POST_MESSAGE_REQUEST = 101

        /**
         * The graph tag travels in the arguments bundle so it is still there when the fragment is
         * recreated from its saved state.
         */
        fun newInstance(graphTag: Int): GroupMessagesFragment {
            val bundle = Bundle()
            bundle.putInt(EXTRA_GRAPH_TAG, graphTag)
            val fragment = GroupMessagesFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing tag falls back to 0, so a fragment not built with newInstance still gets a
        // graph, just perhaps not the intended one.
        val graphTag = arguments!!.getInt(EXTRA_GRAPH_TAG, 0)
        GarbevoApplication.get(context).groupDetailsGraph(graphTag).inject(this)
        // Without this call onCreateOptionsMenu would not be invoked and the flag menu item would
        // never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_group_messages, container, false)
        UIStyler.applyCustomFont(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val graphTag = arguments!!.getInt(EXTRA_GRAPH_TAG, 0)
        // The fragment passes itself as the list listener, so row taps come back to onNewMessage
        // and onFlagMessage.
        adapter = GroupMessagesAdapter(this.context!!, this, graphTag)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(scrollListener)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { viewModel.getMessages() }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeColors(resources.getColor(R.color.garbevo_digital_blue))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so the adapter already exists when results arrive. Each
        // emitted list replaces the adapter's items with a mutable copy.
        bindSubscription(viewModel.getMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    adapter.setItems(list.toMutableList())
                    // Ends the refresh spinner only on success; on error the failure is logged and
                    // the spinner state is left as it was.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                }, {
                    Timber.e(it, "failed to load messages")
                })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.group_messages_flag, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_group_message_flag -> {
                startFlagMode()
                return true
            }
        }



        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed posts are ignored, so only a successful post leads to another
        // getMessages call.
        if (requestCode == POST_MESSAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            // re-fetch messages
            viewModel.getMessages()
        }
    }

    override fun onNewMessage(item: Item, position: Int) {
        // The graph tag is forwarded so the posting screen can use the same group graph; the last
        // argument is passed as null.
        val activityIntent =  PostMessageActivity.intent(context!!, groupId, arguments!!.getInt(EXTRA_GRAPH_TAG, 0), null)
        startActivityForResult(activityIntent, POST_MESSAGE_REQUEST)
    }

    private fun showReportInappropriateMessageDialog(message: GroupMessage) {
        val fragmentManager = activity!!.supportFragmentManager
        val dialog = ReportInappropriateMessageDialog()
        dialog.setListener(this)
        // Not cancelable, so the user can close it only through the dialog's own controls, which
        // call back into this fragment.
        dialog.isCancelable = false

        val args = Bundle()
        // The dialog gets the message id as a string under this key and hands it back as a UUID to
        // reportInappropriateMessage_report.
        args.putString("ReportInappropriateDialog.group.message.key", message.messageId.toString())
        dialog.arguments = args

        dialog.show(fragmentManager, dialog.javaClass.simpleName)

        // An earlier dialog is dismissed only after the new one is shown, and the field then
        // points at the new dialog.
        reportDialog?.dismiss()
        reportDialog = dialog
    }

    /**
     * A null id does nothing. A request that completes with false updates neither the dialog nor
     * the adapter; only an error calls onFailedToReport.
     */
    override fun reportInappropriateMessage_report(messageId: UUID?) {
        if (messageId == null) {
            return
        }
        bindSubscription(viewModel.flagMessage(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    if(success) {
                        reportDialog?.onReported()
                        adapter.onMessageFlagged(messageId)
                    }
                }, {
                    Timber.e(it, "failed to flag message: %s", messageId)
                    reportDialog?.onFailedToReport()
                })
        )
    }

    /**
     * Finishing the mode triggers onDestroyActionMode, which restores the normal list state.
     */
    override fun reportInapropriateMessage_doneClicked() {
        actionMode?.finish()
    }

    override fun onFlagMessage(message: GroupMessage) {
        // Messages the user has already flagged are ignored, so no second report dialog is shown
        // for them.
        if (message.isSelfFlagged.not()) {
            showReportInappropriateMessageDialog(message)
        }
    }

    private fun startFlagMode() {
        actionMode = activity!!.startActionMode(flagActionMode)
        actionMode?.setTitle(R.string.group_messages_flag_title)
        // Pull-to-refresh is disabled while flagging and turned back on in onDestroyActionMode.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
        setActionModeType(ActionModeType.FLAG)
    }

    var flagActionMode: ActionMode.Callback = object : ActionMode.Callback {

        // Returning true lets the action mode start; the callback adds no menu items and handles
        // no item clicks.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        // Runs however the mode ends, whether by the system close control or by
        // actionMode.finish().
        override fun onDestroyActionMode(mode: ActionMode?) {
            setActionModeType(ActionModeType.NONE)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = true
            actionMode = null
        }
    }

    /**
     * Switches rows between normal and flag mode. Rows on screen are updated directly through
     * their holders, and off-screen rows are marked changed so they rebind when they scroll back
     * in.
     */
    private fun setActionModeType(type: ActionModeType) {
        when (type) {
            ActionModeType.FLAG -> {
                // show hint
                requireView().findViewById<TextView>(R.id.flagMessagesHint).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycler).stopScroll()
            }
            else -> {
                requireView().findViewById<TextView>(R.id.flagMessagesHint).visibility = View.GONE
            }
        }
        adapter.setActionMode(type)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        val recycler = recyclerView.layoutManager as LinearLayoutManager
        // For example, with visible positions 3 to 8 out of 20 items, holders 3 through 8 are
        // updated in place, range (0, 3) is notified, and then range (9, 11) is notified.
        val firstVisible = recycler.findFirstVisibleItemPosition()
        val lastVisible = recycler.findLastVisibleItemPosition()

        (firstVisible..lastVisible)
                .map { recyclerView.findViewHolderForAdapterPosition(it) }
                .filterNotNull()
                .map { it as FeedItemViewHolder }
                .forEach {
                    // Every bound holder in the visible range is cast to FeedItemViewHolder, so
                    // the adapter must produce only that holder type.
                    it.setActionMode(type)
                }

        // now invalidate rest of the items
        if (firstVisible > 0) {
            // there is invisible items above
            adapter.notifyItemRangeChanged(0, firstVisible)
        }

        // When the last item is visible, nextItemPos equals itemCount and nothing below it is
        // notified.
        val nextItemPos = lastVisible + 1
        if (nextItemPos < adapter.itemCount) {
            adapter.notifyItemRangeChanged(nextItemPos, adapter.itemCount - nextItemPos)
        }
    }

    fun loadMoreMessages() {
        viewModel.getMoreMessages()
    }

    internal val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastEntryPosition = layoutManager.findLastVisibleItemPosition()
            val adapter = recyclerView.adapter
            // Triggers when the last visible position enters the final LOAD_LIMIT / 2 items, using
            // integer division. For example, with a limit of 20 and 50 items, loading starts once
            // the position passes 39. The isLoadingInProgress check stops every scroll event from
            // requesting another page while one is already loading.
            if (lastEntryPosition > adapter!!.itemCount - 1 - GroupMessagesViewModelImpl.LOAD_LIMIT / 2 && !viewModel.isLoadingInProgress()) {
                loadMoreMessages()
            }
        }
    }
}
