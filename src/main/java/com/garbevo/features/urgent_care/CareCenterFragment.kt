/*
 * Shows a list of care centers under a location search bar, and turns taps on the list into
 * dialing, map and info actions. The fragment keeps no search results of its own. It sends
 * location queries and place choices to an activity-scoped CareCenterViewModel, then renders what
 * that model's two LiveData streams publish into two adapters. Typed text reaches the model
 * through an Rx chain, and the search field's focus state slides the suggestions list in and out.
 * Analytics events go out on creation, on stop and before each outgoing intent.
 */
package com.garbevo.features.urgent_care

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.URGENT_CARE_called
import com.garbevo.analytics.sdk.generated.URGENT_CARE_exited
import com.garbevo.analytics.sdk.generated.URGENT_CARE_list_screen
import com.garbevo.analytics.sdk.generated.URGENT_CARE_loc_changed
import com.garbevo.analytics.sdk.generated.URGENT_CARE_map_opened
import com.garbevo.analytics.sdk.generated.UcToolScreenName
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.entries.MasterEvent
import com.garbevo.features.group.search.LocationSearchAdapter
import com.garbevo.features.group.search.widgets.SearchView
import com.garbevo.features.urgent_care.model.CareCenterViewModel
import com.garbevo.features.urgent_care.model.CareCenterViewModelFactory
import com.garbevo.features.urgent_care.model.FoundCareCenter
import com.garbevo.utils.UIStyler
import com.garbevo.widget.DividerItemDecoration

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator

import kotlin.Pair

import rx.subscriptions.CompositeSubscription

/**
 * Serves as the click listener for both adapters, which call back into the overrides further down.
 */
class CareCenterFragment : Fragment(), LocationSearchAdapter.ClickListener, CareCenterAdapter.ClickListener {

  /**
   * Injected at the start of onCreate, which must happen before the ViewModel is requested from
   * this factory.
   */
  @Inject
  lateinit var viewModelFactory: CareCenterViewModelFactory

  @BindView(R.id.aetna_footer)
  lateinit var footerView: View

  /**
   * Taken from the activity's ViewModel store, so the chosen place and results outlive this
   * fragment's view and are shared with other fragments of the same activity.
   */
  private lateinit var model: CareCenterViewModel

  /**
   * Both adapters live as long as the fragment, not its view, and are reattached to fresh recycler
   * views each time onViewCreated runs.
   */
  private val locationAdapter: LocationSearchAdapter = LocationSearchAdapter()
  private val careCenterAdapter: CareCenterAdapter = CareCenterAdapter()
  /**
   * Created in onCreateView and unsubscribed in onDestroyView, so the search text subscription
   * lasts exactly one view lifetime.
   */
  private lateinit var compositeSubscription: CompositeSubscription

  /**
   * Measured height of the suggestions list, set once after layout and used as a negative offset
   * to park the list above its visible spot.
   */
  private var locationRecyclerHeight: Float = 0f
  private var currentPlace: String = ""
  /**
   * Set true when care center results arrive and false when location suggestions are non-empty;
   * onStop chooses the exit screen name from it.
   */
  private var isUrgentCareList: Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    GarbevoApplication.get(context).graph().inject(this)

