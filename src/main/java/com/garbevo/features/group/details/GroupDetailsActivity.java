/*
 * Builds this group's dependency graph under a tag taken from the group id, injects itself from
 * it, and shows the feed fragment. The feed reaches back through the listener methods for
 * settings, privacy, leaving and the read-more page. The same tag goes to the feed, settings,
 * privacy and message screens so they share the graph, and the graphs are destroyed only when the
 * activity finishes. Deep links and the token-expired action are handled on first creation, and
 * the action also on every new intent; results from the note and message screens trigger a feed
 * refresh.
 */
package com.garbevo.features.group.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.garbevo.R;
import com.garbevo.activities.main.GroupsDeeplinkActionManager;
import com.garbevo.activities.main.ThermometerDeeplinkActionManager;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.group.details.model.GroupFeedViewModel;
import com.garbevo.features.group.details.nurse_note.PostNurseNoteActivity;
import com.garbevo.features.group.details.thermometers.ThermometerManagementActivity;
import com.garbevo.features.group.join_flow.model.JoinGroupStatus;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;
import com.garbevo.features.group.settings.GroupPrivacyFragment;
import com.garbevo.features.group.settings.GroupSettingsFragment;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.features.web.WebView2Fragment;
import com.garbevo.server_api.groups.feed.FeedDataType;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.widget.LoadingView;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * One group's screen: its feed, and from there its settings, privacy and leaving, nurse notes,
 * messages and thermometer management. A deep-link intent handed over by the main screen is acted
 * on once the feed is shown, and an expired staff token turns the feed into a login card.
 */
