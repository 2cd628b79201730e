/*
 * Drives a group search screen with two search fields: one for a group query and one for a
 * location that narrows it. Debounced text from both fields goes to an activity-scoped view model.
 * The model's live data then feeds two recycler adapters and a join-flow action observer. A
 * location results list slides in while the location field has user focus and slides out when it
 * loses it. Analytics events are sent on screen show, group taps and place changes. A successful
 * join result opens the group details and finishes the hosting activity.
 */
package com.garbevo.features.group.search

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garbevo.R
import com.garbevo.analytics.sdk.generated.GRP_find_group_screen
import com.garbevo.analytics.sdk.generated.GRP_join_Search_Loc_Changed
import com.garbevo.analytics.sdk.generated.GRP_join_Search_String_Entered
import com.garbevo.analytics.sdk.generated.GRP_join_school_pressed
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.group.join_flow.JoinGroupActivity
import com.garbevo.features.group.search.model.FoundGroup
import com.garbevo.features.group.search.model.GroupSearchViewModel
import com.garbevo.features.group.search.model.GroupSearchViewModelFactory
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.web.WebView2Fragment
import com.garbevo.utils.MonkeyClicksBlocker
import com.garbevo.widget.recycler.EndlessRecyclerScrollListener
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.wasabeef.recyclerview.animators.FadeInDownAnimator
import kotlinx.android.synthetic.main.group_search__fragment.*
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class GroupSearchFragment : Fragment(), LocationSearchAdapter.ClickListener, GroupSearchAdapter.ClickListener {
    /**
     * Sends the latest debounced group query text along with the tapped group and program names as
     * two analytics events.
     */
    override fun onGroupClicked(groupName: String, programName: String) {
        GRP_join_Search_String_Entered(currentSearchStringLength).send()
        GRP_join_school_pressed(groupName, programName).send()
    }

    /**
     * Focus is dropped first so the location observer is not stopped by its user-focus check and
     * can write the new place into the field.
     */
    override fun onUseCurrentLocationClick() {
        location_search.abandonFocus()
        model.onUseCurrentLocation()
    }

    /**
     * Measured once, after layout, in updateSearchResultsView. The location list is shifted up by
     * this height to hide it.
     */
    private var locationRecyclerHeight: Float = 0.toFloat()

    @Inject
    lateinit var viewModelFactory: GroupSearchViewModelFactory
    /**
     * Scoped to the activity through ViewModelProviders, so the same instance outlives view
     * recreation of this fragment.
     */
    private lateinit var model: GroupSearchViewModel
    private val groupAdapter = GroupSearchAdapter()
    private val locationAdapter = LocationSearchAdapter()

    /**
     * Starts as the localized near-your-location text and is replaced by each non-null place name
     * from the location observer. It is also the old value in the location-change analytics event.
     */
    private var currentPlace = ""

    /**
     * Despite its name, this holds the last debounced query string itself, not a number.
     */
    private var currentSearchStringLength= ""

    val groupClickMonkeyBlocker = MonkeyClicksBlocker(500L)

    private val SCHOOL_SIGNUP_URL = "http://company.example/for-schools?utm_source=mobile_app&utm_medium=referral&utm_content=android&utm_campaign=groups"
    private lateinit var compositeSubscription: CompositeSubscription
    /**
     * Every found group is wrapped with the item type value 1.
     */
    private fun searchResultToItems(list: List<FoundGroup>): List<GroupSearchAdapter.Item> {
        return list.map { GroupSearchAdapter.Item(it, 1) }.toList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GarbevoApplication.get(context).graph().inject(this)
        currentPlace = getString(R.string.group_search__near_your_location)
        // Requires the fragment to be attached to an activity, or the non-null assertion throws.
        model = ViewModelProviders.of(activity!!, viewModelFactory)
                .get(GroupSearchViewModel::class.java)
        model.locationPermissionsGranted = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh container is made for each view because onDestroyView clears the previous one's
        // subscriptions.
        compositeSubscription = CompositeSubscription()
        return inflater.inflate(R.layout.group_search__fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        group_search.setHint(getString(R.string.group_search__group_search_hint))
        location_search.setHint(getString(R.string.group_search__enter_location_hint))
        model.groupSearchResults().observe(this, Observer<List<FoundGroup>> {
            if (it != null) {
                if (it.isNotEmpty()) {
                    groupAdapter.submitItems(searchResultToItems(it))
                } else {
                    groupAdapter.submitItems(listOf(GroupSearchAdapter.Item(null, 2)))
                }
            }
        })
        // The pair holds an optional place name and the location rows. For example, a pair of a
        // place name and its rows first submits the rows and stores the name. Then, only if the
        // user is not typing in the field, it sets the text to the near_location string with that
        // name, and uses the name as the hint.
        model.locationSearch().observe(this, Observer<Pair<String?, List<LocationSearchAdapter.Item>>> {
            if (it != null) {
                locationAdapter.submitItems(it.second)
            }
            it?.first?.let {
                currentPlace = it
            }
            if (location_search.isUserFocused()) {
                return@Observer
            }
            location_search.setTextSilently(getString(R.string.group_search__near_location, currentPlace))

            it?.first?.let { location_search.setHint(it) }
        })
        // A null pair falls to the else branch. SHOW_GROUP_FEED and START_JOIN_FLOW assume the
        // second value is a non-null group id.
        model.joinGroup().observe(this, Observer<Pair<GroupSearchViewModel.SearchFlowAction, UUID?>> {
            Timber.d("on join group: ${it?.first}")
            when (it?.first) {
                GroupSearchViewModel.SearchFlowAction.ERROR -> {
                    Snackbar.make(group_search, getString(R.string.group_search_no_network), Snackbar.LENGTH_LONG)
                            .show()
                }
                GroupSearchViewModel.SearchFlowAction.SHOW_GROUP_FEED -> {
                    NavigationManager.startGroupDetailsActivity(activity!!, it.second!!)
                }
                GroupSearchViewModel.SearchFlowAction.START_JOIN_FLOW -> {
                    // This request code must match the check in onActivityResult.
                    startActivityForResult(JoinGroupActivity.intent(activity!!, it.second!!), NavigationManager.REQUEST_CODE_GROUP_JOIN)
                }
                GroupSearchViewModel.SearchFlowAction.SHOW_SIGNUP_DIALOG -> {
                    showSignupDialog()
                }
                else -> {}
            }
        })

        //setup location search list and animate in
        locationAdapter.setPlaceClickListener(this)
        val animator = FadeInDownAnimator()
        animator.addDuration = 300
        animator.removeDuration = 300
        // Alpha 0 keeps the list invisible until the posted call runs after layout. At that point
        // measuredHeight is real and the list can be moved off screen and made visible.
        location_search_results_recycle.apply {
            itemAnimator = animator
            alpha = 0.0f
            post {
                updateSearchResultsView(location_search_results_recycle)
            }
        }

        // A null value is ignored. Gaining focus slides the list to 0. Losing focus slides it up
        // by its measured height after a 300 ms start delay.
        location_search.userFocusedLive()
                .observe(this, Observer<Boolean?> {
                    if (it == null) {
                        return@Observer
                    }
                    if (it) {
                        location_search_results_recycle.animate().translationY(0f)
                    } else {
                        location_search_results_recycle.animate().translationY(-locationRecyclerHeight).setStartDelay(300)
                    }
                })
        // The length filter runs before the debounce. A one-character query such as "B" is
        // dropped, while "Be" reaches the model after 300 ms without further typing.
        compositeSubscription.add(location_search.searchTextObservable()
                .filter { it.length >= 2 }
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe { model.onLocationSearchQueryChanged(it) })

        // Unlike the location field, there is no length filter here, so an empty query also
        // reaches the model.
        compositeSubscription.add(group_search.searchTextObservable()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    currentSearchStringLength = it
                    model.onSearchQueryChanged(it)
                })

        val linearLayoutManager = LinearLayoutManager(context)
        group_search_results_recycle.apply {
            layoutManager = linearLayoutManager

            // Page and item counts are ignored. Each request just asks the model for more groups.
            addOnScrollListener(object : EndlessRecyclerScrollListener(linearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    model.onLoadMoreGroups()
                }
            })
        }
        // Group taps are passed through the click blocker built with 500 ms before the model is
        // told the group id.
        groupAdapter.setOnGroupClickListener {
            groupClickMonkeyBlocker.perform {
                this.model.onGroupClicked(it.groupId)
            }
        }
        groupAdapter.setOnGroupClickListener(this)

        //show the placeholder row until results arrive
        groupAdapter.submitItems(listOf(GroupSearchAdapter.Item(null, 0)))
        // Adapters are attached only after the initial placeholder item has been submitted.
        group_search_results_recycle.adapter = groupAdapter
        location_search_results_recycle.adapter = locationAdapter


        // Sent every time the view is created, not once per fragment.
        GRP_find_group_screen().send()


    }

    /**
     * A null view gives height 0, so no offset is applied.
     */
    private fun updateSearchResultsView(searchResultsView: View?) {
        locationRecyclerHeight = searchResultsView?.measuredHeight?.toFloat() ?: 0f
        searchResultsView?.translationY = -locationRecyclerHeight
        searchResultsView?.alpha = 1f
    }

    /**
     * Requires an attached context. Only the positive button leads on to the web form.
     */
    private fun showSignupDialog() {
        val context = context!!
        AlertDialog.Builder(context, R.style.MaterialDialogTheme)
            .setTitle(R.string.group_signup_school_dialog_title)
            .setMessage(R.string.group_signup_school_dialog_message)
            .setPositiveButton(R.string.group_signup_school_dialog_learn_more) { _, _ ->
                showSignupForFluencyWebForm() }
            .setNegativeButton(R.string.group_signup_school_dialog_close, null)
            .create()
            .show()
    }

    /**
     * Passes the school signup URL and display flags to WebView2Fragment under the keys it reads,
     * then opens it wrapped through NavigationManager.
     */
    private fun showSignupForFluencyWebForm() {
        val webPageArgs = Bundle()

        webPageArgs.putBoolean("WebView2Fragment.ShouldDodgeActionBar", false)
        webPageArgs.putBoolean("WebView2Fragment.DisplayZoomControls", false)
        webPageArgs.putBoolean("WebView2Fragment.DisplayZoomControls", false)
        webPageArgs.putString("com.garbevo.screenwebview.url.key", SCHOOL_SIGNUP_URL)
        NavigationManager.startWrappedFragment(activity, WebView2Fragment::class.java.name, webPageArgs)
    }

    /**
     * Clearing unsubscribes both debounced text streams, so no model calls happen after the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeSubscription.clear()
    }

    /**
     * The analytics event is sent before the model update, so currentPlace still holds the
     * previous place name at that point.
     */
    override fun onPlaceCkick(place: String) {
        GRP_join_Search_Loc_Changed(currentPlace, place).send()
        location_search.abandonFocus()
        model.onLocationClicked(place)
    }

    /**
     * Handles only a successful join result that carries data. It opens the joined group with its
     * welcome URL, then reports OK to whoever started this activity and closes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == NavigationManager.REQUEST_CODE_GROUP_JOIN &&
                resultCode == Activity.RESULT_OK &&
                data != null) {
            NavigationManager.startGroupDetailsActivity(activity,
                    JoinGroupActivity.groupIdFromResult(data),
                    JoinGroupActivity.welcomeUrlFromResult(data))
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

}
