/*
 * Declares what a group feed screen calls. It covers create and destroy hooks and Rx streams of
 * feed items for chosen feed data types. It also covers the refreshing state, sending a data
 * capture choice for an item id, and promo and brand lookups.
 */
package com.garbevo.features.group.details.model;

import com.garbevo.features.illness_history.model.PromoContent;
import com.garbevo.server_api.groups.feed.FeedDataType;
import com.garbevo.server_api.groups.feed.GroupDataCaptureStatus;

import java.util.List;

import rx.Observable;

public interface GroupFeedViewModel {

    void onDestroy();

    void onCreate();

    /**
     * Feed data types arrive as varargs, so a call may pass any number of them, including none.
     */
    Observable<List<Item>> fetchGroupFeed(FeedDataType... feedDataTypes);

    Observable<Boolean> isRefreshing();

    Observable<Boolean> sendDataCaptureOption(long itemId, GroupDataCaptureStatus optionSelected);

    Observable<PromoContent> getPromo(Item item);

    String getBrand();

}
