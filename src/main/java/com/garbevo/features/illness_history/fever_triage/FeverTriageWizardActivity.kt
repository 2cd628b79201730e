/*
 * Hosts a fever triage flow for one profile and reading. show() either opens a survey dialog for
 * the three modal survey types or pushes a wizard fragment into main_container on the back stack.
 * Fragments call back through the wizard and listener interfaces to add reminders, log events,
 * dial, open URLs or apps, and close. The current fragmentType is the shared state: show() sets
 * it, onSaveInstanceState stores it, onCreate restores it, and the options menu and both close
 * paths read it. Injection and the view model's subjects are set up before super.onCreate, so
 * fragments restored there find them ready.
 */
package com.garbevo.features.illness_history.fever_triage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View

import butterknife.ButterKnife

import com.garbevo.R
import com.garbevo.ab_testing.CareRecommendationSurveyVariant
import com.garbevo.ab_testing.LeanplumVariables
import com.garbevo.analytics.sdk.KEvent
import com.garbevo.analytics.sdk.generated.CareSurveyVariant
import com.garbevo.analytics.sdk.generated.UserAttributes
import com.garbevo.base.FragmentScreen
import com.garbevo.base.IActionBarActivity
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.dagger.GarbevoGraph
import com.garbevo.data.DataStore
import com.garbevo.data.entries.MasterEvent
import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer
import com.garbevo.features.deeplinks.DeeplinkDispatcher
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageWizard
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageWizardListener
import com.garbevo.features.illness_history.fever_triage.model.FragmentType
import com.garbevo.features.illness_history.fever_triage.model.Item
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModel
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.urgent_care.CareCenterActivity
import com.garbevo.keventics.Kevent
import com.garbevo.keventics.KeventType

