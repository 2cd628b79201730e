/*
 * Drives a profile screen that imitates a support Fragment but has its lifecycle called by hand
 * from MainActivity. create() reads the arguments, injects dependencies from a per-instance
 * illness-history graph, binds views from the activity, runs onCreateView, onStart, onResume and
 * onShown in that order, and then places an IllnessHistoryFragment in the content frame. Header
 * buttons, menu items and the "more actions" overlay pass their actions to that child through
 * illnessHisory, which onAttachFragment sets. Taking a temperature goes through the BLE SDK or the
 * wired stick. Three bottom-sheet ModalSnackbars show these devices, and their peek heights set
 * the content's bottom padding. Pushing the overlay onto the back stack pauses and hides the
 * screen, and popping it shows and resumes the screen again. destroy() and onActivityDestroyed()
 * undo what create() set up.
 */
package com.garbevo.features.default_profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.support.design.widget.RxAppBarLayout;
import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.analytics.sdk.generated.FABProvider;
import com.garbevo.analytics.sdk.generated.FAB_tapped;
import com.garbevo.analytics.sdk.generated.PROF_delete_profile_pressed;
import com.garbevo.analytics.sdk.generated.TEMP_take_temp_pressed;
import com.garbevo.analytics.sdk.generated.TempMode;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.ProfilesDataStore;
import com.garbevo.features.conversation_model.IllnessHistoryFragment;
import com.garbevo.features.conversation_model.model.BrandType;
import com.garbevo.features.default_profile.behaviors.ProfileActionButtonBehavior;
import com.garbevo.features.default_profile.behaviors.ProfileActionLabelBehavior;
import com.garbevo.features.default_profile.behaviors.ProfileImageBehavior;
import com.garbevo.features.default_profile.behaviors.ProfileNameBehavior;
import com.garbevo.features.illness_history.ProfileTipManager;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.model.IllnessHistoryGraph;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.features.illness_history.temperature_graph.TemperatureGraphFragment;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.partnerships.fab.PartnersActivity;
import com.garbevo.features.permissions.AppPermission;
import com.garbevo.features.permissions.PermissionsFragment;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.permissions.model.PermissionStatus;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.thermometer.ModalSnackbar;
import com.garbevo.features.thermometer.stick.DontDisturbMode;
import com.garbevo.features.thermometer.stick.detecting.HeadsetStateReceiver;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity;
import com.garbevo.features.tips.Tip;
import com.garbevo.features.tips.TipBuilder;
import com.garbevo.features.tips.TipEvent;
import com.garbevo.features.tips.TipOnClickListener;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.services.GarbevoService;
import com.garbevo.stick.PredictorReadingModel;
import com.garbevo.stick.StickSdk;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.GarbevoThermometerType;
import com.garbevo.utils.LastCalibratedDevice;
import com.garbevo.utils.PolarisApp;
import com.garbevo.utils.UIStyler;
import com.garbevo.widget.BottomSheetPickerDialog;
import com.garbevo.widget.ChargingAlert;
import com.dalsatra.ble_sdk.BaseBleSdkCallback;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.BleSdkState;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;
import com.dalsatra.ble_sdk.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * A plain object, not a Fragment subclass. getArguments, getContext, getView, getFragmentManager
 * and the lifecycle methods copy the Fragment API, but the owner must call create(), destroy() and
 * onActivityDestroyed() itself. The class also listens for the delete dialog, the more-actions
 * overlay, tip taps and changes to the activity's back stack.
 */
public class DefaultProfileFragment implements DeleteProfileDialogFragment.DeleteProfileListener, MoreActionsFragment.Listener, TipOnClickListener, FragmentManager.OnBackStackChangedListener {
    /**
     * Passed to illnessHistoryGraph in create() as the fetch limit for the graph of this profile.
     */
    private static final int FETCH_LIMIT = 10;

    /**
     * The argument keys are read once in create(). KEY_OPENED_FOR_TAKE_TEMP and
     * KEY_OPENED_FOR_ENTRIES are then removed from the bundle, so a later read of the same bundle
     * does not act on them again.
     */
    public static final String KEY_OPENED_FOR_MANUAL_ENTRY = "OnboardingConversationFragment.manual.entry";
    public static final String KEY_OPENED_FOR_ENTRIES = "OnboardingConversationFragment.entries";
    public static final String KEY_TEST_VARIANT = "OnboardingConversationFragment.test.variant";
    public static final String KEY_PROFILE_ID = "OnboardingConversationFragment.profile.id";
    public static final String KEY_OPENED_FOR_TAKE_TEMP = "OnboardingConversationFragment.take.temp";
    /**
     * Extra put on the PartnersActivity intent by the sponsor button handlers. Its value is the
     * key of the chosen BrandType.
     */
    public static final String KEY_PARTNERS_FLAG = "DefaultProfileFragment.launc.partners";
    /**
     * Fragment tag of the MoreActionsFragment overlay. showAddMore sets it, and hideAddMore looks
     * it up before popping the back stack.
     */
    public static final String TAG_MORE_ACTIONS = "tag_more_actions";
    /**
     * Source of the context, resources, fragment manager, drawer manager and action bar for every
     * getter below.
     */
    private MainActivity activity;
    //region injections
    @Inject DataStore dataStore;
    /**
     * These injected fields, and dataStore above, are filled by graph.inject(this) in create().
     * Any use before create() finds them null.
     */
    @Inject ProfilesDataStore profilesDataStore;
    @Inject AppPermissionChecker permissionChecker;
    @Inject ProfileIconRepository profileIconRepository;
    @Inject Picasso picasso;
    @Inject MedicationRemindersScheduler remindersScheduler;
    @Inject @Named("installation_id") UUID deviceId;
    @Inject SponsorDataApi sponsorApi;
    @Inject PromoAreaApi promoApi;

    //endregion
    //region views
    @BindView(R.id.default_profile_container) View view;
    /**
     * ButterKnife.bind(this, activity) in onCreateView() fills these view fields. It looks them up
     * in the activity's view hierarchy, because this class inflates no layout of its own. The
     * container bound as `view` is what getView() and onCreateView() return.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.app_bar_layout) AppBarLayout appBar;
    @BindView(R.id.content_scrollable_frame) ViewGroup contentFrame;
    @BindView(R.id.content_scrollable_frame_top_space) View contentFrameTopSpace;
    @BindView(R.id.scrollable_frame_container) FrameLayout scrollView;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.default_profile_add_meds) View addMeds;
    @BindView(R.id.default_profile_add_meds_label) TextView addMedsLabel;
    @BindView(R.id.default_profile_add_illness) View addIllness;
    @BindView(R.id.default_profile_add_illness_label) TextView addIllnessLabel;
    @BindView(R.id.default_profile_add_more) View addMore;
    @BindView(R.id.default_profile_add_more_label) TextView addMoreLabel;
    @BindView(R.id.default_profile_add_more_menu) View addMoreMenu;
    @BindView(R.id.default_profile_add_symptom) View addSymptom;
    @BindView(R.id.default_profile_add_symptom_label) TextView addSymptomLabel;
    @BindView(R.id.default_profile_add_temp) View addTemp;
    @BindView(R.id.default_profile_add_temp_label) TextView addTempLabel;
    @BindView(R.id.default_profile_add_temp_menu) View addTempMenu;
    @BindView(R.id.default_profile_name) TextView profileNameView;
    @BindView(R.id.default_profile_photo) ImageView profilePhotoView;
    @BindView(R.id.aetna_fab) View aetnaFab;
    @BindView(R.id.ochsner_fab) View ochsnerFab;
    @BindView(R.id.nielsen_fab) View nielsenFab;
    @BindView(R.id.tips_container) ViewGroup tipsContainer;

    /**
     * Each bottom sheet has a view and a modal view. onCreateView() builds a ModalSnackbar from
     * each pair.
     */
    @BindView(R.id.snackbar_ear) View earBottomSheetView;
    @BindView(R.id.snackbar_ear_modal) View earBottomSheetModalView;
    /**
     * Null before onCreateView() and again after onDestroyView(). For this reason every access to
     * the three snackbars checks for null first.
     */
    @Nullable private ModalSnackbar earSnackbar;
    @BindView(R.id.snackbar_stick) View stickBottomSheetView;
    @BindView(R.id.snackbar_stick_modal) View stickBottomSheetModalView;
    @Nullable private ModalSnackbar stickSnackbar;
    @BindView(R.id.snackbar_wired_stick) View wiredStickBottomSheetView;
    @BindView(R.id.snackbar_wired_stick_modal) View wiredStickBottomSheetModalView;
    @Nullable private ModalSnackbar wiredStickSnackbar;