    currentPlace = getString(R.string.group_search__near_your_location)
    model = ViewModelProviders.of(activity!!, viewModelFactory)[CareCenterViewModel::class.java]
    // Read only once at creation, so a permission granted later while this fragment lives is not
    // reflected here.
    model.locationPermissionsGranted =
        ContextCompat.checkSelfPermission(context!!, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED

    MasterEvent.Builder().event("MASTER_urgent_care_list_screen").send()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    compositeSubscription = CompositeSubscription()

    val view = inflater.inflate(R.layout.care_center_fragment, container, false)
    view?.let {
      ButterKnife.bind(this, view)
      UIStyler.applyCustomFont(view)
    }
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<SearchView>(R.id.location_search)!!.setHint(getString(R.string.group_search__enter_location_hint))

    // These observers are bound to the fragment rather than its view, so removing them first keeps
    // a single observer per stream when the view is rebuilt while the fragment survives.
    model.careCenterSearchResult().removeObservers(this)
    model.careCenterSearchResult().observe(this, Observer {
      // Null or empty results leave the current list and the footer unchanged.
      if (it != null && !it.isEmpty()) {
        careCenterAdapter.submitItems(searchResultToItems(it))
        footerView.visibility = View.VISIBLE
        isUrgentCareList = true
        URGENT_CARE_list_screen(getString(R.string.care_center_nav_from)).send()
      }
    })

    model.locationSearch().removeObservers(this)
    // The pair carries an optional place name and the suggestion rows; an empty row list still
    // clears the adapter but leaves isUrgentCareList as it was.
    model.locationSearch().observe(this, Observer<Pair<String?, List<LocationSearchAdapter.Item>>> {
      if (it != null) {
        locationAdapter.submitItems(it.second)
        if (!it.second.isEmpty()) {
          isUrgentCareList = false
        }
      }

      if (it != null && it.first != null) {
        currentPlace = it.first!!
      }

      // While the user is typing, the field text is left untouched so updates do not overwrite
      // their input, though currentPlace is still recorded above.
      if (getView()!!.findViewById<SearchView>(R.id.location_search)!!.isUserFocused()) return@Observer

      // The text becomes the near-location string with currentPlace filled in, which stays the
      // near-your-location text until the model reports a place name.
      getView()!!.findViewById<SearchView>(R.id.location_search)!!.setTextSilently(getString(R.string.group_search__near_location, currentPlace))
      if (it != null && it.first != null)
        getView()!!.findViewById<SearchView>(R.id.location_search)!!.setHint(it.first!!)
    })

    locationAdapter.setPlaceClickListener(this)
    careCenterAdapter.setClickListener(this)

    val animator = FadeInDownAnimator().apply {
      addDuration = 300
      removeDuration = 300
    }

    view.findViewById<RecyclerView>(R.id.location_search_results_recycle)!!.itemAnimator = animator
    // Kept invisible until its height is known, so the list never flashes in its laid-out position
    // before being moved up.
    view.findViewById<RecyclerView>(R.id.location_search_results_recycle)!!.alpha = 0f
    // Once measured, move the location results above the visible area and reveal them
    view.findViewById<RecyclerView>(R.id.location_search_results_recycle)!!.post {
      // Runs after layout, when measuredHeight is set; translating by minus that height puts the
      // whole list just above its top edge.
      locationRecyclerHeight = getView()!!.findViewById<RecyclerView>(R.id.location_search_results_recycle)!!.measuredHeight.toFloat()
      getView()!!.findViewById<RecyclerView>(R.id.location_search_results_recycle)!!.translationY = -locationRecyclerHeight
      getView()!!.findViewById<RecyclerView>(R.id.location_search_results_recycle)!!.alpha = 1f
    }

    view.findViewById<SearchView>(R.id.location_search)!!.userFocusedLive().observe(this, Observer {
      if (it == null) return@Observer

      if (it) {
        getView()!!.findViewById<RecyclerView>(R.id.location_search_results_recycle)!!.animate().translationY(0f)
      } else {
        // Hiding waits 300 ms before sliding back up by the measured height, while showing starts
        // at once.
        getView()!!.findViewById<RecyclerView>(R.id.location_search_results_recycle)!!.animate()
            .translationY(-locationRecyclerHeight).setStartDelay(300)
      }
    })

    // Queries shorter than two characters never reach the model, and the debounce forwards only
    // the text present when typing pauses for 300 ms, so typing "Bo" then "Bos" quickly sends just
    // "Bos".
    compositeSubscription.add(view.findViewById<SearchView>(R.id.location_search)!!.searchTextObservable()
        .filter { s -> s.length >= 2 }
        .debounce(300, TimeUnit.MILLISECONDS)
        .subscribe { s -> model.onLocationSearchQueryChanged(s) })

    val linearLayoutManager = LinearLayoutManager(context)

    view.findViewById<RecyclerView>(R.id.urgent_care_results_recycler)!!.layoutManager = linearLayoutManager
    view.findViewById<RecyclerView>(R.id.urgent_care_results_recycler)!!.addItemDecoration(
        DividerItemDecoration(context?.getDrawable(R.drawable.divider_layout_gray_2), false, false)
    )
    view.findViewById<RecyclerView>(R.id.urgent_care_results_recycler)!!.adapter = careCenterAdapter
    view.findViewById<RecyclerView>(R.id.location_search_results_recycle)!!.adapter = locationAdapter
  }

  override fun onDestroyView() {
    // Prevents search text from a destroyed view from reaching the model.
    compositeSubscription.unsubscribe()
    super.onDestroyView()
  }

  override fun onStop() {
    super.onStop()
    // For example, if suggestions were last shown, leaving the screen logs uc_place_search.
    val name = if (isUrgentCareList) UcToolScreenName.uc_directory else UcToolScreenName.uc_place_search
    URGENT_CARE_exited(name).send()
  }

  private fun searchResultToItems(list: List<FoundCareCenter>): List<CareCenterAdapter.Item> {
    // Wraps each center one-to-one and keeps the model's order.
    return list.map { CareCenterAdapter.Item(it) }.toList()
  }

  override fun onUseCurrentLocationClick() {
    // Dropping focus makes the focus observer slide the suggestions list away.
    view!!.findViewById<SearchView>(R.id.location_search)!!.abandonFocus()
    model.onUseCurrentLocation()
  }

  override fun onPlaceCkick(place: String) {
    view!!.findViewById<SearchView>(R.id.location_search)!!.abandonFocus()
    model.onLocationClicked(place)
    URGENT_CARE_loc_changed().send()
  }

  override fun onPhoneClicked(center: FoundCareCenter) {
    // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
    // user, so no call permission is needed.
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${center.phoneNumber}"))
    // The address is sent as one string in the form "address, city, state, zip".
    URGENT_CARE_called(
        center.id.toString(),
        center.name,
        "${center.address}, ${center.city}, ${center.state}, ${center.zip}")
        .send()

    MasterEvent.Builder().event("MASTER_urgent_care_screen_responded").put("response", "call")
        .put("urgent_care_name", center.name).send()
    startActivity(intent)
  }

  override fun onDirectionsClicked(center: FoundCareCenter) {
    // The zip is left out of the map query and is only appended for the analytics event.
    val location = "${center.address}, ${center.city}, ${center.state}"
    // Uri.encode escapes spaces and commas so the whole address stays inside the single query
    // parameter.
    val gmmIntentUri = Uri.parse("https://www.google.com/maps/search/?api=1&query=" + Uri.encode(location))
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

    URGENT_CARE_map_opened(
        center.id.toString(), center.name,
        "$location, ${center.zip}")
        .send()

    MasterEvent.Builder().event("MASTER_urgent_care_screen_responded").put("response", "see_map")
        .put("urgent_care_name", center.name).send()
    startActivity(mapIntent)
  }

  /**
   * ButterKnife wires this click handler when bind runs in onCreateView.
   */
  @OnClick(R.id.info_container)
  fun onInfoClicked() {
    // The OK button has no listener, so it only dismisses the dialog.
    AlertDialog.Builder(context!!, R.style.MaterialDialogTheme)
        .setTitle(R.string.care_center_dialog_title)
        .setMessage(R.string.care_center_dialog_body)
        .setNegativeButton(android.R.string.ok, null)
        .create()
        .show()
  }
}
