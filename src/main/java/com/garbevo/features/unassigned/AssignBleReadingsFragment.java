/*
 * Readings come from the view model on an io thread and go into an adapter that holds the checked
 * set. Every change of checks runs updateSelection, which syncs the select-all box and the assign
 * button's state and count. The assign button passes the checked ids to the Listener host with
 * assignedNewProfile false.
 */
package com.garbevo.features.unassigned;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.features.unassigned.model.UnassignedItemsAdapter;
import com.garbevo.features.unassigned.model.UnassignedItemsViewModel;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Lists every unassigned reading by day, each with a checkbox; the checked readings are handed to
 * the host, which asks whose readings they are.
 */
public class AssignBleReadingsFragment extends FragmentScreen {

  public interface Listener {
    void assignBleReadings_assignEntries(List<Long> entryIds, boolean assignedNewProfile);
  }

  @Inject UnassignedItemsViewModel viewModel;
  @Inject DataStore dataStore;

  private Listener listener;
  private UnassignedItemsAdapter adapter;
  private CheckBox selectAll;
  private Button assignButton;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement Listener, or this cast throws ClassCastException.
    listener = (Listener) context;
  }

  @Override public void onDetach() {
    super.onDetach();
    // Cleared so that a click after detach is dropped by the null check in the assign handler.
    listener = null;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills viewModel and dataStore before onCreateView and onActivityCreated use them.
    GarbevoApplication.get(getContext()).unassignedReadingsGraph().inject(this);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_assign_ble_readings, container, false);
    style(view);

    // The adapter outlives the view, so the checked readings survive a trip to the profile picker
    // and back.
    if (adapter == null) {
      adapter = new UnassignedItemsAdapter();
    }
    // Set again for each new view, since updateSelection writes to this view's checkbox and
    // button.
    adapter.setClickListener((item, position) -> updateSelection());

    RecyclerView recycler = view.findViewById(R.id.assign_readings_recycler);
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    recycler.setAdapter(adapter);

    selectAll = view.findViewById(R.id.assign_readings_select_all);
    selectAll.setOnClickListener(v -> {
      // The checkbox has already toggled when the click arrives, so isChecked is its new state.
      adapter.setAllReadingsSelected(selectAll.isChecked());
      updateSelection();
    });

    assignButton = view.findViewById(R.id.assign_readings_button);
    assignButton.setOnClickListener(v -> {
      List<Long> ids = adapter.getSelectedReadingIds();
      if (!ids.isEmpty() && listener != null) {
        listener.assignBleReadings_assignEntries(ids, false);
      }
    });
    // Sets the checkbox and button from the adapter right away, which matters when a kept adapter
    // already has checks.
    updateSelection();
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AccountSettings settings = AccountSettings.getSharedInstance();
    // Settings are loaded before isUsMetric is read; the view model gets its negation.
    settings.loadSettings(getContext());
    bindSubscription(viewModel.getUnassignedListItems(!settings.isUsMetric())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(items -> {
          // Delivered on the main thread, where the adapter and views may be touched.
          adapter.setItems(items);
          updateSelection();
        }, e -> Timber.e(e, "failed to load unassigned readings")));
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, so the toolbar is set up again after coming back from another screen.
    getActionBarActivity().setActionBarTitle(getString(R.string.nav_unassigned_readings));
    getActionBarActivity().getToolbarAsActionbar().show();
    getActionBarActivity().getToolbarAsActionbar().setDisplayHomeAsUpEnabled(true);
    getActionBarActivity().setDrawerIndicatorEnabled(false);
  }

  private void updateSelection() {
    int selected = adapter.getSelectedReadingsCount();
    int readings = adapter.getReadingsCount();
    // readings > 0 keeps the box unchecked for an empty list, where 0 == 0 would otherwise check
    // it; 3 of 3 checks it, 2 of 3 clears it.
    selectAll.setChecked(readings > 0 && selected == readings);
    assignButton.setEnabled(selected > 0);
    // selected is both the plural quantity and the number placed into the text.
    assignButton.setText(getResources().getQuantityString(R.plurals.assign_readings_button, selected, selected));
  }
}
