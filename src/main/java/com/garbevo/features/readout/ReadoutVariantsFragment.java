/*
 * Shows the lower part of the readout for one stored entry. It reads the entry id from its
 * arguments and loads the entry; when the entry has a Fever level, it inflates the symptoms stub
 * and attaches a SymptomListAdapter to the recycler inside it. The other stubs stay uninflated
 * until a caller invokes the matching show method. Selected symptoms are read back through
 * getSelectedSymptoms, and each symptom tap is passed to the ThemeManager with the symptom's
 * server id.
 */
package com.garbevo.features.readout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.illness_history.new_event.SymptomListAdapter;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.utils.UIStyler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReadoutVariantsFragment extends FragmentScreen implements
    SymptomListAdapter.SymptomsUpdatedListener {

  /**
   * Bundle key for the entry id; getInstance writes it and onViewCreated reads it.
   */
  private static final String ARG_ENTRY_ID = "arg.entry.id";

  @Inject DataStore dataStore;
  @Inject ThemeManager themeManager;

  @BindView(R.id.stub_bottom_symptoms) ViewStub stubBottomSymptoms;
  @BindView(R.id.stub_bottom_variants_ear) ViewStub stubBottomVariantsEar;
  @BindView(R.id.stub_bottom_variants_oral) ViewStub stubBottomVariantsOral;
  @BindView(R.id.stub_bottom_variants_rectal) ViewStub stubBottomVariantsRectal;
  @BindView(R.id.stub_bottom_variants_underarm) ViewStub stubBottomVariantsUnderarm;
  @BindView(R.id.stub_bottom_variants_oor_ear) ViewStub stubBottomVariantsRangeEar;
  @BindView(R.id.stub_bottom_variants_oor_oral) ViewStub stubBottomVariantsRangeOral;
  @BindView(R.id.stub_bottom_variants_oor_underarm) ViewStub stubBottomVariantsRangeUnderarm;
  @BindView(R.id.stub_bottom_variants_oor_rectal) ViewStub stubBottomVariantsRangeRectal;

  /**
   * Set only once the symptoms stub is inflated. It stays null when the entry has no Fever level,
   * which is why setupRecycler and getSelectedSymptoms both check it.
   */
  RecyclerView recycler;

  /**
   * Use this factory so the arguments carry the entry id that onViewCreated reads.
   */
  public static ReadoutVariantsFragment getInstance(long entryId) {
    Bundle args = new Bundle();
    args.putLong(ARG_ENTRY_ID, entryId);
    ReadoutVariantsFragment fragment = new ReadoutVariantsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens in onCreate, which runs before onViewCreated needs dataStore.
    GarbevoApplication.get(getContext()).graph().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_readout_variants, container, false);
    // Binds all nine ViewStub fields, and each stub id must be present in the inflated layout.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    long entryId = getArguments().getLong(ARG_ENTRY_ID);
    inflateViewStub(dataStore.getReadingEntry(entryId));
    UIStyler.applyCustomFont(view);
  }

  private void inflateViewStub(ReadingEntry entry) {

    Fever fever = entry.getFever();
    // An entry without a Fever level gets no symptoms list, so recycler stays null.
    if (fever == null) {
      return;
    }

    showSymptomsLayout();
  }

  public void showSymptomsLayout() {
    // A ViewStub can be inflated only once, so this method and each show method below may run at
    // most once per view; a second call throws an IllegalStateException.
    recycler = ButterKnife.findById(stubBottomSymptoms.inflate(), R.id.readout_recycler);
    setupRecycler();
  }

  public void showVariantsEarLayout() {
    stubBottomVariantsEar.inflate();
  }

  public void showVariantsOralLayout() {
    stubBottomVariantsOral.inflate();
  }

  public void showVariantsRectalLayout() {
    stubBottomVariantsRectal.inflate();
  }

  public void showVariantsUnderarmLayout() {
    stubBottomVariantsUnderarm.inflate();
  }

  public void showVariantsRangeEarLayout() {
    stubBottomVariantsRangeEar.inflate();
  }

  public void showVariantsRangeOralLayout() {
    stubBottomVariantsRangeOral.inflate();
  }

  public void showVariantsRangeUnderarmLayout() {
    stubBottomVariantsRangeUnderarm.inflate();
  }

  public void showVariantsRangeRectalLayout() {
    stubBottomVariantsRangeRectal.inflate();
  }

  private void setupRecycler() {
    if (recycler == null) {
      return;
    }
    SymptomListAdapter adapter = new SymptomListAdapter(getActivity().getLayoutInflater(), this);
    recycler.setAdapter(adapter);
  }

  @Override
  public void onSymptomClicked(Symptom symptom) {
    themeManager.handleAction(symptom.getServerId());
  }

  /**
   * Returns an empty list when no symptoms list was shown, so callers never get null.
   */
  public List<Symptom> getSelectedSymptoms() {
    if (recycler == null) {
      return new ArrayList<>();
    } else {
      return ((SymptomListAdapter) recycler.getAdapter()).getSelections();
    }
  }

  /**
   * Nothing happens when the selection changes; selections are read on demand through
   * getSelectedSymptoms.
   */
  @Override
  public void onSymptomsUpdated() {

  }
}
