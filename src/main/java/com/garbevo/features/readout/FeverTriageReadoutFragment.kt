/*
 * Shows the temperature readout for one saved entry and lets the user pick which profile to save
 * it under, or create a new profile for it. onCreateView builds the presenter and binds the views,
 * onViewCreated wires the list, toolbar and entry id and plays the reading sound once, and
 * onActivityCreated chooses a starting profile and requests the list items. The ReadoutMvpView
 * overrides are the view side handed to the presenter. While resumed, the fragment listens on the
 * EventBus for a single new BLE reading, and a saved entry is reported to the host through
 * Listener.
 */
package com.garbevo.features.readout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.TEMP_readout_profile_changed
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.AccountSettings
import com.garbevo.data.DataStore
import com.garbevo.features.custom_themes.ThemeManager
import com.garbevo.features.custom_themes.view_customizer.ViewCustomizer
import com.garbevo.features.fever_guidance.Fever
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.readout.model.Item
import com.garbevo.features.readout.model.ItemClickListener
import com.garbevo.features.settings.AppSettings
import com.garbevo.features.symtoms.Symptom
import com.garbevo.features.thermometer.ear.NewBleReadingsAvailableEvent
import com.garbevo.features.user_profiles.AddEditProfileActivity
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.utils.GarbevoUtil

