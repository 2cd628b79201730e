/*
 * Lets the user choose the profile that a batch of unassigned readings belongs to. The arguments
 * carry the entry ids, a display date, the reading count and a recent-temperature flag, and
 * onCreate reads them. onCreateView builds a ProfilePickerAdapter once and fills the title and
 * count texts with plurals chosen by count. The adapter reports the user's choices through the
 * ProfilePickerListener methods. This fragment forwards them to the hosting activity's Listener
 * and adds the entry ids when a profile is assigned. Creating a profile starts
 * AddEditProfileActivity for a result, and that result sets two fields that the next onResume uses
 * to reload the profiles and preselect the new one.
 */
package com.garbevo.features.unassigned;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.TEMP_unassigned_readings_batch_details_pressed;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.features.unassigned.model.ProfilePickerAdapter;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import timber.log.Timber;

public class UnassignedBatchFragment extends FragmentScreen implements ProfilePickerAdapter.ProfilePickerListener {

  public static final String UNASSIGNED_BATCH_DATE = "unassigned.batch.date";
  public static final String UNASSIGNED_BATCH_COUNT = "unassigned.batch.count";
  public static final String UNASSIGNED_BATCH_RECENT_TEMPS = "unassigned.batch.recent.temps";
  public static final String UNASSIGNED_BATCH_ENTRIES = "unassigned.batch.entries";

  /**
   * Lets onActivityResult recognise the profile-creation result. Results with any other request
   * code are ignored.
   */
  private static final int PROFILE_CREATION_REQUEST_CODE = 250;

  @Inject DataStore store;
  @Inject Picasso picasso;
  @Inject ProfileIconRepository profileIconsRepo;
  @BindView(R.id.unassigned_batch_date) TextView batchDate;
  @BindView(R.id.unassigned_batch_count) TextView batchCount;
  @BindView(R.id.unassigned_batch_title) TextView batchTitle;
  @BindView(R.id.unassigned_batch_recycler) RecyclerView recycler;
  @BindView(R.id.unassigned_batch_next_button) Button next;

  private String date;
  private int count;
  private long[] entryIds;
  private boolean recentTemps;
  private Listener listener;
  private ProfilePickerAdapter adapter;
  /**
   * Set only by a successful profile creation; the next onResume uses it and then clears it.
   */
  private Long createdProfileId = null;
  /**
   * Set together with createdProfileId, so the new profile is loaded into the adapter before it is
   * selected.
   */
  private boolean reloadProfiles = false;

  public interface Listener {
    void onSaveToProfile(long profileId, long[] entryIds);
    void onAssignToMultipleProfiles();
    void onDontRememberClicked();
    void onSkipClicked();
  }

  public static UnassignedBatchFragment newInstance(long[] entryIds,
      String batchDateString, int count, boolean containsRecentTemperatures) {
    UnassignedBatchFragment fragment = new UnassignedBatchFragment();
    Bundle bundle = new Bundle();
    bundle.putString(UNASSIGNED_BATCH_DATE, batchDateString);
    bundle.putInt(UNASSIGNED_BATCH_COUNT, count);
    bundle.putBoolean(UNASSIGNED_BATCH_RECENT_TEMPS, containsRecentTemperatures);
    bundle.putLongArray(UNASSIGNED_BATCH_ENTRIES, entryIds);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement Listener; otherwise this cast throws ClassCastException on
    // attach.
    listener = (Listener) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GarbevoApplication.get(getContext()).graph().inject(this);
    // Needed for onCreateOptionsMenu to be called, which is where the skip menu is inflated.
    setHasOptionsMenu(true);

    date = getArguments().getString(UNASSIGNED_BATCH_DATE);
    count = getArguments().getInt(UNASSIGNED_BATCH_COUNT);
    entryIds = getArguments().getLongArray(UNASSIGNED_BATCH_ENTRIES);
    recentTemps = getArguments().getBoolean(UNASSIGNED_BATCH_RECENT_TEMPS);
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container,
      final @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_unassigned_batch, container, false);
    style(view);
    hasOptionsMenu();
    ButterKnife.bind(this, view);
    initializeViews();
    // Must follow initializeViews, which creates the adapter. The button starts in whatever state
    // the adapter already holds, including a selection kept from an earlier view.
    setNextButtonEnabled(adapter.nextEnabled());
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    getActionBarActivity().setActionBarTitle(getString(R.string.toolbar_title_unassigned_batch));
    getActionBarActivity().getToolbarAsActionbar().show();
    getActionBarActivity().getToolbarAsActionbar().setDisplayHomeAsUpEnabled(true);
    getActionBarActivity().setDrawerIndicatorEnabled(false);

