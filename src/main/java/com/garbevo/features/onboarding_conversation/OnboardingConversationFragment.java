/*
 * Runs the onboarding chat screen. It renders the view model's item stream in a RecyclerView and
 * reacts to the view model's event stream by starting thermometer setup, storing a symptom entry,
 * or finishing the host activity with a result that names the next action and a profile id. User
 * input from the adapter, the name field and the date picker goes back into the view model as
 * ConversationEvent objects. Start, stop, skip and successful setup results are sent the same way.
 * Stream subscriptions live in one CompositeSubscription that is cleared with the view, while
 * handler.bind and unbind span the fragment's whole life.
 */
package com.garbevo.features.onboarding_conversation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.FragmentMedicalScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.home.onboarding.OnboardingActivity;
import com.garbevo.features.illness_history.ProfileTipManager;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.onboarding_conversation.model.ActionType;
import com.garbevo.features.onboarding_conversation.model.ConversationAdapter;
import com.garbevo.features.onboarding_conversation.model.ConversationEvent;
import com.garbevo.features.onboarding_conversation.model.ConversationHandler;
import com.garbevo.features.onboarding_conversation.model.ConversationItem;
import com.garbevo.features.onboarding_conversation.model.ConversationItemAction;
import com.garbevo.features.onboarding_conversation.model.ConversationViewModel;
import com.garbevo.features.onboarding_conversation.model.InputListener;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule;
import com.garbevo.features.onboarding_conversation.model.StateType;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.utils.GarbevoDateUtils;
import com.garbevo.widget.DatePickerDialogFragment;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class OnboardingConversationFragment extends FragmentMedicalScreen implements ConversationAdapter.ItemClickListener,
        InputListener, DatePickerDialogFragment.OnDateChangedListener {

    /**
     * Passed to the ConversationAdapter constructor together with this fragment; how it is applied
     * is up to the adapter.
     */
    private static final int BUTTON_LIMIT = 15;

    @Inject
    ConversationViewModel viewModel;

    @Inject
    ConversationHandler handler;

    @Inject
    ProfileIconRepository profileIcons;

    @Inject
    DataStore dataStore;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ConversationAdapter adapter;

    private ProfileTipManager tipManager;

    /**
     * Every subscription made through bind() lands here, so one clear() in onDestroyView stops
     * both the item and the event callbacks once the views are gone.
     */
    CompositeSubscription chatSubscriptions = new CompositeSubscription();

    /**
     * Starts false, so the skip item stays hidden until an ENABLE_SKIP event arrives;
     * onCreateOptionsMenu reads it each time the menu is rebuilt.
     */
    boolean isSkipButtonVisible;

    public static OnboardingConversationFragment newInstance() {
        return new OnboardingConversationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before handler.bind(), because handler is an injected field and is
        // still null until this call returns.
        GarbevoApplication.get(getContext())
                .graph()
                .plus(new OnboardingConversationModule())
                .inject(this);
        handler.bind();

        setHasOptionsMenu(true);

    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();

        // Casts the host to OnboardingActivity, so this fragment can only be hosted by that
        // activity; any other host throws ClassCastException here.
        ActionBar actionBar = ((OnboardingActivity) getActivity()).getToolbarAsActionbar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.onboarding_action_bar_title);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.skip, menu);

        // The flag is read fresh on every inflation, so invalidateOptionsMenu alone is enough to
        // show or hide skip.
        if (!isSkipButtonVisible) {
            MenuItem item = menu.findItem(R.id.menu_skip);
            item.setVisible(false);
        } else {
            MenuItem item = menu.findItem(R.id.menu_skip);
            item.setVisible(true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         // Skip sends SKIP to the view model, marks the conversation as skipped, makes sure a
         // profile exists and then finishes with SHOW_PROFILE and no entry ids; super is still
         // called and its value returned.
         if (item.getItemId() == R.id.menu_skip) {

            viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.SKIP));

             tipManager.onboardingConversationSkipped(true);
             // getProfileId() returns -2 when there are no active profiles, which is also the id
             // of the default profile that makeSureProfileExists creates.
             long profileId = getProfileId();
             makeSureProfileExists(profileId);
            getActivity().setResult(Activity.RESULT_OK, OnboardingActivity.resultDataWith(
                    OnboardingActivity.PostOnboardAction.SHOW_PROFILE, profileId, null));
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: with no active profiles the id is -2, and a null lookup leads to
     * createDefaultProfile; with id 7 and a null lookup nothing is created.
     */
    private void makeSureProfileExists(long profileId) {
        UserProfileV2 profile = dataStore.getProfileById(profileId);
        // A default profile is created only when the lookup finds nothing and the id is exactly
        // -2, and any other id is left untouched.
        if(profile == null && profileId == -2) {
            dataStore.createDefaultProfile(); //just create default profile if it does not exist
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding_conversation, container, false);
        ButterKnife.bind(this, rootView);
        // tipManager is only set here, so it stays null until the view exists; the skip path and
        // CONVERSATION_FINISHED rely on it.
        tipManager = new ProfileTipManager(getContext());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment is passed as both the item click listener and the input listener, which
        // routes clicks to onClick and the name and date callbacks below.
        adapter = new ConversationAdapter(this, BUTTON_LIMIT, this);
        recyclerView.setAdapter(adapter);
        // Forwards each child's ViewHolder attach and detach to the adapter; the detach forwarding
        // is skipped whenever recyclerView is null.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                adapter.onChildViewAttachedToWindow(recyclerView.findContainingViewHolder(view));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (recyclerView != null) {
                    adapter.onChildViewDetachedFromWindow(recyclerView.findContainingViewHolder(view));
                }
            }
        });

        // Items are produced on the io scheduler and delivered on the main thread because
        // updateConversationItems touches views. The event stream sets no schedulers, so events
        // arrive on the view model's emitting thread.
        bind(viewModel.getItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateConversationItems, e -> Timber.e(e, "Error while updating items")));
        bind(viewModel.getConversationEventObservable()
                .subscribe(this::onConversationEvent, e -> Timber.e(e, "Error while getting events")));
    }

    @Override
    public void onClick(ConversationItem conversationItem, @Nullable ConversationItemAction action) {
        viewModel.performAction(conversationItem, action);
    }

    @Override
    public void onStart() {
        super.onStart();
        // OPEN on each start pairs with CLOSED on each stop, so the view model sees every time the
        // screen becomes visible or hidden.
        viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.OPEN));
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.CLOSED));
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes everything but keeps the CompositeSubscription usable, so a
        // recreated view can add new subscriptions in onViewCreated.
        chatSubscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with handler.bind() in onCreate. chatSubscriptions is cleared in onDestroyView,
        // so those streams do not outlive the view.
        handler.unbind();
    }

    private void bind(Subscription subscription) {
        chatSubscriptions.add(subscription);
    }

    private void updateConversationItems(List<ConversationItem> items) {
        adapter.setItems(items);
        // Scrolls to the last item so the newest message stays in view.
        if (recyclerView != null) //scroll only if still has the view
            recyclerView.getLayoutManager().scrollToPosition(items.size() - 1);
    }

    @SuppressWarnings("ConstantConditions")
    private long getProfileId() {
        List<UserProfileV2> profiles = dataStore.getActiveProfiles();
        return profiles.size() > 0 ? profiles.get(0).getId() : -2L;
    }

    private void onConversationEvent(ConversationEvent event) {
        // States that are not listed here are ignored. Each TAKE_TEMPERATURE case first sends
        // ONBOARD_COMPLETE and then starts its setup screen from this fragment, so a successful
        // result comes back through onActivityResult.
        switch (event.state) {
            case TAKE_TEMPERATURE_QUICKCARE:
                viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.ONBOARD_COMPLETE));
                NavigationManager.startBleStickThermometerSetup(this, true);
                break;
            case TAKE_TEMPERATURE_STICK: //V1
                viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.ONBOARD_COMPLETE));
                NavigationManager.startV1Calibration(this, true);
                break;
            case TAKE_TEMPERATURE_EAR:
                viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.ONBOARD_COMPLETE));
                NavigationManager.startBleEarThermometerSetup(this, false, true);
                break;
            case TAKE_TEMPERATURE_SESAME:
                viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.ONBOARD_COMPLETE));
                NavigationManager.startBleEarThermometerSetup(this, true, true);
                break;
            // Manual entry needs no setup screen, so the activity finishes at once with
            // ADD_MANUAL_TEMP for the current profile.
            case TAKE_TEMPERATURE_MANUAL:
                viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.ONBOARD_COMPLETE));
                getActivity().setResult(Activity.RESULT_OK, OnboardingActivity.resultDataWith(
                        OnboardingActivity.PostOnboardAction.ADD_MANUAL_TEMP, getProfileId()));
                getActivity().finish();
                break;
            case ADD_SYMPTOM:
                // Only TRACK_SYMPTOM acts here. event.what is the index into Symptom.values(), and
                // the stored entry's id is returned as the only element of the entry-id array.
                if (event.action == ActionType.TRACK_SYMPTOM) {
                    long entryId = onSymptomSelected(event.what, getProfileId());
                    viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.ONBOARD_COMPLETE));
                    getActivity().setResult(Activity.RESULT_OK, OnboardingActivity.resultDataWith(
                            OnboardingActivity.PostOnboardAction.SHOW_PROFILE, getProfileId(), new long[]{entryId}));
                    getActivity().finish();
                }
                break;
            case DISABLE_SKIP:
                isSkipButtonVisible = false;
                // Asks the activity to rebuild its menu, which runs onCreateOptionsMenu again with
                // the new flag.
                getActivity().invalidateOptionsMenu();
                break;
            case ENABLE_SKIP:
                isSkipButtonVisible = true;
                getActivity().invalidateOptionsMenu();
                break;
            case CONVERSATION_FINISHED:
                // Both branches finish with SHOW_PROFILE for the current profile; only
                // NO_TAKE_ME_TO_APP_OR25 also sends ONBOARD_COMPLETE and marks the conversation as
                // skipped.
                if(event.action == ActionType.NO_TAKE_ME_TO_APP_OR25) {
                    viewModel.addConversationEvent(new ConversationEvent(StateType.WAITING_INPUT, ActionType.ONBOARD_COMPLETE));
                    tipManager.onboardingConversationSkipped(true);
                    Intent intent = OnboardingActivity.resultDataWith(
                            OnboardingActivity.PostOnboardAction.SHOW_PROFILE, getProfileId(), null);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Intent intent = OnboardingActivity.resultDataWith(
                            OnboardingActivity.PostOnboardAction.SHOW_PROFILE, getProfileId(), null);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onNameAdded(String name) {
        // The typed name travels inside the action, tagged with NAME_SET and the NAME_INPUT_OC5
        // state.
        ConversationItemAction itemAction = new ConversationItemAction(ActionType.NAME_SET, name);
        viewModel.addConversationEvent(new ConversationEvent(StateType.NAME_INPUT_OC5, ActionType.NAME_SET, itemAction));
    }

    @Override
    public void onEmptyName() {
        Toast.makeText(getContext(), getString(R.string.onboarding_empty_name), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDateClicked() {
        // Opens the picker with the millisecond value from GarbevoDateUtils.firstDayOfYear(); the
        // chosen date comes back through onDateChanged because this fragment is the
        // OnDateChangedListener.
        long firstDayOfYear = GarbevoDateUtils.firstDayOfYear().getTimeInMillis();
        DatePickerDialogFragment.newInstance(firstDayOfYear).show(getChildFragmentManager(), "date_picker");
    }

    @Override
    public void onDateChanged(Date date) {
        // The date is passed on as epoch milliseconds.
        ConversationItemAction itemAction = new ConversationItemAction(ActionType.DATE_SET, date.getTime());
        viewModel.addConversationEvent(new ConversationEvent(StateType.AGE_INPUT_OC7, ActionType.DATE_SET, itemAction));
    }

    private long onSymptomSelected(int index, long profileId) {
        // The index must lie within Symptom.values(), or this line throws
        // ArrayIndexOutOfBoundsException.
        Symptom symptom = Symptom.values()[index];
        ReadingEntry entry = ReadingEntry.builder()
                .setProfileId(profileId)
                .addSymptoms(Collections.singletonList(symptom))
                .setSource(ReadingEntrySource.MANUAL)
                .setLocation(getContext())
                .build();
        long id = dataStore.createReadingEntry(entry);
        // Once the manual single-symptom entry is stored, its sync state is set to SEND using the
        // id createReadingEntry returned.
        dataStore.updateReadingEntrySyncState(id, SyncState.SEND);
        return id;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 1000 or the BLE pairing request sends
        // CONVERSATION_FINISHED with GENERIC. onConversationEvent handles that in its else branch
        // and finishes with SHOW_PROFILE. Cancelled results and other codes do nothing.
        if((requestCode == 1000 ||
                requestCode == NavigationManager.REQUEST_CODE_BLE_PAIR_ACTIVITY) && resultCode == Activity.RESULT_OK) {
            viewModel.addConversationEvent(new ConversationEvent(StateType.CONVERSATION_FINISHED, ActionType.GENERIC));
        }
    }
}
