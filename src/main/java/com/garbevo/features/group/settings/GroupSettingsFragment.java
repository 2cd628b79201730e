/*
 * Shows a group's settings: its name, an optional email row, a list of settings items loaded
 * asynchronously, and a leave button. Dependencies are injected in onCreate from a graph chosen by
 * the integer tag in the arguments. Views are bound in onCreateView, and the settings stream is
 * subscribed in onActivityCreated, when both viewModel and adapter exist. A load error shows a
 * message and hides the leave button. Leave clicks go to the host through Listener, which is held
 * only while the fragment is attached.
 */
package com.garbevo.features.group.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.GRP_settings_screen;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.group.settings.model.GroupSettingsAdapter;
import com.garbevo.features.group.settings.model.GroupSettingsViewModel;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GroupSettingsFragment extends FragmentScreen {
  /**
   * Bundle key under which forGroup stores the graph tag that onCreate reads back.
   */
  private static final String KEY_GRAPH_TAG = "ScreenGroupSettings.graph.tag";

  private GroupSettingsAdapter adapter;

  private Listener listener;

  @Inject
  GroupSettingsViewModel viewModel;
  @BindView(R.id.school_name)
  TextView schoolName;
  @BindView(R.id.email)
  TextView email;
  @BindView(R.id.email_layout)
  View emailLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.group_settings_error)
  View groupSettingsError;
  @BindView(R.id.error_img)
  ImageView errorImage;
  @BindView(R.id.error_message)
  TextView errorMessage;
  @BindView(R.id.layout)
  View layout;
  @BindView(R.id.leave_button)
  Button leaveButton;

  /**
   * Callbacks to the hosting component, resolved in onAttach through
   * GarbevoUtil.getFragmentListener.
   */
  public interface Listener {
    void onEditGroupSettings();
    void onLeaveSchool();
  }

  /**
   * Passing the tag through arguments, not a constructor, lets it survive when the framework
   * re-creates the fragment with its empty constructor.
   */
  public static GroupSettingsFragment forGroup(int graphTag) {
    final Bundle arguments = new Bundle();
    final GroupSettingsFragment screen = new GroupSettingsFragment();
    arguments.putInt(KEY_GRAPH_TAG, graphTag);
    screen.setArguments(arguments);
    return screen;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    listener = GarbevoUtil.getFragmentListener(this, Listener.class);
  }

  @Override public void onDetach() {
    super.onDetach();

    // Cleared so onLeaveClicked does nothing once the fragment is no longer attached.
    listener = null;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Requires arguments set by forGroup; without them getArguments() is null and this line
    // throws.
    final int graphTag = getArguments().getInt(KEY_GRAPH_TAG);
    // Must complete before onCreateView, which reads viewModel right away.
    GarbevoApplication.get(getContext()).groupSettingsGraph(graphTag).inject(this);

    setHasOptionsMenu(true);
  }

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.screen_group_settings_list, container, false);
    ButterKnife.bind(this, root);
    UIStyler.applyCustomFont(root);

    adapter = new GroupSettingsAdapter(getContext());
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(adapter);

    schoolName.setText(viewModel.getGroupName());
    // An empty email hides the whole email row instead of showing a blank field; getEmail() must
    // not return null here.
    if (viewModel.getEmail().isEmpty()) {
      emailLayout.setVisibility(View.GONE);
    } else {
      email.setText(viewModel.getEmail());
    }
    return root;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Loads items on the io scheduler and delivers them on the main thread, because both handlers
    // change views.
    final Subscription settingsSubscription = viewModel.getSettingsItems()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(items -> {
          // Every emission clears any earlier error and shows the layout, even when items is null.
          // A null list shows the no-network message only when the device is offline; when online,
          // no message is shown.
          hideErrorMessage();
          adapter.setItems(items);
          layout.setVisibility(View.VISIBLE);
          if (items == null) {
              if (!GarbevoUtil.networkIsAvailable(getContext())) {
                showErrorMessage(getString(R.string.group_feed_error_no_network));
              }
          }
        }, error -> {
            // On failure the message depends on connectivity: offline shows the no-network text,
            // otherwise the generic settings error title.
            Timber.e(error, "failed to get settings items");
            if (!GarbevoUtil.networkIsAvailable(getContext())) {
              showErrorMessage(getString(R.string.group_feed_error_no_network));
            } else {
              showErrorMessage(getString(R.string.group_settings_get_subscriptions_error_title));
            }
        });
    bindSubscription(settingsSubscription);
    // The analytics screen event is sent on every onActivityCreated, whether or not the load
    // succeeds.
    new GRP_settings_screen(viewModel.getGroupName(), viewModel.getProgramName()).send();
  }

  private void showErrorMessage(String message) {
    groupSettingsError.setVisibility(View.VISIBLE);
    errorImage.setImageResource(R.drawable.groups_sad_face);
    errorMessage.setText(message);
    // hideErrorMessage does not restore this button, so after an error it stays hidden even if a
    // later emission succeeds.
    leaveButton.setVisibility(View.GONE);
  }

  private void hideErrorMessage() {
    groupSettingsError.setVisibility(View.GONE);
  }

  @Override
  protected void setupActionBar() {
    super.setupActionBar();

    getActionBarActivity().setActionBarTitle(getString(R.string.group_settings_title));
  }

  @OnClick(R.id.leave_button)
  void onLeaveClicked() {
    // listener is null between onDetach and the next onAttach, so a click in that window is
    // ignored.
    if (listener != null) {
      listener.onLeaveSchool();
    }
  }

}
