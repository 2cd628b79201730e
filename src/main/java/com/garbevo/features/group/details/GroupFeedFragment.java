/*
 * Shows one group's feed in a RecyclerView and reacts to what the user does with its cards. The
 * injected feed view model loads the feed with RxJava: work runs on the io scheduler and results
 * arrive on the main thread. Each result replaces the adapter's items, re-expands summaries the
 * user opened before, and restores the saved scroll position. Card callbacks from the adapter send
 * analytics events, most of them once per key, and open deep links or activities. For the data
 * capture card, a happy face swaps in a delight card at once. Flat and sad faces open the symptom
 * picker, whose result later adds the delight card and an entry event; a timer removes the delight
 * card and reloads the feed.
 */
package com.garbevo.features.group.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.analytics.sdk.generated.DataCaptureFaceType;
import com.garbevo.analytics.sdk.generated.Flu2017Sponsor;
import com.garbevo.analytics.sdk.generated.GRP_alert_module_shown;
import com.garbevo.analytics.sdk.generated.GRP_data_capture_module_entry;
import com.garbevo.analytics.sdk.generated.GRP_data_capture_module_pressed;
import com.garbevo.analytics.sdk.generated.GRP_data_capture_module_shown;
import com.garbevo.analytics.sdk.generated.GRP_group_detail_screen;
import com.garbevo.analytics.sdk.generated.GRP_header_brand_impression_shown;
import com.garbevo.analytics.sdk.generated.GRP_message_posted;
import com.garbevo.analytics.sdk.generated.GRP_nurse_note_message_shown;
import com.garbevo.analytics.sdk.generated.GRP_nurse_note_reply_pressed;
import com.garbevo.analytics.sdk.generated.GRP_promo_area_clicked;
import com.garbevo.analytics.sdk.generated.GRP_promo_area_presented;
import com.garbevo.analytics.sdk.generated.GRP_therm_card_connect_pressed;
import com.garbevo.analytics.sdk.generated.GRP_therm_card_seen;
import com.garbevo.analytics.sdk.generated.GRP_therm_manage_card_seen;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.group.details.model.CardType;
import com.garbevo.features.group.details.model.GroupDetailsListItemListener;
import com.garbevo.features.group.details.model.GroupDetailsViewModel;
import com.garbevo.features.group.details.model.GroupFeedAdapter;
import com.garbevo.features.group.details.model.GroupFeedUtils;
import com.garbevo.features.group.details.model.GroupFeedViewModel;
import com.garbevo.features.group.details.model.Item;
import com.garbevo.features.group.details.symptom_illness_picker.AddSymptomIllnessActivity;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.groups.feed.GroupDataCaptureStatus;
import com.garbevo.server_api.groups.feed.NurseNoteData;
import com.garbevo.server_api.groups.messages.GroupMessage;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Registered with the adapter as its item listener, so each card interaction reaches one of the
 * on...Clicked or on...Presented callbacks below. The host supplies the Listener, which is
 * resolved in onAttach.
 */
public class GroupFeedFragment extends FragmentScreen implements GroupDetailsListItemListener {

    /**
     * Argument keys written by newInstance. onViewCreated removes the welcome URL after the first
     * display, so a recreated view does not show the welcome page again.
     */
    private static final String ARGS_WELCOME_URL = "GroupFeedFragment.welcome";
    private static final String ARG_GRAPH_TAG = "GroupFeedFragment.graphTag";

    /**
     * Saved-state keys: the first completely visible row, its top in pixels, and the ids of
     * summary cards the user expanded.
     */
    private static final String STATE_EXPANDED_SUMMARIES = "state.expanded.summaries";
    private static final String STATE_SCROLL_POSITION = "state.scroll.position";
    private static final String STATE_SCROLL_VERTICAL_OFFSET = "state.scroll.vertical.offset";

    /**
     * Request codes passed to startActivityForResult and told apart in onActivityResult, so they
     * must stay distinct.
     */
    private static final int DATA_CAPTURE_ADD_SYMPTOM = 105;
    /**
     * Milliseconds a delight card stays in the list before it is removed and the feed is fetched
     * again; also handed to the delight item itself.
     */
    private static final long DATA_CAPTURE_DELIGHT_VISIBLE_DURATION = 5000;
    private static final int POST_MESSAGE_REQUEST = 106;
    private static final int MESSAGES_FULL_SCREEN = 107;


    /**
     * Created in onViewCreated with this fragment as its listener; it is null before then.
     */
    private GroupFeedAdapter adapter;

