/*
 * Turns deep-link intents for groups into screen changes, reading a group id from the "id" extra
 * and an action from the "action" extra. Each instance is bound to one activity. The MainActivity
 * form serves handle, which opens the drawer or a joined group's details; the GroupDetailsActivity
 * form serves handleGroupAction, which starts invite, note, message or thermometer flows. Both
 * constructors pull groupsDataStore from the application's object graph, and the static
 * getGroupId, shared by both paths, resolves "current" to the last group visited.
 */
package com.garbevo.activities.main;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.utils.GarbevoUtil;

import java.util.UUID;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class GroupsDeeplinkActionManager {

    /**
     * These values are compared with the "action" extra, except ACTION_NURSE_ORDERS, which is
     * matched against "message-id" when the action is nurse.
     */
    public static final String ACTION_MESSAGE           = "message";
    public static final String ACTION_NURSE_NOTE        = "nursenote";
    public static final String ACTION_NURSE_ORDERS      = "orders";
    public static final String ACTION_TEXT_INVITE       = "textinvite";
    public static final String ACTION_NURSE             = "nurse";

    /**
     * Only one of these two is set, by whichever constructor ran; the other stays null.
     */
    private MainActivity mainActivity;
    private GroupDetailsActivity groupDetailsActivity;

    @Inject
    GroupsDataStore groupsDataStore;

    public static GroupsDeeplinkActionManager create(@NonNull MainActivity mainActivity) {
        return new GroupsDeeplinkActionManager(mainActivity);
    }

    public static GroupsDeeplinkActionManager create(@NonNull GroupDetailsActivity groupDetailsActivity) {
        return new GroupsDeeplinkActionManager(groupDetailsActivity);
    }


    GroupsDeeplinkActionManager(@NonNull MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        GarbevoApplication.get(mainActivity).graph().inject(this);
    }

    GroupsDeeplinkActionManager(@NonNull GroupDetailsActivity groupDetailsActivity) {
        this.groupDetailsActivity = groupDetailsActivity;
        GarbevoApplication.get(groupDetailsActivity).graph().inject(this);
    }

    public void handle(@NonNull Intent intent) {
        handleGroupIntent(intent);
    }


    /**
     * getGroupId runs before any branch, so a malformed id throws IllegalArgumentException out of
     * this method whatever the action. An action that matches no branch does nothing.
     */
    public void handleGroupAction(Intent intent) {
        String action = intent.getStringExtra("action");
        UUID groupId = getGroupId(groupDetailsActivity, intent);
        if (ACTION_TEXT_INVITE.equals(action)) {
            groupDetailsActivity.startActivity(GarbevoUtil.fluencyInviteChooserIntent(groupDetailsActivity));
        } else if (ACTION_NURSE_NOTE.equals(action)) {
            Timber.e("nurse-note: create. groupId: %s", groupId);
            if (groupId != null) {
                groupDetailsActivity.startPostNurseNote(null);
            }
        } else if (ACTION_MESSAGE.equals(action)) {
            // A present message-id means an existing note to edit. Without it, the "to" extra,
            // possibly null, is passed on to start a new message.
            String id = intent.getStringExtra("message-id");
            if (id != null) {
                Timber.e("nurse-note: Edit nurse note");
                groupDetailsActivity.startPostNurseNote(id);
            } else {
                String to = intent.getStringExtra("to");
                Timber.e("nurse-note: Reply to %s", to);
                groupDetailsActivity.startPostMessage(to);
            }
        } else if (ACTION_NURSE.equals(action) && ACTION_NURSE_ORDERS.equals(intent.getStringExtra("message-id"))) {
            Timber.e("nurse-note: start thermometer management");
            groupDetailsActivity.startThermometerManagement();
        }
    }

    private void handleGroupIntent(@NonNull Intent intent) {
        try {
            final UUID groupId = getGroupId(mainActivity, intent);
            final String welcome = getWelcomeUrl(intent);
            // With no id, the default profile is shown and the drawer is made to end open,
            // toggling only when it is closed. A valid id for a group that has not been joined
            // falls through and changes nothing.
            if (groupId == null) {
                Timber.d("handleDeeplinkIntent: groups");
                mainActivity.showDefaultProfileFragment();
                if (!mainActivity.getDrawerManager().drawerIsOpen()) {
                    mainActivity.getDrawerManager().toggleDrawer();
                }
            } else if (groupsDataStore.groupJoined(groupId)) {
                mainActivity.showDefaultProfileFragment();
                mainActivity.showGroupDetailsScreen(groupId, welcome, intent);
            }
        } catch (NullPointerException | IllegalArgumentException ignored) {
            //couldn't parse the intent to extract values
        }
    }

    public static UUID getGroupId(Context context, Intent intent) {
        UUID groupId;
        String groupIdStr = intent.getStringExtra("id");
        // For example, id "current" yields the stored last-visited id, while null, "" or "   " all
        // count as blank and yield null. Anything else must parse as a UUID, or UUID.fromString
        // throws IllegalArgumentException.
        if ("current".equals(groupIdStr)) {
            Timber.d("handleDeeplinkIntent: group last visited");
            groupId = AppSettings.getLastGroupIdVisited(context);
        } else if (!StringUtils.isBlank(groupIdStr)) {
            Timber.d("handleDeeplinkIntent: group");
            groupId = UUID.fromString(groupIdStr);
        } else {
            groupId = null;
        }
        return groupId;
    }

    private String getWelcomeUrl(Intent intent) {
        return intent.getStringExtra("url");
    }

}