    //endregion
    //region private

    private CompositeSubscription conversationSubscriptions = new CompositeSubscription();
    /**
     * compSub holds subscriptions tied to the views, added through bindSubscription, and
     * onDestroyView() clears it. conversationSubscriptions above is cleared by
     * unbindFromConversation() in the same teardown.
     */
    private CompositeSubscription compSub = new CompositeSubscription();

    /**
     * tipHandler is created in onCreateView(). Each onResume() replaces tipRunnable and posts it
     * with a delay, and onPause() removes any pending post.
     */
    private Handler tipHandler;
    private Runnable tipRunnable;
    private UserProfileV2 profile;
    /**
     * Entry ids passed in the arguments. When the array is non-empty, onResume() does not schedule
     * a tip.
     */
    private long[] entryIds;
    private long profileId;
    /**
     * Header views that onShown() makes VISIBLE and onHide() makes GONE. It stays null until
     * onCreateView() runs.
     */
    private View[] stateViews;
    private String testVariant;
    private boolean showAddManualTemp;
    /**
     * A one-shot request to open the wired stick sheet. onResume() acts on it and then resets it
     * to false.
     */
    private boolean showTakeTemp;
    /**
     * Set by create() and cleared by destroy(). onStart() and destroy() return early while it is
     * false, so a second destroy() does nothing.
     */
    private boolean isCreated;
    /**
     * True between onResume() and onPause(). onResume() returns early when it is already true.
     * While it is false, the scroll frame's touch listener consumes touches and the app bar drag
     * callback allows dragging.
     */
    private boolean isResumed;
    /**
     * Set by onAttachFragment once the IllnessHistoryFragment attaches, and cleared by destroy().
     * Every method that forwards to it checks for null, so actions that arrive before attach or
     * after destroy are dropped.
     */
    private IllnessHistory illnessHisory;
    /**
     * Menu items taken from the last inflated menu. Both stay null until onCreateOptionsMenu has
     * inflated it.
     */
    private MenuItem temperatureGraphMenuItem;
    private MenuItem heigthWeightPercentile;
    private boolean isOchsner = false;

    /**
     * setupHeaderBehavior() builds these behaviors from the bound views. It runs from
     * onCreateView() and again on every onResume(), and each run replaces the earlier instances.
     */
    private ProfileNameBehavior profileNameBehavior;
    private ProfileImageBehavior profileImageBehavior;
    private ProfileActionButtonBehavior<View> addTempMenuBehavior;
    private ProfileActionButtonBehavior<View> addMoreMenuBehavior;
    private ProfileActionButtonBehavior<View> addTempBehavior;
    private ProfileActionButtonBehavior<View> addSymptomBehavior;
    private ProfileActionButtonBehavior<View> addMedsBehavior;
    private ProfileActionButtonBehavior<View> addIllnessBehavior;
    private ProfileActionButtonBehavior<View> addMoreBehavior;
    private ProfileActionLabelBehavior<TextView> addTempLabelBehavior;
    private ProfileActionLabelBehavior<TextView> addSymptomLabelBehavior;
    private ProfileActionLabelBehavior<TextView> addMedsLabelBehavior;
    private ProfileActionLabelBehavior<TextView> addIllnessLabelBehavior;
    private ProfileActionLabelBehavior<TextView> addMoreLabelBehavior;

    private ProfileTipManager mTipManager;
    private Long onPauseTimestamp;

    /**
     * Registered in create(), bound to a callback in onResume(), unbound in onPause() and
     * unregistered in onDestroy(). The bind/unbind pair may repeat many times inside one
     * register/unregister pair.
     */
    private HeadsetStateReceiver headsetStateReceiver = new HeadsetStateReceiver();

    /**
     * stateSub lives until the activity is destroyed,
     * use compSub for subscriptions scoped to the views.
     */
    private CompositeSubscription stateSub = new CompositeSubscription();
    /**
     * onResume() emits true and onPause() emits false. The constructor's debounced subscription
     * turns a stable true into the screen-view event.
     */
    private PublishSubject<Boolean> isResumedSubject = PublishSubject.create();

    /**
     * Kept so that dismissTurnOnAlert() can close the alert once a device connects or the SDK is
     * found already connected.
     */
    @Nullable
    private AlertDialog bleTurnOnAlert;

    /**
     * Fetched again from the application in each onResume(), and null when the application returns
     * none. Code that calls it directly relies on a prior null check or on a device having been
     * reported.
     */
    @Nullable
    private BleSdk bleSdk;

    /**
     * The bundle given to create(). It is the same object whose one-shot keys create() removes.
     */
    private Bundle args;
    /**
     * Added to bleSdk in onResume() and removed in onPause(), so it only receives events while the
     * screen is resumed.
     */
    private BaseBleSdkCallback bleCallback = new BaseBleSdkCallback() {
        @Override
        public void onDeviceConnected(@NonNull ConnectedDevice device) {
            // Shows the sheet that matches the device type, then closes any "turn on" alert that
            // is still open.
            showSnackbarForDevice(device);
            dismissTurnOnAlert();
        }

        @Override
        public void onSdkStateChanged(BleSdkState state) {
            // Only Disconnected is handled. showSnackbarForDevice(null) hides both BLE sheets, and
            // every other state is ignored.
            if (state == BleSdkState.Disconnected) {
                showSnackbarForDevice(null);
            }
        }
    };
    /**
     * Built in create() for this profile. graphTag identifies it, and onDestroy() passes the same
     * tag to destroyIllnessGraph.
     */
    IllnessHistoryGraph graph;
    /**
     * Set to hashCode() and passed to IllnessHistoryFragment, so the child can find the same
     * graph.
     */
    int graphTag;

    /**
     * The subscription built here sits in stateSub, so it outlives destroy() and only
     * onActivityDestroyed() clears it. Debouncing by 250 ms drops short resumes. For example, a
     * resume at 0 ms followed by a pause at 100 ms lets only the false through at 350 ms, the
     * filter drops it, and no event is sent.
     */
    public DefaultProfileFragment(MainActivity activity) {
        this.activity = activity;
        // Send the screen event once the fragment stays resumed
        stateSub.add(isResumedSubject
                .debounce(250, TimeUnit.MILLISECONDS, Schedulers.computation())
                .filter(resumed -> resumed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resumed -> sendIllnessHistoryViewedEvent(),
                        e -> Timber.e(e, "error while observing DefaultProfileFragment resumed state")));
    }

    public long getProfileId() {
        return profileId;
    }

    /**
     * Returns the bundle given to create(). It is null before create(), which
     * sendIllnessHistoryViewedEvent checks for.
     */
    public Bundle getArguments() {
        return args;
    }

    /**
     * The activity serves as the context for intents, dialogs, settings and receivers.
     */
    public Context getContext() {
        return activity;
    }

    public MainActivity getActivity() {
        return activity;
    }

    /**
     * Returns the activity's support fragment manager, so its back stack counts every entry in the
     * activity. isVisible and onBackStackChanged depend on that count.
     */
    public FragmentManager getFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    public MainActivity getMainActivity() {
        return activity;
    }

    public DrawerManager getDrawerManager() {
        return getActivity().getDrawerManager();
    }

    public Resources getResources() {
        return getActivity().getResources();
    }

    public String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    /**
     * Adds the subscription to compSub, so onDestroyView() clears it, and returns the same
     * subscription to the caller.
     */
    protected Subscription bindSubscription(Subscription subscription) {
        if(compSub == null){
            throw new RuntimeException("Don't try to bind subscription before onActivityCreated() call");
        }

        compSub.add(subscription);
        return subscription;
    }

    public View getView() {
        return view;
    }
    /**
     * Applies the custom font to the view tree. Any exception, including a ClassCastException when
     * view is not a ViewGroup, is logged and not rethrown.
     */
    protected void style(View view){
        try {
            UIStyler.applyCustomFont((ViewGroup) view);
        } catch (Exception e) {
            Timber.e(e, "Unable to apply custom font");
        }
    }