    /**
     * Enables the group options menu item. It is false while the welcome page covers the feed; the
     * continue button sets it back and calls invalidateOptionsMenu, so onCreateOptionsMenu runs
     * again.
     */
    private boolean editEnabled = true;
    /**
     * Each map marks what this fragment instance has already reported, so a card that scrolls into
     * view many times sends its event once. Pull-to-refresh clears only the nurse note and
     * thermometer management maps.
     */
    private Map<String, String> presentedPromoContent = new HashMap<>();
    private Map<String, Item> presentedDataCaptureItems = new HashMap<>();
    private Map<String, Item> presentedNurseNote = new HashMap<>();
    private Map<String, Item> presentedNurseThermManagement = new HashMap<>();
    /**
     * Reset to false on every successful feed load, so the alert card sends its event at most once
     * per load.
     */
    private boolean presentedAlertCard = false;

    /**
     * Filled by the group details graph selected by graphTag in onCreate; every injected field is
     * null until that inject call.
     */
    @Inject @Named("group_id") UUID groupId;
    @Inject GroupFeedViewModel feedViewModel;
    @Inject DataStore dataStore;
    @Inject GroupDetailsViewModel model;
    @Inject AppPermissionChecker permissionChecker;
    @Inject UserSettings userSettings;
    @Inject @Named("group_info_db") @Nullable GroupInfo groupInfo;