public class GroupDetailsActivity extends GarbevoActivity implements IActionBarActivity,
        GroupFeedFragment.Listener, GroupSettingsFragment.Listener, GroupPrivacyFragment.Listener {

    /**
     * Intent action that sends this screen back to the feed with the login card; checked in
     * onCreate and onNewIntent.
     */
    public static final String ACTION_TOKEN_EXPIRED = "com.garbevo.features.group.details.TOKEN_EXPIRED";

    private static final String EXTRA_GROUP_ID = "GroupDetailsActivity.group.id";
    private static final String EXTRA_WELCOME_URL = "GroupDetailsActivity.welcome.url";
    private static final String EXTRA_DEEPLINK_INTENT = "GroupDetailsActivity.deeplink.intent";

    /**
     * Told apart in onActivityResult to decide whether to fetch the feed again.
     */
    private static final int REQUEST_NURSE_NOTE = 301;
    private static final int REQUEST_POST_MESSAGE = 302;

    private static final String IN_APP_LINK_BASE = "healthapp://app.health-vendor.example";

    @Inject UserSettings userSettings;
    @Inject SupportSDK supportSdk;
    @Inject JoinGroupViewModel joinGroupViewModel;
    @Inject SponsorDataApi sponsorDataApi;
    @Inject LoadingView loadingView;
    @Inject GroupFeedViewModel feedViewModel;
    /**
     * May be null; note posting then passes an empty name and no program id.
     */
    @Inject @Named("group_info_db") @Nullable GroupInfo groupInfo;
    @Inject GroupAuthorizationMonitor authorizationMonitor;

    private UUID groupId;
    /**
     * Key of the graphs this screen and its fragments share; set in onCreate.
     */
    private int graphTag;

    /**
     * Both extras are read only in onCreate, and the group id must be present because onCreate
     * hashes it.
     */
    public static Intent intent(Context context, UUID groupId, @Nullable String welcomeUrl) {
        return new Intent(context, GroupDetailsActivity.class)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_WELCOME_URL, welcomeUrl);
    }

    /**
     * The deep-link intent that led here (its "action", "message-id", "to" and "thermometer_type"
     * extras) is acted on once the screen is up.
     */
    public static Intent intent(Context context, UUID groupId, @Nullable String welcomeUrl, @Nullable Intent deeplinkIntent) {
        return intent(context, groupId, welcomeUrl).putExtra(EXTRA_DEEPLINK_INTENT, deeplinkIntent);
    }

    /**
     * A feed action, given as a path of the app's links ("/nurse_login") or as a whole link, as the
     * in-app link the deep-link dispatcher routes.
     */
    public static Uri getInGroupUri(String path) {
        // "/nurse_login" and "nurse_login" both become IN_APP_LINK_BASE plus "/nurse_login", while
        // a link that has a scheme is returned as parsed.
        Uri uri = Uri.parse(path);
        return uri.getScheme() != null ? uri : Uri.parse(IN_APP_LINK_BASE + (path.startsWith("/") ? "" : "/") + path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        groupId = (UUID) getIntent().getSerializableExtra(EXTRA_GROUP_ID);
        // The feed, settings and join screens of this group share the graphs kept under this tag.
        graphTag = groupId.hashCode();
        if (savedInstanceState == null) {
            // A join flow of this group leaves its graph under the same tag; this screen starts
            // from a fresh one.
            GarbevoApplication.get(this).destroyJoinGroupGraph(graphTag);
        }
        // Injection comes before super.onCreate, so the fields are set before fragments restored
        // by super.onCreate can call back into this activity.
        GarbevoApplication.get(this).joinGroupGraph(groupId, false, graphTag).inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        setSupportActionBar(getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The group's meta carries its roles, which the settings and leaving need.
        bindSubscription(joinGroupViewModel.fetchJoinFlow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(meta -> {}, e -> Timber.e(e, "failed to get group meta")));

        // On recreation the fragment manager restores the feed, and the deep link and action are
        // not handled again, so each acts once.
        if (savedInstanceState == null) {
            FragmentScreen.showFragment(
                    GroupFeedFragment.newInstance(getIntent().getStringExtra(EXTRA_WELCOME_URL), graphTag),
                    false, false, false, getSupportFragmentManager());

            Intent deeplinkIntent = getIntent().getParcelableExtra(EXTRA_DEEPLINK_INTENT);
            if (deeplinkIntent != null) {
                // The group and the thermometer managers both get the intent, in that order.
                handleDeeplink(deeplinkIntent);
            }
            handleAction(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaches an already open screen only through this path, so the token-expired
        // action works without recreation.
        handleAction(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a real finish tears the shared graphs down; a configuration change keeps them for
        // the recreated screen.
        if (isFinishing()) {
            GarbevoApplication.get(this).destroyJoinGroupGraph(graphTag);
            GarbevoApplication.get(this).destroyGroupDetailsGraph(graphTag);
        }
    }

    private void handleDeeplink(Intent deeplinkIntent) {
        GroupsDeeplinkActionManager.create(this).handleGroupAction(deeplinkIntent);
        ThermometerDeeplinkActionManager.Companion.create(this).handleThermometerAction(deeplinkIntent);
    }

    private void handleAction(Intent intent) {
        // Only the token-expired action does anything; other actions are ignored.
        if (ACTION_TOKEN_EXPIRED.equals(intent.getAction())) {
            showTokenExpired();
        }
    }

    /**
     * Back on the feed, which then shows only the card asking the staff member to log in again.
     */
    private void showTokenExpired() {
        getSupportFragmentManager().popBackStack(null, 0);
        feedViewModel.fetchGroupFeed(FeedDataType.TOKEN_EXPIRED);
    }

    /**
     * Called on the thread whose request was refused.
     */
    @Override
    protected void onAuthorizationTokenExpired() {
        super.onAuthorizationTokenExpired();
        // The feed is changed on the main thread whatever thread reported the refusal.
        runOnUiThread(this::showTokenExpired);
    }

    public void startPostNurseNote(@Nullable String messageId) {
        // The note screen gets the group id as a string, plus the group's name and program id when
        // known.
        startActivityForResult(PostNurseNoteActivity.Companion.intent(this, groupId.toString(), messageId,
                groupInfo != null ? groupInfo.getName() : "", groupInfo != null ? groupInfo.getProgramId() : null),
                REQUEST_NURSE_NOTE);
    }

    public void startPostMessage(@Nullable String to) {
        // The message screen gets the graph tag, so it uses the same graph as this one.
        startActivityForResult(PostMessageActivity.Companion.intent(this, groupId, graphTag, to), REQUEST_POST_MESSAGE);
    }

    public void startThermometerManagement() {
        startActivity(ThermometerManagementActivity.Companion.intent(this, groupId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A note saved or deleted, or a message posted, shows in the feed once it is fetched again.
        if ((requestCode == REQUEST_NURSE_NOTE && resultCode != Activity.RESULT_CANCELED)
                || (requestCode == REQUEST_POST_MESSAGE && resultCode == Activity.RESULT_OK)) {
            feedViewModel.fetchGroupFeed();
        }
    }

    @Override
    public void onDisplayGroupSettings() {
        // Both settings screens receive the graph tag, so they use the same graph as the feed.
        FragmentScreen.showFragment(GroupSettingsFragment.forGroup(graphTag), true, false, getSupportFragmentManager());
    }

    @Override
    public void onEditGroupSettings() {
        FragmentScreen.showFragment(GroupPrivacyFragment.Companion.newInstance(graphTag), true, false, getSupportFragmentManager());
    }

    /**
     * Leaves the group with every profile of this device; the screen closes once all have left.
     */
    @Override
    public void onLeaveSchool() {
        // The loading view covers the screen until every profile's result or an error arrives.
        loadingView.show(getSupportFragmentManager());
        bindSubscription(joinGroupViewModel.leaveGroup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statuses -> {
                    loadingView.hide();
                    // Starts true and is ANDed per status, so one null or failed status keeps the
                    // screen open, while an empty list closes it as a success.
                    boolean left = true;
                    for (JoinGroupStatus status : statuses) {
                        left &= status != null && status.hasSucceded();
                    }
                    if (left) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showError(R.string.nurse_note_message_network_error);
                    }
                }, e -> {
                    Timber.e(e, "failed to leave group %s", groupId);
                    loadingView.hide();
                    showError(R.string.nurse_note_message_network_error);
                }));
    }

    @Override
    public void onReadMore() {
        // The privacy page opens in a wrapped WebView2Fragment, with these keys setting its title
        // and hiding zoom controls.
        Bundle args = new Bundle();
        args.putBoolean("WebView2Fragment.ShouldDodgeActionBar", false);
        args.putBoolean("WebView2Fragment.DisplayZoomControls", false);
        args.putString("WebView2Fragment.ActionBar.Title", getString(R.string.join_flow_privacy_policy));
        args.putString("com.garbevo.screenwebview.url.key", "https://www.example-health.example/privacy");
        NavigationManager.startWrappedFragment(this, WebView2Fragment.class.getName(), args);
    }

    @Override
    public void onPrivacyAccepted(String email) {
        // The accepted email is saved for this group before going back one screen.
        userSettings.setUserEmail(email, groupId);
        getSupportFragmentManager().popBackStack();
    }

    private void showError(int messageId) {
        Snackbar.make(findViewById(R.id.main_content), messageId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void setToolbarPrimaryBackground() {
    }

    @Override
    public void setActionBarTitle(String title) {
        // Sets the title on the toolbar view directly, which the support action bar also uses.
        getToolbar().setTitle(title);
    }

    @Override
    public void setToolbarTransparentBackground() {
    }

    @Override
    public void setDrawerIndicatorEnabled(boolean enabled) {
        // As with the other setters, a missing support action bar is skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public ActionBar getToolbarAsActionbar() {
        return getSupportActionBar();
    }
}
