/*
 * Supplies the bindings for one group's details graph, keyed by the group id given at
 * construction. Interface types map to their Impl classes, and the per-group holders (membership
 * data, feed data, density resolver) are created once per scope. Three date formats are built from
 * string resources with the device's default locale. The cached group info is read from the data
 * store with the same id and may be null.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;

import com.garbevo.R;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.group.details.GroupAuthorizationMonitor;
import com.garbevo.features.group.details.GroupAuthorizationMonitorImpl;
import com.garbevo.server_api.groups.search.GroupInfo;

import dagger.Provides;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Named;

import org.jetbrains.annotations.Nullable;

@dagger.Module
public class GroupDetailsModule {

    /**
     * Stays fixed for the module's lifetime; provideGroupId and provideGroupInfo both read it, so
     * one graph serves exactly one group.
     */
    private final UUID groupId;

    public GroupDetailsModule(UUID groupId) {
        this.groupId = groupId;
    }

    @Provides
    GroupDetailsViewModel provideGroupDetailsViewModel(GroupDetailsViewModelImpl impl) {
        return impl;
    }

    @Provides @GroupDetailsScope
    GroupFeedViewModel provideGroupFeedViewModel(GroupFeedViewModelImpl impl) {
        return impl;
    }

    @Provides @GroupDetailsScope
    public GroupMembershipData provideMembershipData() {
        return new GroupMembershipData();
    }

    @Provides @GroupDetailsScope @Named("group_id")
    public UUID provideGroupId() {
        return groupId;
    }

    @Provides @GroupDetailsScope
    public ImageDensityResolver provideImageDensityResolved(Context context) {
        return new ImageDensityResolver(context);
    }

    @Provides @GroupDetailsScope
    public GroupFeedData groupFeedData() {
        return new GroupFeedData();
    }

    @Provides @GroupDetailsScope @Named("com.garbevo.date.day")
    public DateFormat provideDateFormatForDay(Context context) {
        return new SimpleDateFormat(context.getString(R.string.group_feed_before_yesterday_format_day), Locale.getDefault());
    }

    @Provides @GroupDetailsScope @Named("com.garbevo.date.this.year")
    public DateFormat provideDateFormatForDayThisYear(Context context) {
        return new SimpleDateFormat(context.getString(R.string.group_feed_before_yesterday_format_this_year), Locale.getDefault());
    }

    @Provides @GroupDetailsScope @Named("com.garbevo.date.other.year")
    public DateFormat provideDateFormatForDayOtherYear(Context context) {
        return new SimpleDateFormat(context.getString(R.string.group_feed_before_yesterday_format_other_year), Locale.getDefault());
    }

    @Provides @GroupDetailsScope @Nullable @Named("group_info_db")
    public GroupInfo provideGroupInfo(GroupsDataStore pointsDataStore) {
        return pointsDataStore.getGroupInfo(groupId);
    }

    @Provides @GroupDetailsScope
    public GroupMessagesViewModel providePostMessageViewModel(GroupMessagesViewModelImpl impl) {
        return impl;
    }

    @Provides @GroupDetailsScope
    public GroupAuthorizationMonitor provideAuthorizedActivity(GroupAuthorizationMonitorImpl authorizedActivity) {
        return authorizedActivity;
    }
}