    /**
     * Must run before any other method touches a bound view or a snackbar. create() calls it first
     * among the lifecycle steps.
     */
    public View onCreateView() {
        ButterKnife.bind(this, activity);
        // These header views get the same visibility together in setStateViewVisibility.
        stateViews = new View[]{addTemp, addTempMenu, addSymptom, addIllness, addMeds, addMore, addMoreMenu, profileNameView, profilePhotoView};
        style(view);

        mTipManager = new ProfileTipManager(getActivity());
        tipHandler = new Handler();

        setupHeaderBehavior();

        appBar.setExpanded(true, true);

        // Returning true consumes the touch. While the screen is not resumed the scroll frame
        // ignores touches, and once resumed they pass through.
        scrollView.setOnTouchListener((v, event) -> !isResumed);

        // The drag behavior is only replaced when the app bar sits directly in a
        // CoordinatorLayout. Otherwise the layout keeps its default behavior.
        if (appBar.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();

            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            // Dragging is allowed only while isResumed is false.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return !isResumed;
                }
            });
            layoutParams.setBehavior(behavior);
        }

        // Turns the app bar's position into the height of the top spacer. The map step runs on
        // every offset change, so the spacer follows each frame.
        int scrollOffset = getResources().getDimensionPixelSize(R.dimen.default_profile_toolbar_height);
        int actionButtonHeight = getResources().getDimensionPixelSize(R.dimen.default_profile_action_button_size);
        bindSubscription(RxAppBarLayout
                .offsetChanges(appBar)

                .map(offset -> {
                    // Example: with app bar height 400, scrollOffset 100 and getY() -150,
                    // percentOffset is 1 - 150/300 = 0.5. An actionButtonHeight of 56 then gives
                    // topOffset 28. At getY() 0 the spacer is a full 56, and at getY() -300 it is
                    // 0.
                    float percentOffset = 1 - Math.abs(appBar.getY()/(appBar.getHeight() - scrollOffset));
                    int topOffset = Math.round(actionButtonHeight * percentOffset);
                    contentFrameTopSpace.getLayoutParams().height = topOffset;
                    contentFrameTopSpace.requestLayout();
                    return offset;
                })
                .debounce(100, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Asks the CoordinatorLayout to notify views that depend on the app bar and on
                    // each action button, so their behaviors recompute from the settled position.
                    coordinatorLayout.dispatchDependentViewsChanged(appBar);
                    coordinatorLayout.dispatchDependentViewsChanged(addTemp);
                    coordinatorLayout.dispatchDependentViewsChanged(addSymptom);
                    coordinatorLayout.dispatchDependentViewsChanged(addMeds);
                    coordinatorLayout.dispatchDependentViewsChanged(addIllness);
                    coordinatorLayout.dispatchDependentViewsChanged(addMore);
                }, e -> Timber.e(e, "error while listening for app bar offset")));


        // Choosing a location on the wired stick sheet calls takeTempWithWiredStick. On all three
        // sheets, a state change recomputes the content's bottom padding.
        wiredStickSnackbar = ModalSnackbar.forWiredStickView(wiredStickBottomSheetView, wiredStickBottomSheetModalView);
        wiredStickSnackbar.setWiredStickCallback(this::takeTempWithWiredStick);
        wiredStickSnackbar.setOnStateChanged((view, oldState, newState) -> onDeviceConnectedSnackbarChange());

        earSnackbar = ModalSnackbar.forEarView(earBottomSheetView, earBottomSheetModalView);
        earSnackbar.setOnStateChanged((view, oldState, newState) -> onDeviceConnectedSnackbarChange());

        stickSnackbar = ModalSnackbar.forStickView(stickBottomSheetView, stickBottomSheetModalView);
        // Sends the settings chosen on the stick sheet to the SDK, keyed by the device address.
        stickSnackbar.setCallback((device, settings) -> bleSdk.setDeviceSettings(device.getAddress(), settings));
        stickSnackbar.setOnStateChanged((view, oldState, newState) -> onDeviceConnectedSnackbarChange());

        return view;
    }

    /**
     * The start ranges step by 0.2, so temp, symptom, meds and illness get adjacent slots: 0–0.2,
     * 0.2–0.4, 0.4–0.6 and 0.6–0.8. Each label has the same range as its button. addTemp and
     * addTempMenu share the same ranges but have opposite alpha settings.
     */
    private void setupHeaderBehavior() {
        //define behaviors
        addTempMenuBehavior = new ProfileActionButtonBehavior.Builder<>(addTempMenu).startLeft(0).startRight(0.2f).endLeft(0.7f).endRight(0.85f).expandedAlpha(0).build();
        addMoreMenuBehavior = new ProfileActionButtonBehavior.Builder<>(addMoreMenu).expandedAlpha(0f).build();
        addTempBehavior = new ProfileActionButtonBehavior.Builder<>(addTemp).startLeft(0).startRight(0.2f).endLeft(0.7f).endRight(0.85f).collapsedAlpha(0).build();
        addSymptomBehavior = new ProfileActionButtonBehavior.Builder<>(addSymptom).startLeft(0.2f).startRight(0.4f).endAlpha(0).build();
        addMedsBehavior = new ProfileActionButtonBehavior.Builder<>(addMeds).startLeft(0.4f).startRight(0.6f).endAlpha(0).build();
        addIllnessBehavior = new ProfileActionButtonBehavior.Builder<>(addIllness).startLeft(0.6f).startRight(0.8f).endAlpha(0).build();
        addMoreBehavior = new ProfileActionButtonBehavior.Builder<>(addMore).collapsedAlpha(0).build();
        // When the more behavior's listener fires, the options menu is rebuilt so that
        // onCreateOptionsMenu can re-check isCollapsed().
        addMoreBehavior.setListener((behavior, collapsed) -> getActivity().supportInvalidateOptionsMenu());

        addTempLabelBehavior = new ProfileActionLabelBehavior.Builder<>(addTempLabel).startLeft(0).startRight(0.2f).build();
        addSymptomLabelBehavior = new ProfileActionLabelBehavior.Builder<>(addSymptomLabel).startLeft(0.2f).startRight(0.4f).build();
        addMedsLabelBehavior = new ProfileActionLabelBehavior.Builder<>(addMedsLabel).startLeft(0.4f).startRight(0.6f).build();
        addIllnessLabelBehavior = new ProfileActionLabelBehavior.Builder<>(addIllnessLabel).startLeft(0.6f).startRight(0.8f).build();
        addMoreLabelBehavior = new ProfileActionLabelBehavior.Builder<>(addMoreLabel).build();

        profileNameBehavior = new ProfileNameBehavior.Builder<>(profileNameView).build();
        profileImageBehavior = new ProfileImageBehavior.Builder<>(profilePhotoView).build();

        // When the screen is narrower than the minimum dimension, the add-temperature label uses
        // the short string.
        if (getResources().getDisplayMetrics().widthPixels < getResources().getDimensionPixelSize(R.dimen.default_profile_min_screen_size)) {
            addTempLabel.setText(R.string.default_profile_add_temperature_short);
        }
    }

    /**
     * Fills the header name and loads the profile icon, with default_profile_icon passed as the
     * fallback drawable.
     */
    private void setProfileHeaderData(UserProfileV2 userProfile) {
        profileNameView.setText(userProfile.getName());

        profileIconRepository.loadIconIntoView(profilePhotoView, userProfile.getIconName(), userProfile.getId(), picasso, R.drawable.default_profile_icon);
    }

    /**
     * Precondition: args holds KEY_PROFILE_ID, because getLong returns 0 when the key is missing.
     * The steps run in order: read arguments, inject from the graph, load the profile, register
     * listeners, run the view and lifecycle methods, and finally attach the illness-history child,
     * which needs graphTag to be set already.
     */
    public void create(@NonNull Bundle args) {
        isCreated = true;
        this.args = args;
        profileId = args.getLong(DefaultProfileFragment.KEY_PROFILE_ID);
        entryIds = args.getLongArray(DefaultProfileFragment.KEY_OPENED_FOR_ENTRIES);
        testVariant = args.getString(DefaultProfileFragment.KEY_TEST_VARIANT);
        showAddManualTemp = args.getBoolean(DefaultProfileFragment.KEY_OPENED_FOR_MANUAL_ENTRY);
        showTakeTemp = args.getBoolean(DefaultProfileFragment.KEY_OPENED_FOR_TAKE_TEMP);
        // Removing the key means that reopening with the same bundle does not expand the wired
        // stick sheet again.
        args.remove(DefaultProfileFragment.KEY_OPENED_FOR_TAKE_TEMP);
        AppSettings.setLastProfileIdVisited(getActivity(), profileId);

        getMainActivity().getDrawerManager().updateNavDrawerSelection();

        graphTag = hashCode();
        graph = GarbevoApplication.get(getContext()).illnessHistoryGraph(profileId, FETCH_LIMIT, graphTag);
        graph.inject(this);

        // May be null for an unknown id. onResume() reads the profile again and skips the header
        // while it stays null.
        profile = dataStore.getProfileById(profileId);

        args.remove(KEY_OPENED_FOR_ENTRIES);
        // Paired with the removal in onDestroy(). Until then, every back stack change in the
        // activity reaches onBackStackChanged.
        getFragmentManager().addOnBackStackChangedListener(this);

        headsetStateReceiver.register(getContext());

        onCreateView();
        onStart();
        onResume();
        onShown();
        // FragmentTransaction.commit() schedules the transaction without running it at once.
        // illnessHisory therefore remains null until onAttachFragment sees the child, and the
        // forwarding methods check for that.
        showIllnessHistoryFragment(profileId, entryIds, testVariant, showAddManualTemp);
    }

    /**
     * Shows at most one sponsor button. The matching brand is VISIBLE and the other two are
     * INVISIBLE. For example, OCHSNER shows only ochsnerFab, and a null or unmatched brand hides
     * all three. The cached data is read on the io scheduler, and the views change on the main
     * thread.
     */
    private void updateFab() {
        getSponsor().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(brandType -> {
                    if(brandType != null)
                    {
                        switch (brandType)
                        {
                            case AETNA:
                                aetnaFab.setVisibility(View.VISIBLE);
                                ochsnerFab.setVisibility(View.INVISIBLE);
                                nielsenFab.setVisibility(View.INVISIBLE);
                                break;
                            case OCHSNER:
                                ochsnerFab.setVisibility(View.VISIBLE);
                                aetnaFab.setVisibility(View.INVISIBLE);
                                nielsenFab.setVisibility(View.INVISIBLE);
                                break;
                            case NIELSEN:
                                nielsenFab.setVisibility(View.VISIBLE);
                                ochsnerFab.setVisibility(View.INVISIBLE);
                                aetnaFab.setVisibility(View.INVISIBLE);
                                break;
                            default:
                                aetnaFab.setVisibility(View.INVISIBLE);
                                ochsnerFab.setVisibility(View.INVISIBLE);
                                nielsenFab.setVisibility(View.INVISIBLE);
                                break;
                        }
                    }
                    else{
                        aetnaFab.setVisibility(View.INVISIBLE);
                        ochsnerFab.setVisibility(View.INVISIBLE);
                        nielsenFab.setVisibility(View.INVISIBLE);
                     }
                }, e -> Timber.e(e, "error while listening for sponsor data"));

    }

    /**
     * Maps the cached promo data's brand id to a BrandType through brandForId. A null result
     * reaches updateFab's null branch.
     */
    private Observable<BrandType> getSponsor() {

        return sponsorApi
                .getCachedPromoBrandData()
                .map(it -> BrandType.Companion.brandForId(it.getBrand()));
    }

    /**
     * Only logs, and only after create(). It is kept so that callers can use the same lifecycle
     * sequence as for a Fragment.
     */
    public void onStart() {
        if (!isCreated) {
            return;
        }

        Timber.d("onStart()");
    }

    /**
     * Can be called more than once: a second call before onPause() returns right after logging.
     * onBackStackChanged calls it again when the overlay is popped.
     */
    public void onResume() {
        Timber.d("onResume()");

        if (isResumed) {
            return;
        }

        // Read again on each resume so that edits made elsewhere, such as in the edit-profile
        // screen, show in the header.
        profile = dataStore.getProfileById(profileId);

        if (profile != null) {
            setProfileHeaderData(profile);
        }

        setupHeaderBehavior();

        updateHeightWeightPercentileVisibility();

        boolean isExistingUser = entryIds != null && entryIds.length > 0;
        // Removes any earlier pending tip before posting, so at most one tip post is pending at a
        // time.
        if (tipRunnable != null) {
            tipHandler.removeCallbacks(tipRunnable);
        }
        tipRunnable = () -> showTip();
        // The tip appears 800 ms later, but only if the screen was opened neither with entries nor
        // to take a temperature.
        if (!isExistingUser && !showTakeTemp) {
            tipHandler.postDelayed(tipRunnable, 800);
        }


        bleSdk = GarbevoApplication.get(getActivity()).getBleSdk();
        if (bleSdk != null) {
            bleSdk.addListener(bleCallback);
            // If a device is already connected, a leftover "turn on" alert no longer applies, so
            // it is dismissed.
            if (bleSdk.getState() == BleSdkState.Connected) {
                dismissTurnOnAlert();
            }
        }

        //Expand the wired stick panel when opened for taking a temperature
        if (showTakeTemp && isStickSetup()) {
            expandWiredStickSnackbar();
        }
        showTakeTemp = false;

        // A plugged-in headset with a stick set up shows the wired sheet, unless that sheet is
        // already expanded. An unplugged headset, or no stick set up, hides it.
        headsetStateReceiver.bind(headsetPluggedIn -> {
            if (isStickSetup() && headsetPluggedIn) {
                if (wiredStickSnackbar != null && wiredStickSnackbar.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    showWiredStickSnackbar();
                }
            } else {
                hideWiredSnackbar();
            }
        });

        // Matches the BLE sheets to the current connection, which may have changed while the
        // screen was paused. A null SDK hides both sheets.
        showSnackbarForDevice(bleSdk != null ? bleSdk.getConnectedDevice() : null);

        onDeviceConnectedSnackbarChange();

        updateFab();

        // The flag is set last, so the early return at the top does not block the steps above on
        // this first pass. Emitting true starts the debounced screen event.
        isResumed = true;
        isResumedSubject.onNext(true);
    }

    /**
     * Adds a profile_test_variant parameter only when the argument holds a non-blank variant.
     * Otherwise the event is sent with null params. For example, a variant "B" gives the map
     * {profile_test_variant=B}.
     */
    private void sendIllnessHistoryViewedEvent() {
        Map<String, String> map = null;
        Bundle b = getArguments();
        if (b != null && StringUtils.isNotBlank(b.getString(KEY_TEST_VARIANT))) {
            map = new HashMap<>(1);
            map.put("profile_test_variant", b.getString(KEY_TEST_VARIANT));
        }
        Kevent.builder().setName("HIST_profile_hist_screen").setType(KeventType.Screen).setParams(map).build().send();
    }

    private boolean isStickSetup() {
        return GarbevoApplication.get(getActivity()).getThermometersHolder().hasStick();
    }

    /**
     * Undoes the registrations made in onResume() and does not check isResumed itself.
     * onBackStackChanged checks before calling it, but destroy() calls it without checking. The
     * pause timestamp is recorded last.
     */
    public void onPause() {

        if (tipRunnable != null) {
            tipHandler.removeCallbacks(tipRunnable);
        }

        if (bleSdk != null) {
            bleSdk.removeListener(bleCallback);
        }

        headsetStateReceiver.unbind();

        isResumed = false;
        isResumedSubject.onNext(false);

        mTipManager.dismissTip(false);

        onPauseTimestamp = System.currentTimeMillis();
    }

    /**
     * Clears illnessHisory first, so nothing is forwarded during teardown. It then runs
     * onDestroyView, onPause and onDestroy. The isCreated guard makes further calls do nothing
     * until the next create().
     */
    public void destroy() {
        if (!isCreated) {
            return;
        }

        illnessHisory = null;
        onDestroyView();
        onPause();
        onDestroy();
        isCreated = false;
    }

    /**
     * Also clears stateSub, which holds the constructor's resume subscription. destroy() alone
     * leaves that subscription running.
     */
    public void onActivityDestroyed() {
        stateSub.clear();
        destroy();
    }

    /**
     * Clears the view-scoped subscriptions and destroys the three sheets, nulling each one. After
     * this, every snackbar helper returns without acting because of its null check.
     */
    public void onDestroyView() {

        if(compSub != null){
            compSub.clear();
        }

        if (earSnackbar != null) {
            earSnackbar.onDestroy();
            earSnackbar = null;
        }

        if (stickSnackbar != null) {
            stickSnackbar.onDestroy();
            stickSnackbar = null;
        }

        if (wiredStickSnackbar != null) {
            wiredStickSnackbar.onDestroy();
            wiredStickSnackbar = null;
        }

        unbindFromConversation();

    }

    /**
     * Undoes what create() set up outside the views: the headset receiver, the back stack listener
     * and the illness graph under graphTag.
     */
    public void onDestroy() {

        Timber.e("conversation: destroying: %s", this);

        headsetStateReceiver.unregister(getContext());

        getFragmentManager().removeOnBackStackChangedListener(this);
        GarbevoApplication.get(getContext()).destroyIllnessGraph(graphTag);
    }

    /**
     * Inflates nothing while any back stack entry exists or while the more button's behavior is
     * collapsed. The delete item shows only when the data store has no default profile.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //dont inflate actionbar icons if default profile fragment is not in foreground or addMore behavior is collapsed
        if (!isVisible() || addMoreBehavior.isCollapsed()) {
            return;
        }

        inflater.inflate(R.menu.illness_history, menu);

        temperatureGraphMenuItem = menu.findItem(R.id.menu_profile_graph);
        temperatureGraphMenuItem.setVisible(TemperatureGraphFragment.enabled());

        heigthWeightPercentile = menu.findItem(R.id.menu_height_weight_percentile);
        // The height/weight item shows only when the feature is enabled and this profile qualifies
        // for it.
        updateHeightWeightPercentileVisibility();

        MenuItem delete = menu.findItem(R.id.menu_profile_delete);
        if (delete != null) {
            delete.setVisible(dataStore.getDefaultProfile() == null);
        }
    }

    /**
     * Returns true for the four items handled here, so the caller treats them as consumed. Any
     * other item returns false.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_height_weight_percentile:
                onClickHeightWeight();
                return true;
            case R.id.menu_profile_graph:
                onClickGraph();
                return true;
            case R.id.menu_profile_edit:
                onClickEditProfile();
                return true;
            case R.id.menu_profile_delete:
                onClickDeleteProfile();
                return true;
            default:
                return false;
        }
    }

    /**
     * Each sponsor button opens PartnersActivity with that brand's key under KEY_PARTNERS_FLAG and
     * sends a tap event for that provider.
     */
    @OnClick(R.id.aetna_fab)
    void onAetnaFabClicked() {
        Intent intent = new Intent(getContext(), PartnersActivity.class);
        intent.putExtra(KEY_PARTNERS_FLAG, BrandType.AETNA.getKey());
        getContext().startActivity(intent);
        new FAB_tapped(FABProvider.aetna).send();
    }

    @OnClick(R.id.ochsner_fab)
    void onOchsnerFabClicked() {
        Intent intent = new Intent(getContext(), PartnersActivity.class);
        intent.putExtra(KEY_PARTNERS_FLAG, BrandType.OCHSNER.getKey());
        getContext().startActivity(intent);
        new FAB_tapped(FABProvider.ochsner).send();
    }

    @OnClick(R.id.nielsen_fab)
    void onNielsenFabClicked() {
        Intent intent = new Intent(getContext(), PartnersActivity.class);

        intent.putExtra(KEY_PARTNERS_FLAG, BrandType.NIELSEN.getKey());

        getContext().startActivity(intent);
        new FAB_tapped(FABProvider.nielsen).send();
    }

    /**
     * Opens the profile editor in edit mode for profileId, passed under the extra keys the editor
     * reads.
     */
    void onClickEditProfile() {
        Intent intent = new Intent(getContext(), AddEditProfileActivity.class);
        intent.putExtra("screen.new.profile.mode.key", "screen.new.profile.mode.edit.profile");
        intent.putExtra("screen.new.profile.profile.to.edit.key", profileId);
        // The result reaches the child through onActivityResult().
        getActivity().startActivityForResult(intent, NavigationManager.REQUEST_CODE_EDIT_PROFILE);
    }

    /**
     * The dialog calls back into deleteProfile() on this instance through setListener(this).
     */
    void onClickDeleteProfile() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DeleteProfileDialogFragment deleteProfileDialogFragment = new DeleteProfileDialogFragment();
        deleteProfileDialogFragment.setListener(this);
        deleteProfileDialogFragment.show(fm, deleteProfileDialogFragment.getClass().getSimpleName());
    }

    /**
     * Both menu actions are handled by the illness-history child. Nothing happens before it
     * attaches.
     */
    private void onClickHeightWeight() {
        if (illnessHisory != null) {
            illnessHisory.onHeightWeightClicked();
        }
    }
    private void onClickGraph() {
        if (illnessHisory != null) {
            illnessHisory.onGraphClicked();
        }
    }

    /**
     * Toggles the ear or stick snackbar, returns false if neither could be toggled.
     */
    boolean toggleSnackbar(){
        // The ear sheet is tried first. The stick sheet is toggled only when the ear sheet is
        // absent or could not toggle.
        if(earSnackbar != null){
            if(earSnackbar.toggleExpand()){
                return true;
            }
        }
        if(stickSnackbar != null){
            if(stickSnackbar.toggleExpand()){
                return true;
            }
        }
        return false;
    }

    /**
     * Both the add-temp button and its collapsed menu twin start the same flow.
     */
    @OnClick({R.id.default_profile_add_temp, R.id.default_profile_add_temp_menu})
    void onClickAddTemp(View v) {
        proceedWithAddTemp();
    }

    /**
     * Chooses how to take a temperature based on connected and known thermometers.
     */
    private void proceedWithAddTemp() {
        // Recorded before branching. showTip later reads userPressedAddTemp and stops offering the
        // add-temp tip.
        mTipManager.addTempPressed();

        // When connected, the external-app dialog shows first if that app is installed. If no
        // sheet could toggle, the sheet for the connected device is shown and then toggled again.
        if (bleSdk != null && bleSdk.getState() == BleSdkState.Connected)
        {
            if(PolarisApp.Companion.installed(getContext()))
                PolarisApp.Companion.showOpenPolarisDialog(getContext());

            if(!toggleSnackbar()){
                showSnackbarForDevice(bleSdk.getConnectedDevice());
                toggleSnackbar();
            }
        } else {
            // When not connected: known BLE devices and a stick give a picker; only BLE devices
            // give the external-app dialog, or else an alert that depends on whether Bluetooth is
            // on; neither gives the thermometer setup screen with a shop option; only a stick
            // expands the wired sheet.
            boolean bluetoothDeviceExists = bleSdk != null && !bleSdk.getKnownDevices().isEmpty();
            boolean stickExists = GarbevoApplication.get(getContext()).getThermometersHolder().hasStick();
            if (bluetoothDeviceExists && stickExists) {
                showDevicePicker(bleSdk.getKnownDevices(), stickExists);
            } else if (bluetoothDeviceExists) {
                if(PolarisApp.Companion.installed(getContext())){
                    PolarisApp.Companion.showOpenPolarisDialog(getContext());
                }else {
                    if (Utils.bleIsEnabled()) {
                        showTurnOnAlert();
                    } else {
                        showBluetoothOffAlert();
                    }
                }
            } else if(!stickExists){
                getMainActivity().showSetupThermometerFragment(SetupThermFragment.withShopOption());
            }else {
                expandWiredStickSnackbar();
            }
        }
    }

    /**
     * A stick reading is blocked while the phone is charging, or when the last calibrated device
     * differs from the current one. Each case shows its own dialog and returns false.
     */
    private boolean isSafeToTakeStickTemp() {
        if (StickSdk.deviceCharging(getContext())) {
            new ChargingAlert().show(getActivity().getSupportFragmentManager(), ChargingAlert.class.getSimpleName());
            return false;
        }

        if (!LastCalibratedDevice.get(getContext()).equalsToCurrent()) {
            getMainActivity().showDeviceUpgradedDialog();
            return false;
        }
        return true;
    }

    /**
     * The analytics mode is the lowercase name of the reading model, for example ORAL becomes
     * "oral". TempMode.valueOf throws IllegalArgumentException if no constant has that name. If Do
     * Not Disturb is on and cannot be changed, the prompt is shown and the reading does not start.
     */
    private void handleTakeTempStartStickClicked(PredictorReadingModel mode, long profileId) {
        new TEMP_take_temp_pressed(TempMode.valueOf(mode.name().toLowerCase())).send();

        DontDisturbMode dndMode = new DontDisturbMode(getContext());
        if (dndMode.enabled()) {
            if (!dndMode.canModify()) {
                dndMode.showPrompt();
                return;
            } else {
                dndMode.turnOffDnd();
            }
        }
        Intent intent = BubblesActivity.intentWithWired(getActivity(), profileId, mode);
        getActivity().startActivity(intent);
    }

    /**
     * Lists one choice for each known BLE device and then the wired stick last. For example, two
     * known devices and a stick give three rows. Choosing a row calls useConfiguredThermometer.
     */
    private void showDevicePicker(Set<ConnectedDevice> devices, boolean stickExists) {
        List<ThermometerChoice> choices = new ArrayList<>();
        for (ConnectedDevice device : devices) {
            choices.add(ThermometerChoice.ble(device));
        }
        if (stickExists) {
            choices.add(ThermometerChoice.wiredStick());
        }
        new BottomSheetPickerDialog.Builder<>(getContext()).choices(choices)
                .toString(this::getPickerTitle)
                .onCLick((i, thermometerChoice) -> useConfiguredThermometer(thermometerChoice))
                .show();
    }

    private void dismissTurnOnAlert() {
        if (bleTurnOnAlert != null) {
            bleTurnOnAlert.dismiss();
            bleTurnOnAlert = null;
        }
    }

    /**
     * The alert is shown only once location permission is granted. Otherwise the permission flow
     * runs and no alert appears.
     */
    private void showTurnOnAlert() {
        if (permissionChecker.permissionGranted(AppPermission.LOCATION)) {
            bleTurnOnAlert = new AlertDialog.Builder(getActivity(), R.style.GarbevoAlertDialogLight)
                    .setTitle(R.string.take_temperature_turn_on_alert_title)
                    .setMessage(R.string.take_temperature_turn_on_alert_message)
                    .setPositiveButton(R.string.take_temperature_turn_on_alert_ok, null)
                    .show();
        } else {
            requestPermission(AppPermission.LOCATION);
        }
    }

    /**
     * The positive button starts the intent for the Bluetooth adapter's request-enable action. No
     * result is listened for, and the negative button only closes the dialog.
     */
    private void showBluetoothOffAlert() {
        new AlertDialog.Builder(getActivity(), R.style.GarbevoAlertDialogLight)
                .setTitle(R.string.enable_bt_alert__title)
                .setMessage(R.string.enable_bt_alert__message)
                .setNegativeButton(R.string.enable_bt_alert__close, (dialogInterface, i) -> {
                })
                .setPositiveButton(R.string.enable_bt_alert__enable, (dialogInterface, i) ->
                        getActivity().startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")))
                .show();
    }

    private void expandWiredStickSnackbar() {
        if (wiredStickSnackbar != null) {
            wiredStickSnackbar.expand();
        }
    }

    private void showWiredStickSnackbar() {
        if (wiredStickSnackbar != null) {
            // The wired stick has no address, so the STICK_V1 type name serves as the key for the
            // first-connection flag.
            showSnackbarForDevice(wiredStickSnackbar, GarbevoThermometerType.STICK_V1.name());
        }
    }

    private void collapseWiredStickSnackbar() {
        if (wiredStickSnackbar != null && wiredStickSnackbar.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            wiredStickSnackbar.collapse();
        }
    }

    /**
     * Does nothing when the sheet is absent or already visible. The first connection for a given
     * address expands the sheet and clears that address's flag, and every later connection only
     * collapses it. For example, the first connection of a device expands the sheet and its second
     * connection collapses it.
     */
    private void showSnackbarForDevice(ModalSnackbar snackbar, String deviceAddress) {

        if (snackbar == null || snackbar.isVisible()) {
            return;
        }
        if (AppSettings.isDeviceConnectedFirstTime(getContext(), deviceAddress)) {
            AppSettings.setDeviceConnectedFirstTime(getContext(), deviceAddress, false);
            snackbar.expand();
        } else {
            snackbar.collapse();
        }
    }

    /**
     * Needs RECORD_AUDIO before anything else and requests it if missing. The sheet is hidden
     * before the safety check, so a failed check leaves it hidden. A location other than underarm,
     * oral or rectal leaves mode null and starts nothing.
     */
    private void takeTempWithWiredStick(TemperatureLocation location) {
        if (!permissionChecker.permissionGranted(AppPermission.RECORD_AUDIO)) {
            requestPermission(AppPermission.RECORD_AUDIO);
            return;
        }

        hideWiredSnackbar();
        if (!isSafeToTakeStickTemp()) return;

        PredictorReadingModel mode = null;
        switch (location) {
            case UNDERARM:
                mode = PredictorReadingModel.UNDERARM;
                break;
            case ORAL:
                mode = PredictorReadingModel.ORAL;
                break;
            case RECTAL:
                mode = PredictorReadingModel.RECTAL;
                break;
        }
        if (mode == null) {
            return;
        }
        handleTakeTempStartStickClicked(mode, profileId);
    }

    /**
     * A permanently denied permission opens the explanation dialog. A plain denial marks the
     * permission as requested and asks the activity with request code 1000. Any other status does
     * nothing.
     */
    @SuppressLint("NewApi")
    private void requestPermission(AppPermission permission) {
        PermissionStatus status = permissionChecker.permissionStatus(permission, getActivity());

        if (status == PermissionStatus.DeniedPermanently) {
            PermissionsFragment.Companion.showDeniedPermanentlyDialog(getContext(), getString(permission.getStringResId()));
        } else if (status == PermissionStatus.Denied) {
            permissionChecker.setPermissionRequested(permission);

            getActivity().requestPermissions(new String[]{AppPermissionChecker.Companion.androidPermission(permission)}, 1000);
        }
    }

    /**
     * A picker row: either device is set or isWiredStick is true. ble(null) yields neither, which
     * gets an empty title and is ignored when chosen.
     */
    private static class ThermometerChoice {
        @Nullable
        ConnectedDevice device;
        boolean isWiredStick;

        static ThermometerChoice ble(ConnectedDevice device) {
            ThermometerChoice choice = new ThermometerChoice();
            choice.device = device;
            return choice;
        }

        static ThermometerChoice wiredStick() {
            ThermometerChoice choice = new ThermometerChoice();
            choice.isWiredStick = true;
            return choice;
        }
    }

    /**
     * Both ear versions share one label, and both BLE stick versions share another. Any other
     * device type gets an empty title.
     */
    private String getPickerTitle(ThermometerChoice choice) {
        Resources r = getResources();
        if (choice.isWiredStick) {
            return r.getString(R.string.device_picker_wired_stick);
        } else if (choice.device != null) {
            switch (choice.device.getType()) {
                case EAR_V1_BLE:
                    return r.getString(R.string.device_picker_smart_ear);
                case EAR_V2_BLE:
                    return r.getString(R.string.device_picker_smart_ear);
                case STICK_V1_BLE:
                case STICK_V2_BLE:
                    return r.getString(R.string.device_picker_quick_care);
            }
        }

        return "";
    }

    /**
     * A BLE choice does not connect to the device. It follows the same steps as
     * proceedWithAddTemp's BLE-only branch: the external-app dialog, or an alert that depends on
     * whether Bluetooth is on.
     */
    private void useConfiguredThermometer(ThermometerChoice choice) {
        if (choice.isWiredStick) {
            expandWiredStickSnackbar();
        } else if (choice.device != null) {
            if(PolarisApp.Companion.installed(getContext())){
                PolarisApp.Companion.showOpenPolarisDialog(getContext());
            }else {
                if (Utils.bleIsEnabled()) {
                    showTurnOnAlert();
                } else {
                    showBluetoothOffAlert();
                }
            }
        }
    }

    /**
     * The three header shortcuts pass straight to the illness-history child and do nothing before
     * it attaches.
     */
    @OnClick(R.id.default_profile_add_symptom)
    void onClickAddSymptom() {
        if (illnessHisory != null) {
            illnessHisory.onAddSymptomClicked();
        }
    }

    @OnClick(R.id.default_profile_add_meds)
    void onClickAddMeds() {
        if (illnessHisory != null) {
            illnessHisory.onAddMedRemindersClicked();
        }
    }

    @OnClick(R.id.default_profile_add_illness)
    void onClickAddIllness() {
        if (illnessHisory != null) {
            illnessHisory.onAddDiagnosisClicked();
        }
    }

    /**
     * The overlay opens even when the child has not yet attached.
     */
    @OnClick({R.id.default_profile_add_more, R.id.default_profile_add_more_menu})
    void onClickAddMore() {
        if (illnessHisory != null) {
            illnessHisory.onAddMoreClicked();
        }
        showAddMore();
    }

    /**
     * Replaces the scroll frame's content with the overlay and adds it to the back stack. Going
     * from 0 to 1 entries makes onBackStackChanged pause and hide this screen. The overlay
     * receives the current collapsed state of the more button.
     */
    private void showAddMore() {
        getFragmentManager().beginTransaction()
                .replace(R.id.scrollable_frame_container, MoreActionsFragment.newInstance(addMoreBehavior.isCollapsed()), TAG_MORE_ACTIONS)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Pops only when the overlay is present, so an unrelated back stack entry is never popped
     * here.
     */
    private void hideAddMore() {
        if (getFragmentManager().findFragmentByTag(TAG_MORE_ACTIONS) != null) {
            getFragmentManager().popBackStack();
        }
    }

    private void updateHeightWeightPercentileVisibility() {
        if (heigthWeightPercentile != null) {
            heigthWeightPercentile.setVisible(HeightWeightGraphFragment.enabled() &&
                                              HeightWeightGraphFragment.profileIsEligableForFeature(getContext(), profileId));
        }
    }

    /**
     * Passes this screen's arguments and graphTag to the child under its own key names, so the
     * child can use the same injection graph.
     */
    private void showIllnessHistoryFragment(long profileId, long[] entryIds, String testVariant, boolean showAddManualTemp) {
        IllnessHistoryFragment illnessHistoryFragment = new IllnessHistoryFragment();
        Bundle args = new Bundle();
        args.putLong("ScreenIllnessHistory.profile.id", profileId);
        args.putString("ScreenIllnessHistory.test.variant", testVariant);
        args.putBoolean("ScreenIllnessHistory.opened.for.manual.entry", showAddManualTemp);
        args.putInt("ScreenIllnessHistory.graph.tag", graphTag);
        args.putLongArray("ScreenIllnessHistory.entries", entryIds);
        illnessHistoryFragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.content_scrollable_frame,
                illnessHistoryFragment,
                illnessHistoryFragment.getClass().getSimpleName())
                .commit();

    }

    /**
     * Collapses only sheets that are currently expanded, and leaves hidden or collapsed sheets as
     * they are.
     */
    private void collapseSnackbars() {
        if (stickSnackbar != null && stickSnackbar.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            stickSnackbar.collapse();
        }

        if (earSnackbar != null && earSnackbar.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            earSnackbar.collapse();
        }
    }

    private void hideWiredSnackbar(){
        if(wiredStickSnackbar != null){
            wiredStickSnackbar.hide();
        }
    }

    /**
     * Any state other than HIDDEN counts as visible, including collapsed.
     */
    private boolean isBleSnackbarVisible(){
        return (earSnackbar != null && earSnackbar.getState() != BottomSheetBehavior.STATE_HIDDEN) ||
                (stickSnackbar != null && stickSnackbar.getState() != BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * A null device hides both BLE sheets. A stick device type uses the stick sheet with its
     * settings from the SDK, and any other type uses the ear sheet, and in both cases the other
     * BLE sheet is hidden. The first-connection rule then expands or collapses the chosen sheet.
     * While either BLE sheet is visible, an expanded wired sheet collapses.
     */
    private void showSnackbarForDevice(@Nullable ConnectedDevice device) {
        ModalSnackbar snackbar = null;
        if (device == null) {
            if (stickSnackbar != null) {
                stickSnackbar.hide();
            }
            if (earSnackbar != null) {
                earSnackbar.hide();
            }
        } else {
            if (device.getType() == DeviceType.STICK_V1_BLE || device.getType() == DeviceType.STICK_V2_BLE) {

                if (stickSnackbar != null) {
                    stickSnackbar.setDevice(device);
                    stickSnackbar.setDeviceSettings(device, bleSdk.getDeviceSettings(device.getAddress()));
                    snackbar = stickSnackbar;

                    if (earSnackbar != null) {
                        earSnackbar.hide();
                    }
                }
            } else {
                if (earSnackbar != null) {
                    earSnackbar.setDevice(device);
                    snackbar = earSnackbar;

                    if (stickSnackbar != null) {
                        stickSnackbar.hide();
                    }
                }
            }
        }

        if(device != null){
            showSnackbarForDevice(snackbar, device.getAddress());
        }

        if(isBleSnackbarVisible()) {
            collapseWiredStickSnackbar();
        }
    }

    /**
     * The tallest peek height wins, and an absent sheet counts as 0. For example, ear 120, stick
     * absent and wired 80 give 120.
     */
    private int getSnackbarHeight() {
        int earHeight = earSnackbar != null ? earSnackbar.getPeekHeight() : 0;
        int stickHeight = stickSnackbar != null ? stickSnackbar.getPeekHeight() : 0;
        int wiredStickHeight = wiredStickSnackbar != null ? wiredStickSnackbar.getPeekHeight() : 0;

        return NumberUtils.max(new int[]{earHeight, stickHeight, wiredStickHeight});
    }

    /**
     * Sets the content frame's bottom padding to the tallest peek height so the sheets do not
     * cover the last content, and keeps the other three paddings.
     */
    public void onDeviceConnectedSnackbarChange() {

        int height = getSnackbarHeight();
        if(contentFrame != null) {
            contentFrame.setPadding(contentFrame.getPaddingLeft(),
                    contentFrame.getPaddingTop(), contentFrame.getPaddingRight(),
                    height);
        }

    }

    /**
     * Subscriptions added here are cleared together by unbindFromConversation() during
     * onDestroyView().
     */
    private void bindToConversation(Subscription subscription) {
        Timber.d("bindToConversation");
        conversationSubscriptions.add(subscription);
    }

    private void unbindFromConversation() {
        Timber.d("unbindFromConversation");
        conversationSubscriptions.clear();
    }

    /**
     * deleteProfile returns the id of the profile to show next. Sync, photo removal and reminder
     * cancellation run before the drawer refresh and the switch to that profile. The event is sent
     * last.
     */
    @Override
    public void deleteProfile() {
        long defaultProfileId = profilesDataStore.deleteProfile(profile);
        GarbevoService.startSync(getActivity());
        profileIconRepository.deleteProfilePhotoFile(profileId);

        remindersScheduler.cancelRemindersForProfiles(profileId);

        if (getDrawerManager() != null) {
            getDrawerManager().updateDrawer();
        }

        getMainActivity().showDefaultProfileFragment(defaultProfileId);

        new PROF_delete_profile_pressed().send();

    }

    /**
     * The overlay is popped first, which resumes this screen, and then the chosen action is passed
     * to the child. With no child attached, only the pop happens.
     */
    @Override
    public void onActionSelected(MoreActionsFragment.Action action) {

        hideAddMore();
        if(illnessHisory == null) {
            return;
        }
        switch (action) {
            case TEMPERATURE:
                illnessHisory.onAddManualTemperatureClicked();
                break;
            case DIAGNOSIS:
                illnessHisory.onAddDiagnosisClicked();
                break;
            case MEDICATION:
                illnessHisory.onAddMedRemindersClicked();
                break;
            case PHOTO:
                illnessHisory.onAddPhotoClicked();
                break;
            case SYMPTOM:
                illnessHisory.onAddSymptomClicked();
                break;
            case NOTE:
                illnessHisory.onAddNoteClicked();
                break;
        }
    }

    @Override
    public void onTipClicked(Tip tip) {
        dismissTip(tip);
    }

    @Override
    public void onBackgroundClicked(Tip tip) {
        dismissTip(tip);
    }

    /**
     * The tip's event decides which "shown" flag the manager records. Any other event skips that
     * step, but the tip is still dismissed.
     */
    private void dismissTip(Tip tip) {
        if (tip.getTipEvent() == TipEvent.DEFAULT_PROFILE_COMPLETE_YOUR_PROFILE) {
            mTipManager.dismissCompleteProfileTip();
        } else if (tip.getTipEvent() == TipEvent.DEFAULT_PROFILE_GARBEVO_NEW_LOOK) {
            mTipManager.dismissNewLookTip();
        } else if (tip.getTipEvent() == TipEvent.DEFAULT_PROFILE_TAKE_TEMP) {
            mTipManager.dismissAddTempTip();
        }
        mTipManager.dismissTip(true);
    }

    /**
     * Returns early while any sheet is expanded. Otherwise at most one tip shows, in priority
     * order: complete-profile, then new-look, then add-temp. The pointer offset is half of
     * addSymptom's measured height. For example, a height of 112 gives 56, so the first two tips
     * point at (56, 112).
     */
    private void showTip() {
        // Don't show any tips if a snackbar is showing
        boolean snackbarShowing;
        if ((earSnackbar != null && earSnackbar.isExpanded()) ||
            (stickSnackbar != null && stickSnackbar.isExpanded()) ||
            (wiredStickSnackbar != null && wiredStickSnackbar.isExpanded())) {
            snackbarShowing = true;
        } else {
            snackbarShowing = false;
        }
        if (snackbarShowing) {
            return;
        }

        // At most one tip is shown, checked in this order
        boolean showCompleteProfileTip = dataStore.getDefaultProfile() != null && !mTipManager.completeProfileTipShown();

        // Hide the tip if it shouldn't be shown
        if (!showCompleteProfileTip) {
            mTipManager.dismissCompleteProfileTip();
        }

        // Needs no default profile and the flag not yet set. isExistingUser() then narrows it
        // further below.
        boolean showNewLookTip = !showCompleteProfileTip && dataStore.getDefaultProfile() == null && !mTipManager.newLookTipShown();

        // The new look tip is only for users who already have entries
        if (showNewLookTip) {
            showNewLookTip = isExistingUser();
            if (!showNewLookTip) {
                mTipManager.dismissNewLookTip();
            }
        }

        // Offered until the user has pressed add-temp once or the tip has been shown.
        boolean showAddTempTip = !mTipManager.userPressedAddTemp() && !mTipManager.addTempTipShown();

        int line1Padding = 0;

        if (addSymptom != null) {
            line1Padding = (addSymptom.getMeasuredHeight() / 2);
        }

        if (showCompleteProfileTip) {
            Point pointTo = new Point(line1Padding, line1Padding * 2);
            TipBuilder builder = new TipBuilder(getContext());

            builder.withText(getString(R.string.tip_default_profile_drawer))
                    .withTipContainer(tipsContainer)
                    .withTipLocation(Gravity.BOTTOM)
                    .withTipListener(this)
                    .withPointTo(pointTo);

            mTipManager.dismissNewLookTip();
            mTipManager.setTip(builder.createAndshow(), TipEvent.DEFAULT_PROFILE_COMPLETE_YOUR_PROFILE);

            KAnalytics.logEventWithUserEventAttributes("HIST_complete_profile_tip_shown", KeventType.Other, profile);
        } else if (showNewLookTip) {
            Point pointTo = new Point(line1Padding, line1Padding * 2);
            TipBuilder builder = new TipBuilder(getContext());

            builder.withText(getString(R.string.tip_default_profile_new_look))
                    .withTipContainer(tipsContainer)
                    .withTipLocation(Gravity.BOTTOM)
                    .withTipListener(this)
                    .withPointTo(pointTo);

            mTipManager.dismissCompleteProfileTip();
            mTipManager.setTip(builder.createAndshow(), TipEvent.DEFAULT_PROFILE_GARBEVO_NEW_LOOK);
        } else if (showAddTempTip) {
            int[] addTempCoordinates = new int[2];
            // If addTemp is null the coordinates stay (0, 0), and the pointer falls back to
            // (line1Padding, line1Padding).
            if( addTemp != null) {
                addTemp.getLocationInWindow(addTempCoordinates);
            }
            int addTempX = addTempCoordinates[0];
            int addTempY = addTempCoordinates[1];

            Point pointTo = new Point(addTempX + line1Padding, addTempY + line1Padding);

            TipBuilder builder = new TipBuilder(getContext());

            builder.withText(getString(R.string.tip_default_profile_temp))
                    .withTipContainer(tipsContainer)
                    .withTipLocation(Gravity.BOTTOM)
                    .withTipListener(this)
                    .withPointTo(pointTo);

            mTipManager.setTip(builder.createAndshow(), TipEvent.DEFAULT_PROFILE_TAKE_TEMP);
        }
    }

    /**
     * True as soon as any active profile has at least one sharable entry, and false when there are
     * no profiles. This differs from the local isExistingUser in onResume(), which only looks at
     * entryIds.
     */
    private boolean isExistingUser() {
        for (UserProfileV2 profile : dataStore.getActiveProfiles()) {
            if (dataStore.getSharableEntriesCount(profile.getId(), 0) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the activity's back stack is empty, which hides the menu whenever any entry
     * is pushed.
     */
    private boolean isVisible() {
        return getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * Returning to 0 entries shows the screen and resumes it if it is paused, and reaching exactly
     * 1 entry pauses it and hides it. Two or more entries change nothing. For example, pushing the
     * overlay gives 1, so the screen pauses and hides, and popping it gives 0, so it shows and
     * resumes.
     */
    @Override
    public void onBackStackChanged() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            onShown();
            if (!isResumed) {
                onStart();
                onResume();
            }
        } else if (getFragmentManager().getBackStackEntryCount() == 1) {
            if (isResumed) {
                onPause();
            }
            onHide();
        }
    }

    /**
     * Collapses the first expanded sheet, checking ear, then stick, then wired, and returns true.
     * It returns false when nothing was collapsed or the screen is not resumed, so the caller
     * handles the back press.
     */
    public boolean onBackAction() {
        if (!isResumed) {
            return false;
        }

        if (earSnackbar != null && earSnackbar.isExpanded()) {
            earSnackbar.collapse();
            return true;
        }
        if (stickSnackbar != null && stickSnackbar.isExpanded()) {
            stickSnackbar.collapse();
            return true;
        }
        if (wiredStickSnackbar != null && wiredStickSnackbar.isExpanded()) {
            wiredStickSnackbar.collapse();
            return true;
        }

        return false;
    }

    /**
     * The cast throws ClassCastException if an IllnessHistoryFragment does not implement
     * IllnessHistory. Other fragments are ignored.
     */
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof IllnessHistoryFragment) {
            illnessHisory = (IllnessHistory) fragment;
        }
    }

    /**
     * Hides the header views, shows the action bar title, collapses the app bar without animation,
     * hides both BLE sheets and dismisses any tip.
     */
    private void onHide() {
        setStateViewVisibility(View.GONE);
        getMainActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);
        appBar.setExpanded(false, false);
        showSnackbarForDevice(null);

        mTipManager.dismissTip(true);
    }

    /**
     * Reverses onHide, but it does not bring back the BLE sheets. That happens in onResume()
     * through showSnackbarForDevice. The child list is also scrolled to the top.
     */
    private void onShown() {
        setStateViewVisibility(View.VISIBLE);
        getMainActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
        appBar.setExpanded(true, false);
        if (illnessHisory != null) {
            illnessHisory.onScrollToTop();
        }
    }

    /**
     * Does nothing while stateViews is still null, that is, before onCreateView().
     */
    private void setStateViewVisibility(int visibility) {
        if (stateViews != null) {
            for (int i = 0; i < stateViews.length; i++) {
                stateViews[i].setVisibility(visibility);
            }
        }
    }

    /**
     * Checks with the data store whether the profile shown here is still active.
     */
    public boolean isProfileValid() {
        return dataStore.isProfileActive(profileId);
    }

    /**
     * Results are forwarded to the child. They are dropped when the child has not attached or has
     * been cleared by destroy().
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (illnessHisory != null) {
            illnessHisory.onActivityResult(requestCode, resultCode, data);
        }
    }
}
