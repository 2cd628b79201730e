/*
 * Builds and drives the navigation drawer: it rebuilds the menu from active profiles, known
 * Bluetooth thermometers, the wired stick, subscribed groups and fixed entries, tracks which row
 * is highlighted, and forwards clicks to a DrawerListener. Each row is a menu item whose action
 * view carries a ViewHolder tag, and click dispatch, lookups and highlighting all read that tag
 * rather than the menu's own checked state. mGroups and mProfiles are snapshots taken by
 * setupMenu, so group row ids stay valid only until the next rebuild. The toggle subclass runs a
 * one-shot action queued by closeWithAction once the drawer closes.
 */
package com.garbevo.activities.main;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.ab_testing.LeanplumVariables;
import com.garbevo.analytics.sdk.generated.PROF_current_profile_changed;
import com.garbevo.base.IDrawerManager;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.entries.GroupStats;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.group.details.GroupFeedFragment;
import com.garbevo.features.partnerships.PartnershipsActivity;
import com.garbevo.features.permissions.AppPermission;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.settings.SettingsFragment;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.server_api.groups.stats.GroupHealthStatus;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.MonkeyClicksBlocker;
import com.garbevo.utils.UIStyler;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.functions.Func1;

public class DrawerManager implements IDrawerManager, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Passed to the clicks blocker that wraps every item-selection dispatch.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 250;

    public static final int NAV_BUTTON_FIND_GROUPS = 3;
    public static final int NAV_BUTTON_STORE = 2;
    public static final int NAV_BUTTON_SETTINGS = 4;
    public static final int NAV_BUTTON_HELP = 6;
    public static final int NAV_BUTTON_ADD_PROFILE = 10;
    public static final int NAV_BUTTON_UNASSIGNED_READINGS = 11;
    public static final int NAV_BUTTON_ADD_THERMOMETER = 13;
    public static final int NAV_BUTTON_STICK_THERMOMETER_SETTINGS = 14;
    public static final int NAV_BUTTON_BLE_THERMOMETER_SETTINGS = 15;
    public static final int NAV_BUTTON_PARTNERSHIPS = 16;
    /**
     * Group rows use ids from this value up. onGroupItemClicked subtracts it to index
     * mGroups, so each id must equal this base plus the group's position in mGroups.
     */
    public static final int NAV_BUTTON_GROUP_START = 1000;

    private static final int NAV_GROUP_MAIN = 0; //external nav item Ids, profiles and thermometers use their own id

    private static final int NAV_GROUP_GROUPS = 7;
    private static final int NAV_GROUP_END = 8;

    /**
     * setupMenu leaves the profile and thermometer groups non-checkable, unlike the main, groups
     * and end groups.
     */
    public static final int NAV_GROUP_PROFILES = 9;
    public static final int NAV_GROUP_THERMOMETERS = 12;

    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.left_drawer) NavigationView mDrawerList;

    @Inject Picasso picasso;
    @Inject Context appContext;
    @Inject DataStore dataStore;
    @Inject GroupsDataStore groupsDataStore;
    @Inject ProfileIconRepository iconRepository;
    @Inject AppPermissionChecker permissionsChecker;

    private GarbevoActionBarDrawerToggle drawerToggle;
    private DrawerListener listener;
    /**
     * Held weakly so the manager does not keep the activity alive; updateNavDrawerSelection
     * returns early once it has been cleared.
     */
    private WeakReference<GarbevoActivity> activityRef;

    /**
     * Snapshots refreshed by each setupMenu call; the order of mGroups defines the group row ids.
     */
    private List<UserProfileV2> mProfiles;
    private List<GroupInfo> mGroups;

    /**
     * One blocker instance is shared by all selections, so taps in quick succession go through the
     * same timeout.
     */
    private MonkeyClicksBlocker clicksBlocker = new MonkeyClicksBlocker(DOUBLE_TAP_TIMEOUT);

    /**
     * Pending action set by closeWithAction; the toggle's onDrawerClosed runs it and then clears
     * it.
     */
    @Nullable
    private Runnable onCloseAction = null;

    public DrawerManager(GarbevoActivity activity, @NonNull DrawerListener listener) {
        this.listener = listener;
        activityRef = new WeakReference<>(activity);

        // Order matters: views must be bound before the listener and shadow are set, and injection
        // must finish before configureDrawerToggle reads permissionsChecker and setupMenu reads
        // the data stores.
        ButterKnife.bind(this, activity);
        GarbevoApplication.get(activity).graph().inject(this);
        mDrawerList.setNavigationItemSelectedListener(this);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        configureDrawerToggle(activity);
        setupMenu();
    }

    /**
     * Switches to the alert hamburger icon when a thermometer lacks its permission: a wired stick
     * without record-audio, or at least one known Bluetooth device without location. The Bluetooth
     * check runs only when the stick check found nothing. For example, no stick, two known devices
     * and location denied gives the alert icon; no stick and a null BLE SDK gives the plain one.
     */
    @DrawableRes
    public static int drawerIcon(Context context, AppPermissionChecker permissionsChecker) {
        boolean shouldShowWarning = false;

        int drawableResId = R.drawable.ic_menu_white_24dp;
        if (GarbevoApplication.get(context).getThermometersHolder().hasStick()) {
            shouldShowWarning = !permissionsChecker.permissionGranted(AppPermission.RECORD_AUDIO);
        }

        if (!shouldShowWarning) {
            BleSdk bleSdk = GarbevoApplication.get(context).getBleSdk();
            if (bleSdk != null) {
                shouldShowWarning = bleSdk.getKnownDevices().size() > 0 && !permissionsChecker.permissionGranted(AppPermission.LOCATION);
            }
        }

        if (shouldShowWarning) {
            drawableResId = R.drawable.ic_menu_white_alert_24dp;
        }

        return drawableResId;
    }

    /**
     * Releases the listener reference passed to the constructor.
     */
    public void unbind(GarbevoActivity activity) {
        listener = null;
    }

    /**
     * The initial icon comes from drawerIcon, so it reflects permissions at construction time.
     */
    private void configureDrawerToggle(Activity activity) {
        this.drawerToggle = new GarbevoActionBarDrawerToggle(activity, mDrawerLayout, drawerIcon(activity, permissionsChecker),
                R.string.drawer_open, R.string.common_done);
        drawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(drawerToggle);

        // syncState is posted to the layout's queue so it runs after the current setup pass rather
        // than immediately.
        mDrawerLayout.post(() -> drawerToggle.syncState());
    }

    /**
     * Profile rows use their own layout and a ProfileViewHolder carrying the profile id, which
     * findItemByProfileId and the click handler read later; the menu title is null because the
     * action view shows the name. Only these rows set selectedMarker, so only they get a
     * background marker when selected.
     */
    private void addCustomMenuItem(int group, int id, int order, UserProfileV2 profile) {
        MenuItem items = mDrawerList.getMenu()
                .add(group, id, order, null);
        MenuItemCompat.setActionView(items, R.layout.view_navigation_profile_item);

        ProfileViewHolder holder = new ProfileViewHolder(items.getActionView());
        holder.profileId = profile.getId();
        holder.name.setText(profile.getName());
        holder.selectedMarker = R.drawable.selected_profile;

        iconRepository.loadIconIntoView(holder.icon, profile.getIconName(), profile.getId(), picasso);

        UIStyler.applyCustomFont(holder.name);
        items.getActionView().setTag(holder);
    }

    /**
     * All Bluetooth rows share the id NAV_BUTTON_BLE_THERMOMETER_SETTINGS, so each row's device is
     * attached to its holder and recovered from the tag later. Without location permission the row
     * is dimmed, uses the alert icon and shows a disabled label built from the device name.
     */
    private void addCustomMenuItem(int group, int id, int order, final ConnectedDevice device) {
        final String deviceName = BleDeviceSettingsFragment.getLongDeviceName(appContext, device.getType());

        MenuItem menuItem = null;
        if (permissionsChecker.permissionGranted(AppPermission.LOCATION)) {
            menuItem = addCustomMenuItem(group, id, order, deviceName, R.drawable.ic_menu_thermometer_selector,
                    (view) -> DrawerManager.this.new BluetoothThermometerViewHolder(view));
        } else {
            menuItem = addCustomMenuItem(group, id, order, appContext.getString(R.string.device_disabled, deviceName), R.drawable.ic_menu_thermometer_alert_selector,
                    (view) -> DrawerManager.this.new BluetoothThermometerViewHolder(view), true);
        }

        // The factory only receives the view, so the device is set on the holder after the row
        // exists.
        BluetoothThermometerViewHolder holder = (BluetoothThermometerViewHolder) menuItem.getActionView().getTag();
        if (holder != null) {
            holder.device = device;
        }
    }

    private MenuItem addCustomMenuItem(int group, int id, int order, CharSequence title, @DrawableRes int icon) {
        return addCustomMenuItem(group, id, order, title, icon, false);
    }

    private MenuItem addCustomMenuItem(int group, int id, int order, CharSequence title, @DrawableRes int icon, boolean isDeviceDisabled) {
        return addCustomMenuItem(group, id, order, title, icon, view -> DrawerManager.this.new ViewHolder(view), isDeviceDisabled);
    }

    private MenuItem addCustomMenuItem(int group, int id, int order, CharSequence title, @DrawableRes int icon,
                                       Func1<View, ViewHolder> holderFactory) {
        return addCustomMenuItem(group, id, order, title, icon, holderFactory, false);
    }

    /**
     * Every generic row goes through here: the factory decides which ViewHolder subclass is stored
     * as the action view's tag, which is how later lookups tell row kinds apart. Every row needs a
     * tag, since selectMenuItem and deselectItem use each row's tag without a null check.
     */
    private MenuItem addCustomMenuItem(int group, int id, int order, CharSequence title, @DrawableRes int icon,
                                       Func1<View, ViewHolder> holderFactory, boolean isDeviceDisabled) {
        MenuItem item = mDrawerList.getMenu()
                .add(group, id, order, null);
        MenuItemCompat.setActionView(item, R.layout.view_navigation_item);

        ViewHolder holder = holderFactory.call(item.getActionView());
        // disabled devices are shown dimmed
        final float alpha = isDeviceDisabled ? 0.4f : 1.0f;
        holder.name.setText(title);
        holder.name.setAlpha(alpha);
        holder.icon.setImageResource(icon);

        UIStyler.applyCustomFont(holder.name);
        item.getActionView()
                .setTag(holder);
        return item;
    }

    /**
     * Maps a group's health to its row icon; any status other than FAIR or POOR, GOOD included,
     * gets the good icon.
     */
    private
    @DrawableRes
    int getHealthIcoResId(GroupHealthStatus status) {
        switch (status) {
            case FAIR:
                return R.drawable.nav_groups_fair_selector;
            case POOR:
                return R.drawable.nav_groups_bad_selector;
            case GOOD:
                return R.drawable.nav_groups_good_selector;
            default:
                return R.drawable.nav_groups_good_selector;
        }
    }

    /**
     * Rebuilds the whole menu, so updateDrawer can call it again; clearing first prevents
     * duplicated rows. Rows take one increasing order value, so they appear in insertion order:
     * profiles, add profile, Bluetooth devices, stick, add thermometer, groups, find groups, then
     * the main entries.
     */
    private void setupMenu() {
        mDrawerList.getMenu().clear();

        //menu items
        mGroups = groupsDataStore.getSubscribedGroups();
        mProfiles = dataStore.getActiveProfiles();

        int unassignedEntriesCount = dataStore.getUnassignedEntriesCount(false);

        int menuitem = 0; // containers starts from zero
        // Profile rows get ids 0, 1, 2… in list order; clicks on them are recognised by group and
        // tag, not by id.
        int id = 0;

        for (UserProfileV2 profile : mProfiles) {
            addCustomMenuItem(NAV_GROUP_PROFILES, id, menuitem++, profile);
            id++;
        }

        // orderId continues after the profiles; with two profiles they take orders 0 and 1 and the
        // add-profile row takes 2.
        int orderId = menuitem;
        addCustomMenuItem(NAV_GROUP_PROFILES, NAV_BUTTON_ADD_PROFILE, orderId++, appContext.getString(R.string.nav_add_family_member), R.drawable.nav_add_profile_selector);

        final BleSdk bleSdk = GarbevoApplication.get(appContext).getBleSdk();
        if (bleSdk != null) {
            for (ConnectedDevice device : bleSdk.getKnownDevices()) {
                addCustomMenuItem(NAV_GROUP_THERMOMETERS, NAV_BUTTON_BLE_THERMOMETER_SETTINGS, orderId++, device);
            }
        }

        // The stick row is added whenever a stick exists; without record-audio permission it is
        // dimmed with the alert icon, like the Bluetooth rows.
        if (GarbevoApplication.get(appContext).getThermometersHolder().hasStick()) {
            if (permissionsChecker.permissionGranted(AppPermission.RECORD_AUDIO)) {
                addCustomMenuItem(NAV_GROUP_THERMOMETERS, NAV_BUTTON_STICK_THERMOMETER_SETTINGS, orderId++, appContext.getString(R.string.device_wired_stick), R.drawable.ic_menu_thermometer_selector);
            } else {
                addCustomMenuItem(NAV_GROUP_THERMOMETERS, NAV_BUTTON_STICK_THERMOMETER_SETTINGS, orderId++, appContext.getString(R.string.device_disabled, appContext.getString(R.string.device_wired_stick)), R.drawable.ic_menu_thermometer_alert_selector, true);
            }
        }

        addCustomMenuItem(NAV_GROUP_THERMOMETERS, NAV_BUTTON_ADD_THERMOMETER, orderId++, appContext.getString(R.string.nav_add_thermometer), R.drawable.nav_add_profile_selector);

        // A group row's id is NAV_BUTTON_GROUP_START plus its index in mGroups; a group with no
        // stats yet shows the good icon.
        for (int index = 0; index < mGroups.size(); index++) {
            GroupInfo group = mGroups.get(index);
            GroupStats stats = groupsDataStore.getGroupStats(group.getGroupId());
            addCustomMenuItem(NAV_GROUP_GROUPS, NAV_BUTTON_GROUP_START + index, orderId++, group.getName(),
                    getHealthIcoResId(stats != null ? stats.getStatus() : GroupHealthStatus.GOOD));
        }
        addCustomMenuItem(NAV_GROUP_GROUPS, NAV_BUTTON_FIND_GROUPS, orderId++, appContext.getString(R.string.nav_find_groups), R.drawable.nav_add_profile_selector);

        addCustomMenuItem(NAV_GROUP_MAIN, NAV_BUTTON_STORE, orderId++, appContext.getString(R.string.nav_store), R.drawable.nav_store_selector);
        addCustomMenuItem(NAV_GROUP_MAIN, NAV_BUTTON_SETTINGS, orderId++, appContext.getString(R.string.nav_settings), R.drawable.nav_settings_selector);
        addCustomMenuItem(NAV_GROUP_MAIN, NAV_BUTTON_HELP, orderId++, appContext.getString(R.string.nav_help), R.drawable.nav_help_selector);

        // This row depends on a flag checked at each rebuild, so it can appear or disappear on a
        // later updateDrawer.
        if (LeanplumVariables.Companion.isAetnaRegistrationEnabled()) {
            addCustomMenuItem(NAV_GROUP_MAIN, NAV_BUTTON_PARTNERSHIPS, orderId++, appContext.getString(R.string.nav_partnerships), R.drawable.nav_partnerships_selector);
        }

        // Shown only when the count fetched at the top of this method is positive.
        if (unassignedEntriesCount > 0) {
            addCustomMenuItem(NAV_GROUP_MAIN, NAV_BUTTON_UNASSIGNED_READINGS, orderId++, appContext.getString(R.string.nav_unassigned_readings), R.drawable.nav_unassigned_readings_selector);
        }

        // Only these three groups become exclusive-checkable; profile and thermometer rows are
        // highlighted only through their holders.
        mDrawerList.getMenu().setGroupCheckable(NAV_GROUP_GROUPS, true, true);
        mDrawerList.getMenu().setGroupCheckable(NAV_GROUP_END, true, true);
        mDrawerList.getMenu().setGroupCheckable(NAV_GROUP_MAIN, true, true);
    }

    /**
     * Picks the row to highlight from the current activity and the fragment in R.id.frame, testing
     * cases in order so the first match wins; if none matches, the current highlight is left as it
     * is.
     */
    public void updateNavDrawerSelection() {
        GarbevoActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        boolean isMainActivity = activity instanceof MainActivity;

        MenuItem checkedItem = null;
        // On the main activity with an empty back stack and no default profile, the last visited
        // profile's row is highlighted, or nothing if that profile has no row.
        if (
                isMainActivity
                        && activity.getSupportFragmentManager().getBackStackEntryCount() == 0
                        && dataStore.getDefaultProfile() == null
                ) {
            checkedItem = findItemByProfileId(AppSettings.getLastProfileIdVisited(appContext));
        } else if (isMainActivity && fragment instanceof SetupThermFragment && fragment.isVisible()) {
            checkedItem = mDrawerList.getMenu().findItem(NAV_BUTTON_ADD_THERMOMETER);
        } else if (isMainActivity && fragment instanceof BleDeviceSettingsFragment && fragment.isVisible()) {
            checkedItem = findItemByDeviceAddress(((BleDeviceSettingsFragment) fragment).getDeviceAddress());
        } else if (activity instanceof PartnershipsActivity) {
            checkedItem = mDrawerList.getMenu().findItem(NAV_BUTTON_PARTNERSHIPS);
        } else if (fragment == null || !fragment.isVisible() && isMainActivity) {
            if (dataStore.getDefaultProfile() != null) {
                checkedItem = mDrawerList.getMenu().findItem(NAV_BUTTON_ADD_PROFILE);
            }
        } else if (fragment instanceof SettingsFragment) {
            checkedItem = mDrawerList.getMenu().findItem(NAV_BUTTON_SETTINGS);
        } else if (fragment instanceof GroupFeedFragment) {
            // The group row id is NAV_BUTTON_GROUP_START plus the group's index, so the third
            // subscribed group maps to 1002; a group no longer in mGroups leaves the highlight
            // unchanged.
            GroupInfo item = null;
            for (GroupInfo value : mGroups) {
                if (value.getGroupId()
                        .equals(((GroupFeedFragment) fragment).getGroupId())) {
                    item = value;
                    break;
                }
            }

            if (item != null) {
                checkedItem = mDrawerList.getMenu()
                        .findItem(NAV_BUTTON_GROUP_START + mGroups.indexOf(item));
            }
        }

        if (checkedItem != null) {
            selectMenuItem(checkedItem);
        }
    }

    /**
     * @param item - ItemId of the MenuItem
     */
    public void setCheckedMenuItem(int item) {
        // findItem yields the first row with this id; an unknown id is ignored.
        MenuItem itemById = mDrawerList.getMenu()
                .findItem(item);

        if (itemById != null) {
            selectMenuItem(itemById);
        }
    }

    /**
     * Scans the rows for a ProfileViewHolder whose id equals profileId; returns null when none
     * does, for example when the profile is no longer active.
     */
    private MenuItem findItemByProfileId(long profileId) {
        MenuItem profileMenuItem = null;
        for (int index = 0; index < mDrawerList.getMenu().size(); index++) {
            MenuItem item = mDrawerList.getMenu()
                    .getItem(index);

            Object tag = item.getActionView()
                    .getTag();

            if (tag instanceof ProfileViewHolder) {
                final ProfileViewHolder holder = (ProfileViewHolder) tag;
                if (holder.profileId != null && holder.profileId == profileId) {
                    profileMenuItem = item;
                    break;
                }
            }
        }
        return profileMenuItem;
    }

    /**
     * Returns the first Bluetooth row whose attached device has this address; otherwise the last
     * stick-holder row seen, or null. StringUtils.equals compares null-safely, so a null address
     * matches only a device whose address is null.
     */
    private MenuItem findItemByDeviceAddress(String deviceAddress) {
        MenuItem stickMenuItem = null;
        for (int index = 0; index < mDrawerList.getMenu().size(); index++) {
            MenuItem item = mDrawerList.getMenu()
                    .getItem(index);

            Object tag = item.getActionView()
                    .getTag();

            if (tag instanceof BluetoothThermometerViewHolder) {
                final ConnectedDevice device = ((BluetoothThermometerViewHolder) tag).device;
                if (device != null && StringUtils.equals(device.getAddress(), deviceAddress)) {
                    return item;
                }
            }
            if (tag instanceof StickThermometerViewHolder) {
                stickMenuItem = item;
            }
        }
        return stickMenuItem;
    }

    @Override
    public void disableDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void enableDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void closeDrawer() {
        closeDrawer(true);
    }

    /**
     * Does nothing when the drawer is already closed, so no close callback fires and any pending
     * closeWithAction runnable stays queued.
     */
    public void closeDrawer(boolean animate) {
        if (drawerIsOpen()) {
            mDrawerLayout.closeDrawer(GravityCompat.START, animate);
        }
    }

    public boolean drawerIsOpen() {
        return mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void updateDrawer() {
        // Re-highlighting must follow the rebuild, because setupMenu clears every row and its
        // selection state.
        setupMenu();
        updateNavDrawerSelection();
    }

    /**
     * Routes a tapped row by its group and holder: group rows other than Find groups, profile
     * rows, thermometer rows other than Add thermometer, and everything else. Dispatch and
     * highlighting run inside the clicks blocker; returning true tells NavigationView to show the
     * item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        clicksBlocker.perform(() -> {
            if (item.getGroupId() == NAV_GROUP_GROUPS
                    && item.getItemId() != NAV_BUTTON_FIND_GROUPS) {
                onGroupItemClicked(item);
            } else if (item.getGroupId() == NAV_GROUP_PROFILES) {
                Object tag = item.getActionView()
                        .getTag();
                Long profileId = tag instanceof ProfileViewHolder
                        ? ((ProfileViewHolder) tag).profileId
                        : null;

                if (profileId != null) { //id has to be null for onNavigationItemClicked for the other items like addProfile
                    onProfileItemClicked(item, profileId);
                } else {
                    onNavigationItemClicked(item);
                }
            } else if (item.getGroupId() == NAV_GROUP_THERMOMETERS && item.getItemId() != NAV_BUTTON_ADD_THERMOMETER) {
                Object tag = item.getActionView().getTag();
                // Only Bluetooth rows carry a device; the stick row passes null.
                ConnectedDevice connectedDevice = tag instanceof BluetoothThermometerViewHolder
                        ? ((BluetoothThermometerViewHolder) tag).device
                        : null;
                onThermometerItemClicked(item, connectedDevice);
            } else {
                onNavigationItemClicked(item);
            }

            // Highlighting follows dispatch for every row kind.
            selectMenuItem(item);
        });

        return true;
    }

    private void onGroupItemClicked(MenuItem item) {
        // Turns the row id back into an index into mGroups, so id 1002 reads mGroups.get(2); this
        // relies on mGroups not changing between setupMenu and the click. The listener receives
        // NAV_BUTTON_GROUP_START, not the row id, together with the group's UUID.
        final UUID groupId = mGroups.get(item.getItemId() - NAV_BUTTON_GROUP_START).getGroupId();

        listener.onDrawerMenuClicked(NAV_BUTTON_GROUP_START, groupId, -1, null);
    }

    /**
     * Only positive ids and -2 are stored as the last visited profile; the change event is sent
     * unless the stored value is -3 or already equals the new id. With 5 stored, tapping 7 sends
     * the event and stores 7; tapping 7 again stores 7 with no event. The listener gets
     * NAV_GROUP_PROFILES whatever the id.
     */
    private void onProfileItemClicked(MenuItem item, long profileId) {
        if (profileId > 0 || profileId == -2) {
            long currentValue = AppSettings.getLastProfileIdVisited(appContext);
            if (currentValue != -3 && currentValue != profileId) {
                (new PROF_current_profile_changed()).send();
            }
            AppSettings.setLastProfileIdVisited(appContext, profileId);
        }
        listener.onDrawerMenuClicked(NAV_GROUP_PROFILES, null, profileId, null);
    }

    private void onThermometerItemClicked(MenuItem item, @Nullable ConnectedDevice device) {
        // The item id tells Bluetooth settings from stick settings; device is null for the stick.
        listener.onDrawerMenuClicked(item.getItemId(), null, -1, device);
    }

    private void onNavigationItemClicked(MenuItem item) {
        // Sends the item's analytics event, if it has one, before passing its id to the listener
        // with no group, profile or device.
        sendAnalyticsForSelectedNavigationItem(item);
        listener.onDrawerMenuClicked(item.getItemId(), null, -1, null);
    }

    private void sendAnalyticsForSelectedNavigationItem(MenuItem item) {
        // Only add thermometer, help and store send an event; other ids send nothing.
        switch (item.getItemId()) {
            case NAV_BUTTON_ADD_THERMOMETER:
                Kevent.builder().setName("SETT_set_up_therm_pressed").setType(KeventType.Navigation).build().send();
                break;
            case NAV_BUTTON_HELP:
                Kevent.builder().setName("HELP_help_screen").setType(KeventType.Screen).build().send();
                break;
            case NAV_BUTTON_STORE:
                Kevent.builder().setName("MORE_store_pressed").setType(KeventType.Screen).build().send();
                break;
        }
    }

    /**
     * Marks this row selected and every other row deselected. Nothing changes when this row has no
     * holder; otherwise each other row's tag is used directly, so all rows must carry a
     * ViewHolder. Reference equality skips only this exact item, so other rows with the same id,
     * such as other Bluetooth rows, are deselected.
     */
    private void selectMenuItem(MenuItem item) {
        ViewHolder holder = (ViewHolder) item.getActionView().getTag();
        if (holder != null) {
            holder.onSelected();

            for (int index = 0; index < mDrawerList.getMenu().size(); index++) {
                MenuItem item2 = mDrawerList.getMenu()
                        .getItem(index);

                if (item == item2) {
                    continue;
                }

                holder = (ViewHolder) item2.getActionView().getTag();
                holder.onDeselected();
            }
        }
    }

    public void deselectItem(int itemId) {
        // Clears the highlight on every row with this id, which can be several Bluetooth rows;
        // every scanned row's tag is cast, so each must carry a ViewHolder.
        for (int index = 0; index < mDrawerList.getMenu().size(); index++) {
            MenuItem item = mDrawerList.getMenu().getItem(index);

            ViewHolder holder = (ViewHolder) item.getActionView().getTag();
            if (item.getItemId() == itemId) {
                holder.onDeselected();
            }
        }
    }

    /**
     * The action runs once, when the drawer next finishes closing; a second call before then
     * replaces the first. If the drawer is already closed, closeDrawer does nothing and the action
     * waits for a later close.
     */
    public void closeWithAction(Runnable onCloseAction) {
        this.onCloseAction = onCloseAction;
        closeDrawer();
    }

    /**
     * Holds a row's icon and label and applies the highlight; the selected state lets the row's
     * selector drawables change appearance.
     */
    class ViewHolder {
        @BindView(R.id.nav_icon) ImageView icon;
        @BindView(R.id.nav_name) TextView name;

        @DrawableRes
        int selectedMarker;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The background marker is set only when selectedMarker is non-zero, which only the
         * profile row builder arranges.
         */
        void onSelected() {
            icon.setSelected(true);
            name.setSelected(true);
            if (selectedMarker != 0) {
                icon.setBackgroundResource(selectedMarker);
            }
        }

        /**
         * Always clears the icon background, which removes a profile marker if one was shown.
         */
        void onDeselected() {
            icon.setSelected(false);
            name.setSelected(false);
            icon.setBackground(null);
        }
    }

    class ProfileViewHolder extends ViewHolder {
        /**
         * Rows where this is null are skipped by findItemByProfileId and treated as non-profile
         * rows by the click handler.
         */
        @Nullable Long profileId;

        ProfileViewHolder(View view) {
            super(view);
        }
    }

    class BluetoothThermometerViewHolder extends ViewHolder {
        /**
         * Attached after the row is created; findItemByDeviceAddress skips rows where it is null.
         */
        @Nullable ConnectedDevice device;

        BluetoothThermometerViewHolder(View view) {
            super(view);
        }
    }

    class StickThermometerViewHolder extends ViewHolder {
        StickThermometerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Adds two hooks to the standard toggle: after each close a pending closeWithAction runnable
     * runs once and is cleared, and each open hides the soft keyboard and logs a screen event.
     */
    public class GarbevoActionBarDrawerToggle extends ActionBarDrawerToggle {
        public GarbevoActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
                                          int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            if (onCloseAction != null) {
                onCloseAction.run();
                // Cleared after running so a later close does not repeat the action.
                onCloseAction = null;
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            GarbevoUtil.hideSoftKeyboard(appContext, drawerView);
            Kevent.sendScreenWithName("MORE_more_tab_screen");
        }
    }

    public interface DrawerListener {
        /**
         * navButton is the row id, except NAV_BUTTON_GROUP_START for groups and NAV_GROUP_PROFILES
         * for profiles; groupId is set only for groups, profileId is -1 except for profiles, and
         * device is set only for Bluetooth rows.
         */
        void onDrawerMenuClicked(int navButton, @Nullable UUID groupId, long profileId, ConnectedDevice device);
    }
}