    // The list is reloaded before the selection is made, so a profile just created in
    // AddEditProfileActivity is already among the adapter's profiles when it is selected.
    if (reloadProfiles) {
      adapter.setProfiles(store.getActiveProfiles());
      reloadProfiles = false;
    }
    if (createdProfileId != null) {
      adapter.setSelectedProfile(createdProfileId);
    }
    // Cleared whether or not it was used, so the preselection happens only once after a creation.
    createdProfileId = null;
    Timber.d("onResume()");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the skip item is handled here. The superclass result is returned in every case, even
    // after the skip has been forwarded.
    if (item.getItemId() == R.id.menu_skip) {
      listener.onSkipClicked();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.skip, menu);
    MenuItem skipIcon = menu.findItem(R.id.menu_skip);
    skipIcon.setVisible(false);
    super.onCreateOptionsMenu(menu, inflater);
  }

  private void initializeViews() {
    batchDate.setText(date);

    // The adapter is created once per fragment instance. When onCreateView runs again for the same
    // fragment, the existing adapter keeps its profiles and selection and is attached to the new
    // RecyclerView.
    if (adapter == null) {
      adapter = new ProfilePickerAdapter(getContext(), profileIconsRepo, picasso, this);
      adapter.setProfiles(store.getActiveProfiles());
    }
    recycler.setAdapter(adapter);

    // The same plural-based readingsText feeds both texts. For example, with count 3 the count
    // text receives 3 together with the plural form chosen for 3, and the title also adds the
    // question plural chosen for 3.
    String readingsText = getResources().getQuantityString(R.plurals.unassigned_batch_plural, count);
    String batchTitleText = getString(R.string.unassigned_batch_title,
        readingsText, getResources().getQuantityString(R.plurals.unassigned_batch_question, count));
    String batchCountText = getString(R.string.unassigned_batch_count, count, readingsText);

    batchTitle.setText(batchTitleText);
    batchCount.setText(batchCountText);
  }

  @OnClick(R.id.unassigned_batch_date_more)
  void onBatchDetailsClicked() {
    // Passes this batch's entry ids, so the details screen lists exactly these readings.
    BatchDetailsFragment fragmentScreen = BatchDetailsFragment.newInstance(entryIds);
    FragmentScreen.showFragment(fragmentScreen, true, true,
        getActivity().getSupportFragmentManager());
    new TEMP_unassigned_readings_batch_details_pressed().send();
  }

  @OnClick(R.id.unassigned_batch_next_button) void onNextClicked() {
    adapter.triggerNextAction();
  }

  @Override public void onAssignToProfile(long profileId) {
    listener.onSaveToProfile(profileId, entryIds);
  }

  @Override public void onAssignToMultipleProfiles() {
    listener.onAssignToMultipleProfiles();
  }

  @Override public void onCreateProfile() {
    Intent intent = new Intent(getContext(), AddEditProfileActivity.class);
    intent.putExtra("screen.new.profile.mode.key",
        "screen.new.profile.mode.new.profile");

    GarbevoActivity.copyBlockedInterruptions(getActivity().getIntent(), intent);

    // Started from the fragment, so the result comes back to this fragment's onActivityResult with
    // the same request code.
    startActivityForResult(intent, PROFILE_CREATION_REQUEST_CODE);
  }

  @Override public void onNextEnabled(boolean nextEnabled) {
    setNextButtonEnabled(nextEnabled);
  }

  @Override public void onDontRemember() {
    listener.onDontRememberClicked();
  }

  private void setNextButtonEnabled(boolean nextEnabled) {
    // For example, true gives an enabled button with the enabled caret, and false gives a disabled
    // button with the disabled caret. In both cases the caret sits in the right-hand drawable
    // slot.
    next.setEnabled(nextEnabled);
    next.setCompoundDrawablesWithIntrinsicBounds(0, 0, nextEnabled ? R.drawable.ic_caret_right_grey_enabled :
        R.drawable.ic_caret_right_grey_disabled, 0);
  }

  @Override public void onActivityResult(final int requestCode, final int resultCode, final @Nullable Intent data) {
    // A cancelled result leaves both fields untouched, so the profile list is not reloaded and
    // nothing is preselected.
    if (requestCode == PROFILE_CREATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      createdProfileId = AddEditProfileActivity.savedProfileId(data);
      reloadProfiles = true;
    }
  }
}
