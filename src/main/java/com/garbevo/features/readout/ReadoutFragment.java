/*
 * Shows the result of a thermometer reading. A presenter built in onCreateView fills in the
 * temperature text, fever description and background colours through the ReadoutMvpView callbacks,
 * while the fragment picks the profile to save under and forwards save clicks to the presenter.
 * Injection happens in onAttach, views are bound and the profile selector built in onCreateView,
 * and onViewCreated hands the entry id from the arguments to the presenter. It plays the reading
 * sound at most once across state restores. The fragment listens on the default EventBus only
 * while resumed, and reports saved entries to a host activity that implements Listener.
 */
package com.garbevo.features.readout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.TEMP_readout_profile_changed;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.illness_history.new_event.SymptomListAdapter;
import com.garbevo.features.readout.model.Item;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.thermometer.ear.NewBleReadingsAvailableEvent;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIMetrics;
import com.garbevo.utils.UIStyler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ReadoutFragment extends FragmentScreen
        implements ReadoutMvpView, SymptomListAdapter.SymptomsUpdatedListener {

  /**
   * Callback to the host activity; onAttach picks it up only when the context implements it, and
   * onEntrySaved forwards through it.
   */
  public interface Listener {
    void onReadoutEntrySaved(long entryId, long profileId);
  }

  @BindView(R.id.readout_temperature_layout) View temperatureLayout;
  @BindView(R.id.bottom_container) View bottomLayout;
  @BindView(R.id.readout_temperature) TextView temperature;
  @BindView(R.id.readout_fever) TextView fever;
  @BindView(R.id.bubble1) View bubble1;
  @BindView(R.id.bubble2) View bubble2;
  @BindView(R.id.bubble3) View bubble3;
  @BindView(R.id.bubble4) View bubble4;
  @BindView(R.id.themeTextMessage) View themeText;
  @BindView(R.id.themeImageView1) View themeImage1;
  @BindView(R.id.themeImageView2) View themeImage2;
  @Nullable @BindView(R.id.readout_bottom_symptoms_panel) ViewGroup symptomsPanel;
  @BindView(R.id.profile_selector_layout) View profileSelectorLayout;


  @Inject AudioPolicy audioPolicy;
  @Inject ThemeManager themeManager;
  @Inject ProfileIconRepository profileIconRepository;
  @Inject Picasso picasso;
  @Inject DataStore dataStore;

  private static final String ARG_ENTRY_ID = "arg.entry.id";
  private static final String SAVED_STATE_DOB = "saved.state.create.profile.dob";
  private static final String SAVED_STATE_EXECUTE_ONCE =
          "saved.state.execute.once.flag";

  private Toolbar toolbar;
  private ReadoutVariantsFragment variantsFragment;
  /**
   * Created in onCreateView, so it is null in any callback that runs before the view exists.
   */
  ReadoutMvpPresenter presenter;
  Listener listener;
  /**
   * Only built when onCreateView finds a profile, so it stays null when there is none.
   */
  ProfileSelectorView profileSelector;

  /**
   * Stores the entry id in the arguments, which survive fragment re-creation; onViewCreated reads
   * it back from there.
   */
  static public ReadoutFragment getInstance(long entryId) {
    Bundle args = new Bundle();
    args.putLong(ARG_ENTRY_ID, entryId);

    ReadoutFragment fragment = new ReadoutFragment();
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Restored from saved state by setupCreateProfileView and written back in onSaveInstanceState
   * only when non-null.
   */
  Long profileDob = null;
  /**
   * Set once the reading sound has played; it is saved and restored so a configuration change does
   * not play it again.
   */
  boolean executeOnce = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Injection must happen before onCreateView, which reads dataStore.
    GarbevoApplication.get(context).graph().inject(this);
    if (context instanceof Listener) listener = (Listener) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();

    // Cleared so that a detached fragment does not call back into the old activity.
    listener = null;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_readout, container, false);

    presenter = new ReadoutMvpPresenterImpl(
            getActivity().getApplicationContext(),
            this
    );

    // Bind views here
    ButterKnife.bind(this, view);
    UIStyler.applyCustomFont(temperature);
    UIStyler.applyCustomFont(fever);

    // Profile choice: the last visited profile, else the first active profile, else none. For
    // example, if the stored id matches nothing and the active profiles are [A, B], A is shown and
    // profileId becomes A's id.
    UserProfileV2 profile = dataStore.getProfileById(AppSettings.getLastProfileIdVisited(getContext()));
    if (profile == null) {
      Timber.d("onCreateView(): Last Visited profile is null... Looking for existing profiles");
      List<UserProfileV2> profiles = dataStore.getActiveProfiles();
      if (!profiles.isEmpty()) {
        profile = profiles.get(0);
      }
      Timber.d("onCreateView(): profile is: %s", profile);
    }
    if (profile != null) {
      profileId = profile.getId();
      profileSelector = new ProfileSelectorView(profileSelectorLayout);
      profileSelector.setInitialProfile(profile);
      profileSelector.setOnClickListener(v -> onSelectProfileClicked());
    }

    // The toolbar comes from the activity's layout, not the fragment's, so
    // setTemperatureBackgroundColor recolours the host's toolbar.
    toolbar = getActivity().findViewById(R.id.toolbar);

    return view;
  }

  /**
   * Stays -1 until onCreateView finds a profile; this is the id that onSave passes to
   * onSaveClicked.
   */
  private long profileId = -1L;
  /**
   * Set when the popup picks an id different from the current one, and cleared after onSave sends
   * the change event.
   */
  boolean onProfileChanged = false;
  public void onSelectProfileClicked() {
    // Posted, so the keyboard is hidden after the focus request below has run.
    profileSelector.profileName.post(() -> GarbevoUtil.hideSoftKeyboard(getContext(), getView()));
    profileSelector.profileName.requestFocus();

    List<UserProfileV2> profiles = dataStore.getActiveProfiles();
    // The callback compares the picked id with profileId before overwriting it, so picking the
    // current entry again leaves onProfileChanged false.
    profileSelector.showPopup(profileId, profiles, ((position, view) -> {
      onProfileChanged = profileId != view.getId();
      profileId = view.getId();
    }));
  }

  /**
   * Fades in the texts that onViewCreated made fully transparent; because onResume calls it, it
   * runs on every resume.
   */
  protected void fragmentDidPresented() {
    temperature.animate().alpha(1.0f);
    fever.animate().alpha(1.0f);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Do not apply a custom font here. It is already applied to the views.
    shuffleBubbles();
    setupCreateProfileView(savedInstanceState);

    Bundle args = getArguments();
    long entryId = args.getLong(ARG_ENTRY_ID);
    presenter.setEntryId(entryId);

    // The flag is read back before the check below, so a rotation does not play the sound a second
    // time.
    if (savedInstanceState != null &&
            savedInstanceState.containsKey(SAVED_STATE_EXECUTE_ONCE)) {
      executeOnce = savedInstanceState.getBoolean(SAVED_STATE_EXECUTE_ONCE);
    }

    if (!executeOnce) {
      presenter.playReadingSound(entryId);
      executeOnce = true;
    }

    // The texts start invisible here and fragmentDidPresented fades them in on resume.
    temperature.setAlpha(0.0f);
    fever.setAlpha(0.0f);
  }

  private void setupCreateProfileView(Bundle savedInstanceState) {
    if (savedInstanceState != null &&
            savedInstanceState.containsKey(SAVED_STATE_DOB)) {
      profileDob = savedInstanceState.getLong(SAVED_STATE_DOB);
    }
  }

  private void shuffleBubbles() {
    shuffleBubble(bubble1);
    shuffleBubble(bubble2);
    shuffleBubble(bubble3);
    shuffleBubble(bubble4);
  }

  /**
   * Randomly rescales and shifts one bubble relative to its current scale and translation, so
   * repeated calls compound.
   */
  private void shuffleBubble(View bubble) {
    // New scale
    float scale = (float)(0.7 + (Math.random() * 0.6));

    bubble.setScaleX(bubble.getScaleX() * scale);
    bubble.setScaleY(bubble.getScaleY() * scale);

    // New position
    double maxDeltaDp = 60f;
    double maxDeltaPx = UIMetrics.dpToPx((int)maxDeltaDp);
    // Each axis moves by maxDeltaPx times (random - 0.5), so within ±30dp; for example, a random
    // value of 0.9 gives 0.4 × 60dp = 24dp.
    float deltaX = (float)(maxDeltaPx * (Math.random() - 0.5));
    float deltaY = (float)(maxDeltaPx * (Math.random() - 0.5));

    bubble.setTranslationX(bubble.getTranslationX() + deltaX);
    bubble.setTranslationY(bubble.getTranslationY() + deltaY);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    if (profileDob != null)
      outState.putLong(SAVED_STATE_DOB, profileDob);

    // Always written, so a restored fragment never replays the sound once it has played.
    outState.putBoolean(SAVED_STATE_EXECUTE_ONCE, executeOnce);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with the unregister in onPause, so events are only delivered while the screen is in
    // the foreground.
    EventBus.getDefault().register(ReadoutFragment.this);
    fragmentDidPresented();
  }

  @Override protected void setupActionBar() {
    IActionBarActivity activity = getActionBarActivity();

    if (activity != null) {
      activity.setActionBarTitle(getString(R.string.toolbar_title_readout));
      activity.setToolbarTransparentBackground();
      activity.getToolbar().setNavigationIcon(R.drawable.ic_clear_white_24dp);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(ReadoutFragment.this);
  }

  @OnClick(R.id.themeImageView1)
  public void topThemeImageClicked() {
    // Both theme images send the same action to the theme manager.
    themeManager.handleAction("on_readout_image_clicked");
  }

  @OnClick(R.id.themeImageView2)
  public void bottomThemeImageClicked() {
    themeManager.handleAction("on_readout_image_clicked");
  }

  @Override
  public boolean back() {
    return super.back();
  }

  @Override
  public void setTemperature(float temp) {
    // The input is in Celsius; it is converted to the account's unit before being formatted into
    // the readout_temperature string.
    temp = AccountSettings.getSharedInstance().convertCelsiusToCurrentMetric(temp);
    temperature.setText(getString(R.string.readout_temperature, temp));
  }

  @Override
  public void setFeverDescription(@StringRes int feverDesc) {
    fever.setText(getString(feverDesc));
  }

  @Override
  public void setTemperatureBackgroundColor(@ColorRes int tempColor, @ColorRes int statusBarColor) {
    temperatureLayout.setBackgroundColor(getResources().getColor(tempColor));
    toolbar.setBackgroundColor(getResources().getColor(tempColor));
    getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), statusBarColor));
  }

  @Override
  public void setItems(List<Item> items) {
  }

  @Override
  public void refreshItems() {
  }

  @Override
  public void onEntrySaved(long entryId, long profileId) {
    if (listener != null) {
      listener.onReadoutEntrySaved(entryId, profileId);
    }
  }

  @Override
  public List<Symptom> getSelectedSymptoms() {
    // Returns an empty list until showReadoutVariants has created the child fragment.
    if (variantsFragment == null) {
      return new ArrayList<>();
    }
    return variantsFragment.getSelectedSymptoms();
  }

  @Override
  public void playNormalReadingSound() {
    themeManager.handleAction("on_normal_reading_complete");
  }

  @Override
  public void playFeverReadingSound() {
    themeManager.handleAction("on_fever_reading_complete");
  }

  @Override
  public void onSymptomsUpdated() {
  }

  @Override
  public void onSymptomClicked(Symptom symptom) {
    themeManager.handleAction(symptom.getServerId());
  }

  @Override
  public void showReadoutVariants(long entryId) {
    // Replaces whatever sits in bottom_container; the reference is kept so that
    // getSelectedSymptoms can read from it.
    variantsFragment = ReadoutVariantsFragment.getInstance(entryId);
    getChildFragmentManager().beginTransaction()
            .replace(R.id.bottom_container, variantsFragment)
            .commit();
  }

  @Override
  public void makeThemeViewsVisible(boolean visible) {
    // GONE also frees the layout space these views take up.
    int visibility = (visible ? View.VISIBLE : View.GONE);
    themeImage1.setVisibility(visibility);
    themeImage2.setVisibility(visibility);
    themeText.setVisibility(visibility);
  }

  @Nullable @OnClick(R.id.readout_save)
  public void onSave () {
    // Saves under the current profileId, which is still -1 if onCreateView found no profile.
    presenter.onSaveClicked(profileId);
    if (onProfileChanged) {
      new TEMP_readout_profile_changed().send();
      onProfileChanged = false;
    }
  }

  @Override
  public void setMessage(int colorResId, int stringResId) {

  }

  @Subscribe
  public void onEvent(NewBleReadingsAvailableEvent event) {
    // Only exactly one new reading vibrates and switches the entry; an empty list or a batch of
    // several is ignored.
    if (event.getNewReaidings().size() == 1) {
      GarbevoUtil.vibrateWithReadingCompletePattern(GarbevoApplication.getInstance());
      presenter.setEntryId(event.getNewReaidings().get(0));
    }
  }

  @Override
  public void enableButton() {

  }
}
