/*
 * Shows the reading entries of one batch, given by id, in a list. newInstance stores the id array
 * in the arguments Bundle under UNASSIGNED_BATCH_ENTRIES. onCreate injects the DataStore and reads
 * the array back. onCreateView binds the recycler, and onStart looks up every id in the store and
 * hands the list to a BatchDetailsAdapter. onResume sets up the toolbar with a close icon as the
 * up indicator and turns off the drawer indicator.
 */
package com.garbevo.features.unassigned;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.unassigned.model.BatchDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BatchDetailsFragment extends FragmentScreen {

  public static final String UNASSIGNED_BATCH_ENTRIES = "unassigned.details.batch.entries";

  @BindView(R.id.unassigned_batch_recycler) RecyclerView recyclerView;
  @Inject DataStore dataStore;

  private long[] entryIds;

  /**
   * The ids go into the arguments Bundle rather than a field, so they are still there in onCreate
   * after the system recreates the fragment.
   */
  public static BatchDetailsFragment newInstance(long[] entryIds) {
    BatchDetailsFragment fragment = new BatchDetailsFragment();
    Bundle bundle = new Bundle();
    bundle.putLongArray(UNASSIGNED_BATCH_ENTRIES, entryIds);
    fragment.setArguments(bundle);
    return  fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GarbevoApplication.get(getContext()).graph().inject(this);

    // Only newInstance sets arguments, so a fragment built with the bare constructor has a null
    // Bundle and fails here.
    entryIds = getArguments().getLongArray(UNASSIGNED_BATCH_ENTRIES);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_batch_details, container, false);
    ButterKnife.bind(this, view);
    style(view);
    return view;
  }

  @Override public void onStart() {
    super.onStart();
    // Runs on every onStart, so the adapter is rebuilt from fresh store lookups each time the
    // fragment becomes visible. The recycler is already bound, because onCreateView runs first.
    loadEntries();
  }

  private void loadEntries() {
    BatchDetailsAdapter adapter = new BatchDetailsAdapter(getContext(), getUnassignedEntries(entryIds));
    recyclerView.setAdapter(adapter);
  }

  /**
   * Makes one lookup per id in array order, so list position i belongs to entryIds[i]. An empty
   * array gives an empty list.
   */
  private List<ReadingEntry> getUnassignedEntries(long[] entryIds) {
    List<ReadingEntry> recentEntries = new ArrayList<>();
    for(int i = 0; i < entryIds.length; i++){
      recentEntries.add(dataStore.getReadingEntry(entryIds[i]));
    }
    return recentEntries;
  }

  @Override
  public void onResume() {
    super.onResume();
    getActionBarActivity().setActionBarTitle(getString(R.string.toolbar_title_unassigned_batch_details));
    getActionBarActivity().getToolbarAsActionbar().show();
    getActionBarActivity().getToolbarAsActionbar().setDisplayHomeAsUpEnabled(true);
    getActionBarActivity().getToolbarAsActionbar().setHomeAsUpIndicator(R.drawable.ic_close_white_24px);
    // The drawer manager may be absent, in which case the drawer is left as it is.
    if (getDrawerManager() != null) {
      getDrawerManager().enableDrawer();
    }
    getActionBarActivity().setDrawerIndicatorEnabled(false);
    Timber.d("onResume()");
  }
}