    @BindView(R.id.group_feed_error) View groupFeedError;
    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.welcome_view_viewstub) ViewStub welcomeViewStub;
    @BindView(R.id.error_text) TextView errorText;
    @BindView(R.id.error_image) ImageView errorImage;
    /**
     * Set only when the welcome stub is inflated, so onPause checks it for null.
     */
    @Nullable WebView welcomeWebView;

    /**
     * Taken from the RecyclerView in onViewCreated; saveScrollState does nothing while it is null.
     */
    LinearLayoutManager layoutManager;

    /**
     * The running feed load. getFeed unsubscribes it before starting another, so only the newest
     * load reaches the adapter.
     */
    private Subscription feedSubscription;

    /**
     * Boxed so that null means nothing to restore; restoreScrollState clears both once it has
     * applied them.
     */
    private Integer scrollPosition;
    private Integer scrollVerticalOffset;
    private int graphTag;
    /**
     * A symptom picker result that arrived before the adapter was initialized; onFeedLoaded
     * applies it after the next load and clears it.
     */
    private DataCaptureResult dataCaptureResult;

    private Handler handler;
    /**
     * Pending delight removals keyed by profile id; onDestroy removes each stored runnable from
     * the handler and empties the map.
     */
    private Map<Long, Runnable> runnableMap = new HashMap<>();
    /**
     * Ids of SUMMARY_MORE cards the user expanded; restoreExpandedItems re-expands them in every
     * freshly loaded list, and the set survives recreation through the saved state.
     */
    private Set<String> expandedSummaries = new HashSet<>();
    /**
     * True when onResume found no brand yet; the next successful load sends the sponsor event and
     * clears the flag.
     */
    private boolean logHeaderEvent;

    private Listener listener;

    /**
     * Implemented by the host to open the group settings screen from the options menu.
     */
    public interface Listener {
        void onDisplayGroupSettings();
    }

    public GroupFeedFragment() {
        // Required empty public constructor
    }

    /**
     * @param welcomeUrl            welcome url to display, null when no welcome message
     * @param graphTag              the group graph tag
     */
    public static GroupFeedFragment newInstance(final String welcomeUrl,
                                                final int graphTag) {

        final Bundle args = new Bundle();
        args.putInt(ARG_GRAPH_TAG, graphTag);
        // A null welcome URL is stored as it is; onViewCreated treats null and an empty string
        // alike and then shows no welcome page.
        args.putString(ARGS_WELCOME_URL, welcomeUrl);

        final GroupFeedFragment fragment = new GroupFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener may be null; onOptionsItemSelected checks it before calling.
        listener = GarbevoUtil.getFragmentListener(this, Listener.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // graphTag must be read before injecting, because it selects which group details graph
        // fills the @Inject fields used from here on.
        graphTag = getArguments().getInt(ARG_GRAPH_TAG);
        GarbevoApplication.get(getContext()).groupDetailsGraph(graphTag).inject(this);

        // Scroll values are read back only if present, because onSaveInstanceState writes each one
        // only when it is non-null.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(STATE_SCROLL_POSITION)) {
                scrollPosition = savedInstanceState.getInt(STATE_SCROLL_POSITION);
            }
            if (savedInstanceState.containsKey(STATE_SCROLL_VERTICAL_OFFSET)) {
                scrollVerticalOffset = savedInstanceState.getInt(STATE_SCROLL_VERTICAL_OFFSET);
            }

            // A missing array leaves the expanded set empty instead of null.
            String[] summaries = savedInstanceState.getStringArray(STATE_EXPANDED_SUMMARIES);
            expandedSummaries = new HashSet<>();
            if (summaries != null) {
                Collections.addAll(expandedSummaries, summaries);
            }
        }

        // Paired with feedViewModel.onDestroy in onDestroy.
        feedViewModel.onCreate();

        // Created in onCreate on the main thread, so delight runnables posted to it run on the
        // main thread, where the adapter may be changed.
        handler = new Handler();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Takes a fresh snapshot if the layout manager exists; otherwise the values saved in
        // onDestroyView are written.
        saveScrollState();
        if (scrollPosition != null) {
            outState.putInt(STATE_SCROLL_POSITION, scrollPosition);
        }
        if (scrollVerticalOffset != null) {
            outState.putInt(STATE_SCROLL_VERTICAL_OFFSET, scrollVerticalOffset);
        }
        outState.putStringArray(STATE_EXPANDED_SUMMARIES, expandedSummaries.toArray(new String[expandedSummaries.size()]));

        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_group_feed, container, false);
        ButterKnife.bind(this, v);
        UIStyler.applyCustomFont(v);

        // Pull-to-refresh clears the nurse note and thermometer management maps so those cards
        // report again after the reload. Promo and data capture cards keep their once-only state.
        swipeRefresh.setOnRefreshListener(() -> {
            presentedNurseNote.clear();
            presentedNurseThermManagement.clear();
            getFeed(0);
        });
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.garbevo_digital_blue));

        return v;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets this fragment as its listener and the graph tag.
        adapter = new GroupFeedAdapter(getContext(), this, graphTag);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new GroupFeedItemAnimator());
        // The layout manager comes from the inflated layout; the cast throws if it is not a
        // LinearLayoutManager. The scroll save and restore need its position lookups.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Sent every time the view is created, including after a return from the back stack.
        new GRP_group_detail_screen(groupInfo.getName(), groupInfo.getProgramId()).send();

        final String welcome = getArguments().getString(ARGS_WELCOME_URL, null);
        // Shows the welcome page only once: the argument is removed, and the options item stays
        // disabled until the continue button hides the page.
        if (!TextUtils.isEmpty(welcome)) {
            getArguments().remove(ARGS_WELCOME_URL);

            editEnabled = false;
            final View welcomeView = welcomeViewStub.inflate();
            final Button continueButton = (Button) welcomeView.findViewById(R.id.group_welcome_continue);
            continueButton.setOnClickListener(button -> {
                welcomeView.setVisibility(View.GONE);
                editEnabled = true;
                getActivity().invalidateOptionsMenu();
            });
            welcomeWebView = (WebView) welcomeView.findViewById(R.id.group_welcome_webview);
            // The page starts fully transparent; the client from animatedOnLoadClient fades it in
            // when loading finishes.
            welcomeWebView.setAlpha(0f);
            welcomeWebView.loadUrl(welcome);
            welcomeWebView.setWebViewClient(animatedOnLoadClient());

        }
    }

    @Override
    public void onDestroyView() {
        // Captures scroll while the layout manager still holds its rows, so a view rebuilt from
        // the back stack returns to the same row on its first load.
        saveScrollState();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running load and every pending delight runnable, so neither touches the
        // adapter or views after destruction.
        if (null != feedSubscription && !feedSubscription.isUnsubscribed()) {
            feedSubscription.unsubscribe();
        }

        feedViewModel.onDestroy();

        for (Runnable runnable : runnableMap.values()) {
            handler.removeCallbacks(runnable);
        }
        runnableMap.clear();
    }

    /**
     * Records the first completely visible row and its top. When no row is fully visible, the
     * position is -1 and no view is found for it, so the offset keeps its old value and
     * restoreScrollState skips the restore.
     */
    private void saveScrollState() {
        if (layoutManager == null) {
            return;
        }
        scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        View view = layoutManager.findViewByPosition(scrollPosition);
        if (view != null) {
            scrollVerticalOffset = view.getTop();
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The filter lets only false through, so this subscription only turns the spinner off. The
        // swipe gesture itself turns it on.
        bindSubscription(feedViewModel.isRefreshing()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(refreshing -> !refreshing)
                .subscribe(
                        refreshing -> swipeRefresh.setRefreshing(refreshing),
                        e -> Timber.e(e, "error on refreshing state observable")
                )
        );

        // First load once the activity exists; later loads come from refresh, activity results and
        // delight timers.
        getFeed(0);
    }

    /**
     * delay postpones subscribing to the fetch by that many milliseconds; every caller in this
     * class passes 0.
     */
    private void getFeed(long delay) {
        if (null != feedSubscription && !feedSubscription.isUnsubscribed()) {
            feedSubscription.unsubscribe();
        }
        // The fetch runs on the io scheduler and its results arrive on the main thread, which
        // adapter and view updates require.
        feedSubscription = feedViewModel.fetchGroupFeed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delaySubscription(delay, TimeUnit.MILLISECONDS)
                .subscribe(
                        items -> {
                            presentedAlertCard = false;
                            hideErrorMessage();
                            // Expansion is applied before setItems because a fresh list holds the
                            // collapsed SUMMARY_MORE cards again.
                            restoreExpandedItems(items);
                            adapter.setItems(items);
                            // A null list still reaches the adapter. Scroll is restored only for a
                            // real list, and the no-network message appears only when the list is
                            // null and the network is down.
                            if (items != null) {
                                restoreScrollState();
                            }
                            if (items == null && !GarbevoUtil.networkIsAvailable(getContext())) {
                                showErrorMessage(getString(R.string.group_feed_error_no_network));
                            }
                            // Sends the sponsor event that onResume deferred, now that a load may
                            // have set the brand.
                            if (logHeaderEvent) {
                                sendSponsorEvent(feedViewModel.getBrand());
                                logHeaderEvent = false;
                            }
                            // Runs after setItems, so a deferred picker result can find its card
                            // in the adapter.
                            onFeedLoaded();
                        },
                        e -> {
                            // On failure the adapter keeps its previous items; the error view
                            // appears only when the network is down, and otherwise the error is
                            // just logged.
                            if (!GarbevoUtil.networkIsAvailable(getContext())) {
                                showErrorMessage(getString(R.string.group_feed_error_no_network));
                            }
                            Timber.e(e, "failed to load feed items");
                        }
                );
    }

    /**
     * Applies a picker result stored by onActivityResult while the adapter was not yet
     * initialized, then clears it so it is handled only once.
     */
    private void onFeedLoaded() {
        if (dataCaptureResult != null) {
            handleDataCaptureDelightResult(dataCaptureResult.itemId, dataCaptureResult.profileId, dataCaptureResult.entryIds);
            dataCaptureResult = null;
        }
    }

    /**
     * Changes the passed list in place: each SUMMARY_MORE card whose id is in expandedSummaries is
     * replaced at its index by its more items. For example, [A, S(more x, y), B] with S expanded
     * becomes [A, x, y, B].
     */
    private void restoreExpandedItems(List<Item> items) {
        if(items == null){
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Item itm = items.get(i);
            if (itm.getCardType() == CardType.SUMMARY_MORE) {
                if (expandedSummaries.contains(itm.getId())) {
                    items.remove(i);
                    items.addAll(i, itm.getMoreItems());
                }
            }
        }
    }

    /**
     * Restores only when both values are set and the position is not -1, then clears them so later
     * loads do not jump back. Position 3 with offset 24 puts row 3's top 24 pixels below the
     * list's top edge.
     */
    private void restoreScrollState() {
        if (scrollPosition != null && scrollVerticalOffset != null && scrollPosition != -1) {
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollVerticalOffset);
            scrollPosition = null;
            scrollVerticalOffset = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the welcome WebView along with the fragment when one was inflated.
        if (null != welcomeWebView) {
            welcomeWebView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // If a loaded feed already gave a brand, the event is sent now; otherwise the flag defers
        // it to the next load. Either way, each resume sends at most one sponsor event.
        if (feedViewModel.getBrand() != null) {
            sendSponsorEvent(feedViewModel.getBrand());
            logHeaderEvent = false;
        } else {
            logHeaderEvent = true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears whatever the menu already holds, so this fragment's menu replaces it instead of
        // being added to it.
        menu.clear();
        inflater.inflate(R.menu.group_details, menu);
        // Disabled while the welcome page is showing; see editEnabled.
        menu.findItem(R.id.menu_group_details_options).setEnabled(editEnabled);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home toggles the navigation drawer when the host provides one; it is consumed
                // either way.
                if (getDrawerManager() != null) {
                    getDrawerManager().toggleDrawer();
                }
                return true;

            case R.id.menu_group_details_options:
                if (null != listener) {
                    listener.onDisplayGroupSettings();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setupActionBar() {
        // Styles the toolbar only when the host activity implements IActionBarActivity; other
        // hosts are left untouched.
        if (getActivity() instanceof IActionBarActivity) {
            getActionBarActivity().getToolbar().setNavigationIcon(DrawerManager.drawerIcon(getContext(), permissionChecker));
            getActionBarActivity().setToolbarPrimaryBackground();
            getActionBarActivity().setActionBarTitle(getString(R.string.group_feed_title));
        }
    }

    /**
     * Fades the page from the alpha set in onViewCreated up to fully opaque once it has finished
     * loading.
     */
    private WebViewClient animatedOnLoadClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.animate().alpha(1f);
            }
        };
    }

    public UUID getGroupId() {
        return groupId;
    }

    @Override
    public void onPromoPresented(@NotNull String promoId, @NotNull String promoContent, @Nullable Integer promoPosition) {

        Timber.d("onPromoPresented %s", promoId);

        // The presented event goes out once per promo id for this fragment instance; the content
        // is kept under the same key.
        if (!presentedPromoContent.containsKey(promoId)) {

            new GRP_promo_area_presented(promoId, groupInfo.getName(), groupInfo.getProgramId(), promoPosition).send();

            presentedPromoContent.put(promoId, promoContent);
        }
    }

    @Override
    public void onPromoUrlClicked(@NotNull String promoId, @NotNull String promoContentUrl, @Nullable Integer promoPosition) {

        Timber.d("onPromoUrlClicked promo %s  clicked url %s", promoId, promoContentUrl);

        // Every click is reported, unlike the once-only presentation event; the URL is then
        // dispatched as a deep link from the group.
        new GRP_promo_area_clicked(promoId, promoContentUrl, groupInfo.getName(), groupInfo.getProgramId(), promoPosition).send();

        final Uri uri = Uri.parse(promoContentUrl);

        DeeplinkDispatcher.fireViewActionFromGroup(getContext(), uri);

    }

    /**
     * The result is ignored and failures are only logged, so the UI does not wait for the server
     * to accept the option.
     */
    private void sendDataCaptureOption(final UserProfileV2 profile, final GroupDataCaptureStatus option) {
        feedViewModel.sendDataCaptureOption(profile.getId(), option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        summary -> {
                        },
                        e -> {
                            Timber.e(e, "failed to send data capture option '%s' for profile: %d", option, profile.getId());
                        });
    }

    /**
     * Promo cards add their promo id and the issue of their summary data; other card types send
     * null for both. The stored module-shown flag is read for the event and then written as false.
     */
    private void sendDataCaptureShown(Item item) {

        if (item.getCardType() == CardType.PROMO) {
            new GRP_data_capture_module_shown(
                    AppSettings.isDataCaptureModuleShown(getContext()),
                    groupInfo.getName(),
                    item.getCardType().name(),
                    item.getPromoId(),
                    item.getSummaryDataItem().getIssue()).send();
        } else {
            new GRP_data_capture_module_shown(
                    AppSettings.isDataCaptureModuleShown(getContext()),
                    groupInfo.getName(),
                    item.getCardType().name(),
                    null,
                    null).send();
        }

        AppSettings.setDataCaptureModuleShown(getContext(), false);
    }

    /**
     * Same card-type split as sendDataCaptureShown, but it sends the face that was pressed.
     */
    private void sendGRPDataCaptureModuleAnalytics(DataCaptureFaceType type, Item item) {

        if (item.getCardType() == CardType.PROMO) {
            new GRP_data_capture_module_pressed(
                    type,
                    groupInfo.getName(),
                    item.getCardType().name(),
                    item.getPromoId(),
                    item.getSummaryDataItem().getIssue()).send();
        } else {
            new GRP_data_capture_module_pressed(
                    type,
                    groupInfo.getName(),
                    item.getCardType().name(),
                    null,
                    null).send();
        }
    }

    @Override
    public void onHappyFaceClicked(final Item item) {

        // Default durations are set before the card is swapped, so the swap does not use the
        // timings left by onMoreItems. A happy face needs no details: it sends GOOD and shows the
        // delight at once.
        setDefaultAnimationDuration();
        sendDataCaptureOption(item.getProfile(), GroupDataCaptureStatus.GOOD);
        showDataCaptureDelight(item.getId(), item.getProfile().getId(), true);
        sendGRPDataCaptureModuleAnalytics(DataCaptureFaceType.smile, item);
    }

    @Override
    public void onFlatFaceClicked(Item item) {

        // Opens the symptom picker for this profile and card; the card stays until
        // onActivityResult handles the result. FAIR is sent right away, without waiting for the
        // picker.
        startActivityForResult(
                AddSymptomIllnessActivity.intentForProfile(getContext(), item.getProfile().getId(), item.getId()),
                DATA_CAPTURE_ADD_SYMPTOM);

        sendDataCaptureOption(item.getProfile(), GroupDataCaptureStatus.FAIR);
        sendGRPDataCaptureModuleAnalytics(DataCaptureFaceType.flat, item);
    }

    @Override
    public void onDataCapturePresented(@NotNull Item item) {

        // Keyed by item id, so each data capture card reports once per fragment instance.
        if (!presentedDataCaptureItems.containsKey(item.getId())) {
            presentedDataCaptureItems.put(item.getId(), item);
            sendDataCaptureShown(item);
        }
    }

    @Override
    public void onNurseNotePresented(@NotNull Item item) {
        // Keyed by nurse note message id; a missing program id is sent as an empty string.
        NurseNoteData nurseNoteData = item.getDataItem().getNurseNoteData();
        if (!presentedNurseNote.containsKey(nurseNoteData.getMessageId())) {
            presentedNurseNote.put(nurseNoteData.getMessageId(), item);
            String programId = groupInfo.getProgramId() != null ? groupInfo.getProgramId() : "";
            new GRP_nurse_note_message_shown(
                    groupInfo.getName(),
                    groupInfo.getGroupId().toString(),
                    programId,
                    GroupFeedUtils.INSTANCE.getGradesAffected(nurseNoteData.getTags(), item.getGroupRoles())
            ).send();
        }
    }

    @Override
    public void onNurseThermManagementPresented(@NotNull Item item) {
        // Keyed by the card type name, so at most one event is sent until pull-to-refresh clears
        // the map, however many such cards appear.
        if (!presentedNurseThermManagement.containsKey(CardType.NURSE_THERMOMETER_MANAGEMENT.name())) {
            presentedNurseThermManagement.put(CardType.NURSE_THERMOMETER_MANAGEMENT.name(), item);
            String programId = groupInfo.getProgramId() != null ? groupInfo.getProgramId() : "";
            new GRP_therm_manage_card_seen(
                    groupInfo.getName(),
                    groupId.toString(),
                    programId,
                    userSettings.getUserName()).send();
        }
    }

    @Override
    public void onSadFaceClicked(Item item) {
        // Same flow as the flat face, but it sends BAD and reports a frown.
        startActivityForResult(
                AddSymptomIllnessActivity.intentForProfile(getContext(), item.getProfile().getId(), item.getId()),
                DATA_CAPTURE_ADD_SYMPTOM);

        sendDataCaptureOption(item.getProfile(), GroupDataCaptureStatus.BAD);
        sendGRPDataCaptureModuleAnalytics(DataCaptureFaceType.frown, item);
    }

    @Override
    public void onFlagMessage(GroupMessage message) {
        //no-op
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result is handled whenever data is present, whatever the result code. If the
        // adapter is not initialized, it is stored for onFeedLoaded.
        if (requestCode == DATA_CAPTURE_ADD_SYMPTOM && data != null) {
            String itemId = AddSymptomIllnessActivity.itemIdFromResult(data);
            long profileId = AddSymptomIllnessActivity.profileLocalIdFromResult(data);
            List<Long> entryIds = AddSymptomIllnessActivity.entryIdsFromResult(data);

            if (adapter.isInitialized()) {
                handleDataCaptureDelightResult(itemId, profileId, entryIds);
            } else {
                //if not initialized, wait until it is.
                dataCaptureResult = new DataCaptureResult(itemId, profileId, entryIds);
            }
        } else if (requestCode == POST_MESSAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            // A posted message counts only on RESULT_OK; the full-screen messages screen reloads
            // and reports on any result code.
            getFeed(0);
            new GRP_message_posted(groupInfo.getName(), groupInfo.getProgramId()).send();
        } else if (requestCode == MESSAGES_FULL_SCREEN) {
            getFeed(0);
            new GRP_message_posted(groupInfo.getName(), groupInfo.getProgramId()).send();
        }
    }

    /**
     * Uses the pending-scroll fields to put the messages header spacing_medium_large pixels below
     * the top. It does nothing when the feed has no header, and it replaces any saved scroll that
     * has not been applied.
     */
    public void scrollToMessages() {
        int messagesHeaderPosition = adapter.indexOfItem(
                item -> item.getCardType() == CardType.MESSAGES_HEADER);
        if (messagesHeaderPosition != -1) {
            scrollPosition = messagesHeaderPosition;
            scrollVerticalOffset = getResources().getDimensionPixelSize(R.dimen.spacing_medium_large);
            restoreScrollState();
        }
    }

    private void handleDataCaptureDelightResult(final String itemId, final long profileId, List<Long> entryIds) {
        // The card is looked up before showDataCaptureDelight replaces it. It may be missing
        // after a reload, and then no entry event is sent.
        final Item dataCaptureItem = adapter.getItem(
                item -> item.getCardType() == CardType.SUMMARY_DATA_CAPTURE &&
                        StringUtils.equals(item.getId(), itemId)
        );

        // Each reading with symptoms adds one comma-joined string. A reading without symptoms adds
        // its diagnosis id if that is not blank. For example, readings {fever, cough} and a
        // no-symptom reading with diagnosis d give ["fever,cough"] and ["d"]; any list left empty
        // becomes ["undefined"].
        List<String> symptoms = new ArrayList<>();
        List<String> diagnosis = new ArrayList<>();
        // With no entry ids, the card stays in place, no delight appears, and the event, if the
        // card is found, carries two empty arrays.
        if (entryIds != null && entryIds.size() > 0) {
            setDefaultAnimationDuration();
            showDataCaptureDelight(itemId, profileId, false);
            // The data store takes primitive longs, so the boxed ids are copied into an array and
            // unboxed.
            Long[] entryIdObjects = new Long[entryIds.size()];
            entryIds.toArray(entryIdObjects);
            List<ReadingEntry> gracePeriodReadings = dataStore.getReadingEntriesForProfile(profileId, ArrayUtils.toPrimitive(entryIdObjects));
            for (ReadingEntry entry : gracePeriodReadings) {
                if (!entry.noSymptoms()) {
                    symptoms.add(TextUtils.join(",", entry.getSymptoms()));
                } else if (StringUtils.isNotBlank(entry.getDiagnosisId())) {
                    diagnosis.add(entry.getDiagnosisId());
                }
            }

            if (symptoms.size() == 0) {
                symptoms.add("undefined");
            }
            if (diagnosis.size() == 0) {
                diagnosis.add("undefined");
            }
        }
        String[] symptomsArray = symptoms.toArray(new String[symptoms.size()]);
        String[] diagnosisArray = diagnosis.toArray(new String[diagnosis.size()]);

        // No entry event without the card, since its type decides the event fields.
        if (dataCaptureItem == null) {
            return;
        }
        if (dataCaptureItem.getCardType() == CardType.PROMO) {
            new GRP_data_capture_module_entry(
                    symptomsArray,
                    diagnosisArray,
                    groupInfo.getName(),
                    dataCaptureItem.getCardType().name(),
                    dataCaptureItem.getPromoId(),
                    dataCaptureItem.getSummaryDataItem().getIssue())
                    .send();
        } else {
            new GRP_data_capture_module_entry(
                    symptomsArray,
                    diagnosisArray,
                    groupInfo.getName(),
                    dataCaptureItem.getCardType().name(),
                    null,
                    null)
                    .send();
        }
    }

    private void showDataCaptureDelight(final String itemId, final long profileId, boolean good) {
        // The delight item takes the profile id as a string, a picture chosen by good, and its
        // visible duration.
        final Item delightItem = Item.newDataCaptureDelightItem(
                String.valueOf(profileId),
                good ? R.drawable.data_capture_glad_to_hear_it : R.drawable.data_capture_feel_better_soon,
                DATA_CAPTURE_DELIGHT_VISIBLE_DURATION);

        // Replaces the matching data capture card with the delight item in one adapter change; if
        // no card matches, the delight item is not shown.
        adapter.removeItem(
                item -> item.getCardType() == CardType.SUMMARY_DATA_CAPTURE &&
                        StringUtils.equals(item.getId(), itemId),
                delightItem);

        // Removes the delight item by identity rather than by id, then reloads so the feed
        // reflects the answer.
        Runnable runnable = () -> {
            //after delay... remove delight view.
            adapter.removeItem(item -> item == delightItem, null);
            //then get an updated feed.
            getFeed(0);
        };
        handler.postDelayed(runnable, DATA_CAPTURE_DELIGHT_VISIBLE_DURATION);
        // Stored under the profile id so onDestroy can cancel it.
        runnableMap.put(profileId, runnable);
    }

    @Override
    public void onMoreItems(Item item, int position) {
        // Records the expansion so reloads and recreation keep it, and sets move timings that
        // scale with the number of inserted items.
        setInsertAnimationDuration(120, item.getMoreItems().size());
        expandedSummaries.add(item.getId());
        adapter.insertMoreItems(item, position);
    }

    @Override
    public void onNewMessage(Item item, int position) {
        // Reloads the feed and reports the post when PostMessageActivity returns RESULT_OK.
        startActivityForResult(PostMessageActivity.Companion.intent(getContext(), groupId, graphTag, null), POST_MESSAGE_REQUEST);
    }

    @Override
    public void onShowAllMessages(Item item, int position) {
        startActivityForResult(GroupMessagesActivity.Companion.intent(getContext(), groupId, graphTag), MESSAGES_FULL_SCREEN);
    }

    /**
     * A null or blank brand sends nothing. The stripped brand must match a sponsor enum constant
     * name exactly, since valueOf is case sensitive; any other value throws and no event is sent.
     */
    private void sendSponsorEvent(String brand) {
        String key = StringUtils.stripToNull(brand);
        if (key != null) {
            try {
                Flu2017Sponsor type = Flu2017Sponsor.valueOf(key);
                new GRP_header_brand_impression_shown(type).send();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Adds take the full duration, removes a quarter, and moves a quarter per item. With 120 ms
     * and 4 items: add 120, remove 30, move 120.
     */
    private void setInsertAnimationDuration(int duration, int numItems) {
        recyclerView.getItemAnimator().setAddDuration(duration);
        recyclerView.getItemAnimator().setMoveDuration(numItems * (duration / 4L));
        recyclerView.getItemAnimator().setRemoveDuration(duration / 4L);
    }

    /**
     * Restores the standard timings after any insert-specific ones.
     */
    private void setDefaultAnimationDuration() {
        recyclerView.getItemAnimator().setAddDuration(120);
        recyclerView.getItemAnimator().setRemoveDuration(120);
        recyclerView.getItemAnimator().setMoveDuration(250);
    }

    /**
     * Shows the error panel with the sad face picture and the given message; hideErrorMessage
     * hides it on the next successful load.
     */
    private void showErrorMessage(String err) {
        groupFeedError.setVisibility(View.VISIBLE);
        errorImage.setImageResource(R.drawable.groups_sad_face);
        errorText.setText(err);
    }

    private void hideErrorMessage() {
        groupFeedError.setVisibility(View.GONE);
    }

    @Override
    public void onNurseActionClicked(@Nullable Item item, int position) {
        // The reply event is sent only for a nurse note card whose link has a non-empty "to"
        // parameter. Any exception while building or dispatching the link is swallowed, so a bad
        // link does nothing.
        if (item != null && item.getActionUrl() != null) {
            String path = item.getActionUrl();
            if (path != null) {
                try {
                    Uri uri = GroupDetailsActivity.getInGroupUri(path);
                    if (item.getDataItem().getNurseNoteData() != null && StringUtils.isNotEmpty(uri.getQueryParameter("to"))) {
                        new GRP_nurse_note_reply_pressed(
                                groupInfo.getName(),
                                groupInfo.getGroupId().toString(),
                                groupInfo.getProgramId(),
                                GroupFeedUtils.INSTANCE.getGradesAffected(item.getDataItem().getNurseNoteData().getTags(), item.getGroupRoles())
                        ).send();
                    }
                    DeeplinkDispatcher.fireInAppDeeplink(getContext(), uri);
                } catch (Exception ignore) {}
            }
        }
    }

    @Override
    public void onGhostCardActionClicked(@Nullable Item item, int position) {
        // Every step down to the ghost data's action URL is null-checked; failures while
        // dispatching are swallowed.
        if (item != null && item.getDataItem() != null && item.getDataItem().getGhostData() != null) {
            String path = item.getDataItem().getGhostData().getActionUrl();
            if (path != null) {
                try {
                    Uri uri = GroupDetailsActivity.getInGroupUri(path);
                    DeeplinkDispatcher.fireInAppDeeplink(getContext(), uri);
                } catch (Exception ignore) {}
            }
        }
    }

    @Override
    public void onAlertsPresented(@NonNull Item item) {
        // The attribute values are cast to List<String> without checking; the flag limits the
        // event to once per feed load.
        if(!presentedAlertCard && !item.getAnalyticsAttributes().isEmpty()) {
            List<String> fluencyAlertType =
                    (List<String>) item.getAnalyticsAttributes().get("fluency_alert_type");
            List<String> currentActiveAlerts =
                    (List<String>) item.getAnalyticsAttributes().get("current_active_alerts");
            new GRP_alert_module_shown(
                    fluencyAlertType.toArray(new String[fluencyAlertType.size()]),
                    currentActiveAlerts.toArray(new String[currentActiveAlerts.size()])).send();
            presentedAlertCard = true;
        }
    }

    @Override
    public void onActivateThermClicked(@Nullable Item item) {
        // Opens the order status action URL as an in-group deep link when it is non-null.
        if (item != null && item.getDataItem() != null) {
            String path = item.getDataItem().getOrderStatusData().getActionUrl();
            Uri uri = GroupDetailsActivity.getInGroupUri(path);
            if (path != null) {
                DeeplinkDispatcher.fireInAppDeeplink(getContext(), uri);
            }
        }

        // The connect event carries the order status and is sent whenever the group info and the
        // item are present.
        if (this.groupInfo != null && item != null) {
            new GRP_therm_card_connect_pressed(
                    this.groupInfo.getName(),
                    this.groupInfo.getGroupId().toString(),
                    this.groupInfo.getProgramId(),
                    item.getDataItem().getOrderStatusData().getStatus()).send();
        }
    }

    @Override
    public void onActivateThermPresented(@NotNull String status) {
        // Unlike thermometer management, this event is not de-duplicated; it is sent on every call
        // while group info is present.
        if (this.groupInfo != null) {
            new GRP_therm_card_seen(
                    this.groupInfo.getName(),
                    this.groupInfo.getGroupId().toString(),
                    this.groupInfo.getProgramId(),
                    status).send();
        }
    }

    /**
     * Holds a picker result until the adapter can apply it; see onFeedLoaded.
     */
    private static class DataCaptureResult {
        final String itemId;
        final long profileId;
        final List<Long> entryIds;

        public DataCaptureResult(String itemId, long profileId, List<Long> entryIds) {
            this.itemId = itemId;
            this.profileId = profileId;
            this.entryIds = entryIds;
        }
    }
}