import java.util.ArrayList

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class FeverTriageReadoutFragment : FragmentScreen(), ItemClickListener, ReadoutMvpView {

    /**
     * Set in onAttach, which throws unless the host context implements Listener, so this is
     * non-null for the fragment's attached life.
     */
    private var listener: Listener? = null
    private lateinit var adapter: FeverTriageProfileAdapter

    /**
     * Created anew in each onCreateView, so it must not be used before the first view is built.
     */
    private lateinit var presenter: ReadoutMvpPresenter

    @BindView(R.id.themeImageView1)
    lateinit var themeImage1: ImageView
    @BindView(R.id.bubble1)
    lateinit var bubble1: ImageView
    @BindView(R.id.bubble2)
    lateinit var bubble2: ImageView
    @BindView(R.id.bubble3)
    lateinit var bubble3: ImageView
    @BindView(R.id.bubble4)
    lateinit var bubble4: ImageView

    @BindView(R.id.app_bar_layout)
    lateinit var temperatureLayout: View
    @BindView(R.id.readout_temperature)
    lateinit var temperature: TextView
    @BindView(R.id.readout_fever)
    lateinit var fever: TextView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.readout_save)
    lateinit var saveButton: Button
    @BindView(R.id.text1)
    lateinit var text1: TextView
    @BindView(R.id.text2)
    lateinit var text2: TextView

    @Inject lateinit var themeManager: ThemeManager
    @Inject lateinit var viewCustomizer: ViewCustomizer

    @Inject
    lateinit var dataStore: DataStore


    lateinit var profile: UserProfileV2

    // Ensures the reading sound is played only once, also across recreation
    private var executeOnce = false

    /**
     * Id of the profile chosen in onActivityCreated; onEntrySaved compares the saved profile
     * against it, and it stays -1 until that first choice.
     */
    private var lastVisitedProfile : Long = -1
    companion object {
        private val EXTRA_ENTRY_ID = "entry_id"
        private val SAVED_STATE_EXECUTE_ONCE : String = "saved.state.execute.once.flag"

        /**
         * onViewCreated reads the entry id from these arguments with a non-null assertion, so the
         * fragment has to be created through here.
         */
        fun newInstance(entryId: Long): FeverTriageReadoutFragment {
            val args = Bundle()
            args.putLong(EXTRA_ENTRY_ID, entryId)
            val fragment = FeverTriageReadoutFragment()
            fragment.arguments = args
            return fragment
        }


        /**
         * Returns true for null and for every Fever value except the two out-of-range ones;
         * Fever.OutOfRangeHigh gives false.
         */
        fun eligibleToShow(fever: Fever?): Boolean {
            return fever != Fever.OutOfRangeHigh && fever != Fever.OutOfRangeLow
        }
    }

    interface Listener {
        fun onReadoutEntrySaved(entryId: Long, profileId: Long)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onCreateView uses viewCustomizer and later callbacks
        // use dataStore and themeManager.
        GarbevoApplication.get(context).graph().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_fever_triage_readout, container, false)

        presenter = ReadoutMvpPresenterImpl(activity!!.applicationContext, this)
        viewCustomizer.customizeView(root)

        if (root != null) {
            ButterKnife.bind(this, root)
            style(root)
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val entryId = arguments!!.getLong(EXTRA_ENTRY_ID)

        adapter = FeverTriageProfileAdapter(context!!, this)

        // getView() is the root returned from onCreateView, so both assertions hold once that view
        // exists.
        val recyclerView : RecyclerView = getView()!!.findViewById<RecyclerView>(R.id.recycler)!!
        recyclerView.adapter = adapter

        val activity = activity
        // The readout toolbar replaces the activity's action bar only for a GarbevoActivity host;
        // other hosts still get the navigation icon below.
        if (activity is GarbevoActivity) {
            activity.getSupportActionBar()?.hide()
            activity.setSupportActionBar(toolbar)
            activity.getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        // The entry id reaches the presenter before the sound request for the same entry.
        presenter.setEntryId(entryId)

        // After recreation the saved flag is true, so the block below skips the sound instead of
        // replaying it.
        if (savedInstanceState != null && savedInstanceState!!.containsKey(SAVED_STATE_EXECUTE_ONCE)) {
            executeOnce = savedInstanceState!!.getBoolean(SAVED_STATE_EXECUTE_ONCE)
        }

        if (!executeOnce) {
            presenter.playReadingSound(entryId)
            executeOnce = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Falls back to the first active profile when the last visited id matches none; with no
        // active profiles either, the assertion below throws.
        var profile: UserProfileV2? = dataStore.getProfileById(AppSettings.getLastProfileIdVisited(context))

        if (profile == null) {
            Timber.d("onActivityCreated(): Last Visited profile is null... Looking for existing profiles")

            val profiles = dataStore.getActiveProfiles()
            if (!profiles.isEmpty()) {
                profile = profiles.get(0)
            }

            Timber.d("onActivityCreated(): profile is: %s", profile)
        }

        lastVisitedProfile = profile!!.id

        presenter.selectProfile(profile.id)

        // The profile selection is handed to the presenter before the items are requested.
        presenter.getItems()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        listener = (context as? Listener)!!
    }

    /**
     * Every row click opens profile creation; the clicked item and its position are not used.
     */
    override fun onItemClick(item: Item?, position: Int) {
        val intent = Intent(context, AddEditProfileActivity::class.java)
        intent.putExtra("screen.new.profile.mode.key", "screen.new.profile.mode.new.profile.for.fever.triage")
        // This request code must match the check in onActivityResult, or the newly created profile
        // is never saved against.
        startActivityForResult(intent, NavigationManager.REQUEST_CODE_CREATE_PROFILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == NavigationManager.REQUEST_CODE_CREATE_PROFILE && resultCode == Activity.RESULT_OK) {
            // A missing extra yields -1, while a null data intent leaves profileId null and the
            // assertion on the next line throws.
            val profileId = data?.getLongExtra("screen.saved.profile.id", -1)
            presenter.onSaveClicked(profileId!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVED_STATE_EXECUTE_ONCE, executeOnce)
    }

    /**
     * Selecting a row selects its entry's profile; a null item or entry makes the assertion throw.
     */
    override fun onItemChanged(item: Item?, position: Int) {
        val profileId = item?.entry?.profileId
        presenter.selectProfile(profileId!!)
    }

    override fun setTemperature(celsiusTemperature: Float) {
        // The stored value is Celsius and is converted to the user's chosen unit before
        // formatting.
        val temp = AccountSettings.getSharedInstance().convertCelsiusToCurrentMetric(celsiusTemperature)
        temperature!!.text = getString(R.string.readout_temperature, temp)
    }

    override fun setFeverDescription(resId: Int) {
        fever!!.text = getString(resId)
    }

    override fun setMessage(firstStrId: Int, secondStrId: Int) {
        text1.setText(firstStrId)
        text2.setText(secondStrId)
    }

    override fun setTemperatureBackgroundColor(color: Int, darkColor: Int) {

        // color and darkColor are resource ids resolved here, not color values; the toolbar gets
        // the same color as the header so they read as one block.
        temperatureLayout!!.setBackgroundColor(resources.getColor(color))
        toolbar!!.setBackgroundColor(resources.getColor(color))

        // This cast assumes a GarbevoActivity host, unlike onViewCreated which checks the type
        // first.
        val window = (getActivity() as GarbevoActivity).getWindow()
        window.setStatusBarColor(getContext()!!.getResources().getColor(darkColor))
    }

    /**
     * The host is notified on every save, but the analytics event fires only when the saved
     * profile differs from the one picked on entry.
     */
    override fun onEntrySaved(entryId: Long, profileId: Long) {

        if (listener != null) {
            listener!!.onReadoutEntrySaved(entryId, profileId)
        }

        if (lastVisitedProfile != profileId)
            TEMP_readout_profile_changed().send()
    }

    override fun showReadoutVariants(entryId: Long) {

    }

    /**
     * Returns a new empty list on each call; this screen offers no symptom choice.
     */
    override fun getSelectedSymptoms(): List<Symptom> {
        return ArrayList()
    }

    /**
     * Sound playback is delegated to the theme manager by action name, so the active theme decides
     * what plays.
     */
    override fun playNormalReadingSound() {
        themeManager.handleAction("on_normal_reading_complete")
    }

    override fun playFeverReadingSound() {
        themeManager.handleAction("on_fever_reading_complete")
    }

    /**
     * Only themeImage1 is toggled; the bubble views keep whatever visibility the layout gives
     * them, and GONE also frees the space.
     */
    override fun makeThemeViewsVisible(visible: Boolean) {
        val visibility = if (visible == true) View.VISIBLE else View.GONE

        themeImage1.setVisibility(visibility)
    }

    override fun setItems(items: List<Item>) {
        // The presenter's list is cast and handed to the adapter as is.
        adapter!!.setData(items as MutableList<Item>)
    }

    /**
     * This no-argument save goes through the presenter's current selection, unlike the save with
     * an explicit id after profile creation.
     */
    @OnClick(R.id.readout_save)
    fun onSaveClicked() {
        presenter.onSaveClicked()
    }


    override fun enableButton() {
        saveButton.setEnabled(true)
    }

    /**
     * Registration is paired with unregistering in onPause, so readings arrive only while the
     * screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only a batch of exactly one new reading switches the shown entry and vibrates; empty or
     * multi-reading batches are ignored.
     */
    @Subscribe
    fun onEvent(event: NewBleReadingsAvailableEvent) {
        if (event.newReaidings.size == 1) {
            GarbevoUtil.vibrateWithReadingCompletePattern(GarbevoApplication.getInstance())
            presenter.setEntryId(event.newReaidings.get(0))
        }
    }

    /**
     * Redraws all rows from the adapter's existing data without replacing it.
     */
    override fun refreshItems() {
        adapter!!.notifyDataSetChanged()
    }

}