import java.io.Serializable

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_fever_triage_wizard.*

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class FeverTriageWizardActivity : GarbevoActivity(), IActionBarActivity, FeverTriageWizard,
    FeverTriageWizardListener {

  @Inject
  lateinit var remindersViewModel: RemindersViewModel

  @Inject
  lateinit var feverTriageViewModel: FeverTriageViewModel

  @Inject
  lateinit var dataStore: DataStore

  @Inject
  lateinit var audioPlayer: ThemeAudioPlayer

  lateinit var graph: GarbevoGraph

  /**
   * The survey dialog currently shown, or null while a wizard step is shown; show() dismisses it
   * when switching to a step, and onCreate finds it again after recreation.
   */
  var dialog: DialogFragment? = null
  /**
   * Assigned in onCreate from the launch extra before anything reads it.
   */
  private lateinit var fragmentType: FragmentType

  // ------------------------------------------------------------------------------
  // region WIZARD
  // ------------------------------------------------------------------------------

  override fun show(fragmentType: FragmentType) {
    // Any theme audio is stopped on every step change.
    audioPlayer.stopAll()
    // Missing extras fall back to 0 here, while addTempReminder reads the same keys through
    // extras!! and throws if the intent has no extras bundle.
    val profileId = intent.getLongExtra(EXTRA_PROFILE_ID, 0)
    val readingId = intent.getLongExtra(EXTRA_READING_ID, 0)
    this.fragmentType = fragmentType
    // Only these three types are shown as a dialog over the hidden layout; every other type
    // becomes a wizard step.
    if (fragmentType == FragmentType.MODAL_POST_SURVEY_M3 ||
        fragmentType == FragmentType.MODAL_POST_SURVEY_M2 ||
        fragmentType == FragmentType.MODAL_PRE_SURVEY_M1) {
      dialog = FeverTriageSurveyFragment.newInstance(profileId, readingId, fragmentType)
      dialog?.show(supportFragmentManager, dialog?.tag)
      //hide the background until the dialog is dismissed
      layout.visibility = View.INVISIBLE
    } else {
      //show the fever triage wizard options - medication, etc.
      layout.visibility = View.VISIBLE
      // Each step is added to the back stack, so onBackPressed can pop back through earlier steps;
      // the first step counts as one entry.
      supportFragmentManager.beginTransaction()
          .replace(R.id.main_container,
              FeverTriageWizardFragment.newInstance(profileId, readingId, fragmentType)).addToBackStack(
              null).commit()

      // The reference is cleared after dismissing, so a later wizard step does not dismiss the
      // same dialog again.
      dialog?.dismiss()
      dialog = null
    }

  }

  /**
   * The reminder is inserted on the io scheduler and the result logged on the main thread; the
   * subscription is handed to bindSubscription.
   */
  override fun addTempReminder(hours: Int, triedMedication: Boolean) {
    val profileId = intent.extras!!.getLong(EXTRA_PROFILE_ID)
    val readingId = intent.extras!!.getLong(EXTRA_READING_ID)

    bindSubscription(
        remindersViewModel.addReminder(profileId, readingId, hours, triedMedication).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { (id) ->
              Timber.d(
                  "added reminder with delay %d hours, readingId: %d, with medications: %s, reminder id: %s",
                  hours, readingId, triedMedication, id)
            }, {
          Timber.e(it, "failed to add reminder")
        }))
    // RESULT_OK is set at once, before the insert finishes and whether or not it succeeds.
    setResult(Activity.RESULT_OK)
  }

  override fun logEvent(name: String, params: Map<String, Any>, type: String?) {
    // A non-null type must match a KeventType constant name exactly, or valueOf throws
    // IllegalArgumentException; a null type maps to Other.
    Kevent.builder().setName(name).setType(type?.let { KeventType.valueOf(type) } ?: KeventType.Other).setParams(
        params).build().send()
  }

  override fun logEvent(event: KEvent) {
    event.send()
  }

  override fun logMasterEvent(name: String, params: Map<String, String?>) {
    MasterEvent.Builder().event(name).putAll(params).send()
  }

  override fun callNumber(number: String) {
    // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
  }

  override fun openApp(appName: String) {
    // The name is lowercased, so the match ignores case; any other app name does nothing.
    when (appName.toLowerCase()) {
      TELADOC -> {
        // The launch intent is null when the package is not installed, and then the package's
        // store page is opened instead.
        val teledoc = packageManager?.getLaunchIntentForPackage(TELADOC_PACKAGE_NAME)
        if (teledoc != null) {
          startActivity(teledoc)
        } else {
          //try open PlayStore
          startActivity(
              Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$TELADOC_PACKAGE_NAME")))
        }
      }
    }
  }

  override fun openUrl(url: String) {
    try {
      val uri = Uri.parse(url)
      // A recognised deeplink opens in the app with the in-wizard flag added, which the target can
      // check through isInWizard. Any exception while parsing or dispatching is swallowed, and the
      // URL then opens in the browser, as non-deeplink URLs do.
      if (DeeplinkDispatcher.isDeeplink(this, uri)) {
        DeeplinkDispatcher.fireInAppDeeplink(this, uri.buildUpon().appendQueryParameter(EXTRA_IN_WIZARD, "true").build())
        return
      }
    } catch (e: Exception) {
    }
    NavigationManager.openUrlInDefaultBrowser(this, url)
  }

  override fun refresh() {
    // The cast needs a FeverTriageWizardFragment in the container; an empty container or a
    // different fragment makes it throw.
    val fragment = supportFragmentManager.findFragmentById(R.id.main_container) as FeverTriageWizardFragment
    fragment.refresh()
  }

  override fun close(result: Int?) {
    // A null result keeps any result set earlier, such as RESULT_OK from addTempReminder.
    result?.let {
      setResult(it)
    }
    audioPlayer.stopAll()
    finish()
  }

  override fun showFreeGuidance() {
  }

  override fun logSymptomCompleteEvent(symptomTestGroup: String, symptomsSelectedCount: Int) {
  }

  override fun setUserInteractionEnabled(enabled: Boolean) {
    // While disabled, the blocker view is visible and sits over the content; GONE removes it when
    // enabled.
    userInteractionBlockerView.visibility = if (enabled) View.GONE else View.VISIBLE
  }

  override fun setToolbarPrimaryBackground() {
  }

  override fun setToolbarTransparentBackground() {
  }

  override fun onButtonClicked(item: Item?) {
    // Items without an action are ignored.
    item?.let {
      it.action?.invoke(this, item)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    // The graph is fetched and injected before super.onCreate, because fragments restored there
    // may call back into the injected view models.
    this.graph = GarbevoApplication.get(this).graph() as GarbevoGraph

    graph.inject(this)
    feverTriageViewModel.initializeSubjects()
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_fever_triage_wizard)
    ButterKnife.bind(this)

    // The launch extra must be present: a missing one gives null, and the cast to non-null
    // FragmentType throws.
    fragmentType = intent.extras?.getSerializable(EXTRA_FRAGMENT_TYPE) as FragmentType

    setSupportActionBar(toolbar)
    supportActionBar?.let { ab ->
      ab.setDisplayHomeAsUpEnabled(true)
      ab.setDisplayShowTitleEnabled(true)
      ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
    }

    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.fever_triage_light_purple))

    window.statusBarColor = ContextCompat.getColor(this, R.color.fever_triage_dark_purple)

    // Only a first creation shows the initial step.
    if (savedInstanceState == null) {
      show(fragmentType)
    } else {
      // On recreation the last shown type is restored from SAVE_FRAGMENT_TYPE, not the launch
      // extra, and the framework restores the fragments, so the user returns to the step they
      // were on.
      fragmentType = savedInstanceState.getSerializable(SAVE_FRAGMENT_TYPE) as FragmentType
      // The restored survey dialog is found again so a later show() can dismiss it, and the
      // background is hidden again as show() does.
      dialog = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
      if (dialog != null) layout.visibility = View.INVISIBLE
    }

    // The when has no else branch, so as an expression it must cover every survey variant, each
    // mapped to its analytics value.
    UserAttributes()
        .intentSurveyTestGroup(
            when (LeanplumVariables.careRecommendationSurveyVariant()) {
              CareRecommendationSurveyVariant.Control -> CareSurveyVariant.control
              CareRecommendationSurveyVariant.Fullscreen -> CareSurveyVariant.fullscreen
              CareRecommendationSurveyVariant.Modal -> CareSurveyVariant.modal
            })

  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Written after super so the type shown by the latest show() call is stored, and onCreate can
    // restore it on recreation.
    outState.putSerializable(SAVE_FRAGMENT_TYPE, fragmentType)
  }

  /**
   * Only the urgent care action is handled, and other actions are ignored. getIntent still returns
   * the launch intent, so extras read elsewhere keep their launch values.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    intent?.let { handleDeeplinkIntent(it) }
  }

  private fun handleDeeplinkIntent(intent: Intent) {
    when (intent.action) {
      "MainActivity.urgent.care" -> CareCenterActivity.start(this)
    }
  }

  private fun getWizardFragmentType(): FragmentType {
    return fragmentType
  }

  private fun getWizardReferrer(): String? {
    // Throws if the launch intent had no extras bundle; returns null when no referrer was given.
    return intent.extras!!.getString(EXTRA_REFERRER)
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    val wizardFragmentType = getWizardFragmentType()
    // The registration-complete step gets no close item. The menu reflects the type current when
    // the menu is created.
    if (wizardFragmentType !== FragmentType.AETNA_REGISTRATION_COMPLETE) {
      menuInflater.inflate(R.menu.close, menu)
    }
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home      -> {
        onBackPressed()
        true
      }
      R.id.menu_close        -> {
        // Closing is left to the view model, which gets the current type and referrer.
        feverTriageViewModel.close(
            this, getWizardFragmentType(), getWizardReferrer()
        )
        super.onOptionsItemSelected(item)
      }
      else                   -> {
        super.onOptionsItemSelected(item)
      }
    }
  }

  override fun onBackPressed() {
    audioPlayer.stopAll()
    // More than one entry means an earlier wizard step exists to pop back to. With one entry or
    // none, back closes through the view model rather than leaving an empty container.
    if (supportFragmentManager.backStackEntryCount > 1) {
      super.onBackPressed()
    } else {
      feverTriageViewModel.close(this, getWizardFragmentType(), getWizardReferrer())
    }
  }

  override fun setActionBarTitle(title: String?) {
    supportActionBar?.title = title
  }

  override fun getToolbarAsActionbar(): ActionBar {
    // Throws if no action bar is set; onCreate installs the toolbar as the action bar.
    return supportActionBar!!
  }

  override fun getToolbar(): Toolbar {
    return findViewById(R.id.toolbar)
  }

  override fun setDrawerIndicatorEnabled(enabled: Boolean) {
    supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
  }

  // ------------------------------------------------------------------------------
  // endregion WIZARD
  // ------------------------------------------------------------------------------

  companion object {

    // In
    const val EXTRA_PROFILE_ID = "profile_id"
    const val EXTRA_READING_ID = "reading_id"
    const val EXTRA_FRAGMENT_TYPE = "fragment_type"
    const val EXTRA_REFERRER = "referrer"
    const val EXTRA_IN_WIZARD = "in_wizard"
    const val EXTRA_DEEPLINK_INTENT = "deeplink_intent"

    const val TELADOC_PACKAGE_NAME = "com.teladoc.members"
    const val TELADOC = "teladoc"

    // Save
    const val SAVE_FRAGMENT_TYPE = "save.fragment.type"

    /**
     * The cast to Serializable selects the Serializable putExtra overload; a null referrer is
     * stored as null.
     */
    fun newIntent(context: Context, profileId: Long, readingId: Long, fragmentType: FragmentType, referrer: String? = null): Intent =
        Intent(context, FeverTriageWizardActivity::class.java).apply {
          putExtra(EXTRA_PROFILE_ID, profileId)
          putExtra(EXTRA_READING_ID, readingId)
          putExtra(EXTRA_FRAGMENT_TYPE, fragmentType as Serializable)
          putExtra(EXTRA_REFERRER, referrer)
        }


    /**
     * Carries no extras.
     */
    fun newDeeplinkHandlerIntent(context: Context) = Intent(context, FeverTriageWizardActivity::class.java)

    fun isInWizard(intent: Intent): Boolean {
      // Only the key's presence is checked, not its value, so "false" also counts as in the
      // wizard.
      return intent.hasExtra(EXTRA_IN_WIZARD)
    }
  }
}
