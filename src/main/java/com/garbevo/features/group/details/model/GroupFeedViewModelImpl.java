/*
 * Builds the row list for one group's feed screen from a server feed response, or from a locally
 * built response for static card types. fetchGroupFeed loads the response on the io scheduler and
 * passes each FeedDataItem to an add* helper chosen by its type. Each helper appends its rows to
 * one shared list: a rounded top, content rows, spacers, separators and a rounded bottom, with row
 * ids made by id(). The finished list is pushed to a replaying subject, and a refreshing flag is
 * set while the load runs. Promo HTML is cached per promo id. onCreate sets up a debounced reload
 * on reading-sync events and registers on EventBus, and onDestroy undoes both.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbevo.R;
import com.garbevo.auth.RequestAuthorizer;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.features.illness_history.model.PromoContent;
import com.garbevo.features.illness_history.new_event.user_diagnoses.UserDiagnosis;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.feed.AlertData;
import com.garbevo.server_api.groups.feed.AlertDataItem;
import com.garbevo.server_api.groups.feed.DataCaptureRequest;
import com.garbevo.server_api.groups.feed.FeedDataItem;
import com.garbevo.server_api.groups.feed.FeedDataType;
import com.garbevo.server_api.groups.feed.FeedHeader;
import com.garbevo.server_api.groups.feed.GroupDataCaptureStatus;
import com.garbevo.server_api.groups.feed.GroupFeedResponse;
import com.garbevo.server_api.groups.feed.NurseNoteData;
import com.garbevo.server_api.groups.feed.PromoData;
import com.garbevo.server_api.groups.feed.SummaryDataItem;
import com.garbevo.server_api.groups.feed.VariableHeightPromo;
import com.garbevo.server_api.groups.join.Role;
import com.garbevo.server_api.groups.messages.GroupMessage;
import com.garbevo.server_api.groups.messages.MessageType;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.utils.Installation;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.ReadingEntrySyncedEvent;
import com.garbevo.utils.UIMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@SuppressWarnings("ResultOfMethodCallIgnored")
class GroupFeedViewModelImpl implements GroupFeedViewModel {
    private static final boolean MOCK_FEED_ALERTS = false;
    private static final boolean MOCK_FEED_MESSAGES = false;
    private static final boolean MOCK_FEED_MESSAGES_BLOCKED = false;
    private static final boolean MOCK_FEED_THERM_ACTIVATION = false;
    private static final boolean MOCK_THERMOMETER_MANAGEMENT = false;
    private static final boolean MOCK_NURSE_NOTE = false;
    private static final boolean MOCK_NURSE_GHOST_NOTE = false;
    private static final boolean MOCK_SPECIAL_REPORT = false;
    private static final boolean MOCK_NURSE_NOTE_RECENT_MESSAGES = false;
    private static final boolean MOCK_NURSE_NOTE_PUBLIC = false;
    /**
     * Caps symptom rows shown directly on the summary card by list index, not by rows shown. With
     * symptoms [unknownX, cough, headache, rash], indices 0 to 2 are checked and unknownX is
     * skipped, so two rows are shown and rash goes into the "more" item.
     */
    public static final int MAX_SUMMARY_ITEM_COUNT = 3;
    // Debounce interval for reloading the feed after reading entries are synced
    public static final long ENTRY_SYNC_RELOAD_TIMEOUT = 1500L;

    /**
     * Lowercased server ids that alert and summary rows may show; issues outside this set are
     * dropped by isIssueKnown.
     */
    private Set<String> knownIssues;
    /**
     * Fetched lazily on a server load with the "nurse_note" argument and then reused. It stays
     * null if that call throws, so the next server load tries again.
     */
    private List<Role> groupRoles;

    /**
     * Used for resource strings and dimensions, the installation uuid and reading raw JSON
     * resources.
     */
    @Inject
    Context context;
    /**
     * Stamped onto the placeholder message shown when the messages card has no messages.
     */
    @Inject
    @Named("installation_id")
    UUID deviceId;
    /**
     * Group for every API call and store lookup here; it also serves as the placeholder message's
     * id.
     */
    @Inject
    @Named("group_id")
    UUID groupId;
    @Inject
    GroupMessagesApi groupMessagesApi;
    @Inject
    GroupsApi groupsApi;
    @Inject
    PromoAreaApi promoApi;
    @Inject
    DataStore dataStore;
    @Inject
    GroupsDataStore groupsStore;
    @Inject
    ImageDensityResolver imageDensityResolver;
    @Inject
    Gson gson;
    @Inject
    RequestAuthorizer authorizer;

    /**
     * Keyed by promo id and kept for the life of this object; getPromo only returns an entry whose
     * HTML is not blank.
     */
    private Map<String, PromoContent> cachedPromoContent = new HashMap<>();
    /**
     * Starts false, goes true when a fetch begins and back to false on success or on error.
     */
    private BehaviorSubject<Boolean> isRefreshing = BehaviorSubject.create(false);
    /**
     * Replays the last built list to each new subscriber. It receives null when a load fails, so
     * subscribers must accept null.
     */
    private BehaviorSubject<List<Item>> groupFeedItemsSubject = BehaviorSubject.create();
    /**
     * Carries synced entry ids from onEvent into the debounced reload set up in onCreate.
     */
    private PublishSubject<Long> readingSyncedSubject = PublishSubject.create();

    /**
     * Holds only the reload subscription bound in onCreate; the per-fetch subscriptions are not
     * added here.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Null until the first fetch maps a response; afterwards holds the response's sponsor name, or
     * "" if it had none.
     */
    private String sponsorName;

    /**
     * The set is sized for every symptom and diagnosis id plus one slot for the extra "fever"
     * entry.
     */
    @Inject
    GroupFeedViewModelImpl() {
        knownIssues = new HashSet<>(Symptom.values().length + UserDiagnosis.Type.values().length + 1);
        for (Symptom s : Symptom.values()) {
            // SYMPTOM_NONE is left out so that a "none" issue never counts as known.
            if (s != Symptom.SYMPTOM_NONE)
                knownIssues.add(s.getServerId().toLowerCase());
        }
        for (UserDiagnosis.Type d : UserDiagnosis.Type.values()) {
            knownIssues.add(d.serverIdentifier.toLowerCase());
        }
        knownIssues.add("fever");
    }

    /**
     * Case-insensitive, because ids are stored lowercased and the lookup lowercases the name:
     * "Cough" matches a stored "cough". A null or blank name returns false before the set is
     * touched.
     */
    private boolean isIssueKnown(String name) {
        return StringUtils.isNotBlank(name) && knownIssues.contains(name.toLowerCase());
    }

    /**
     * Returns a fresh list holding the given items, or an empty list for null, so the build loop
     * runs zero times on a null item list. Additions made by patchFeed also stay off the
     * response's own list.
     */
    private List<FeedDataItem> feed(List<FeedDataItem> list) {
        final List<FeedDataItem> finalList = new ArrayList<>();
        if (list != null) {
            finalList.addAll(list);
        }
        return finalList;
    }

    /**
     * Same as the indexed form with no index, so patch items are appended at the end.
     */
    private void patchFeed(List<FeedDataItem> list, @RawRes int rawPatch) {
        patchFeed(list, rawPatch, null);
    }

    /**
     * Reads a raw JSON resource as a GroupFeedResponse and splices its items into the list. With
     * size 4 and index 2, the items go before the third entry; with index 7, or no index, they are
     * appended. A patch with null items leaves the list unchanged.
     */
    private void patchFeed(List<FeedDataItem> list, @RawRes int rawPatch, @Nullable Integer index) {
        GroupFeedResponse patch = GarbevoUtil.readRawJson(context, gson, rawPatch, (new TypeToken<GroupFeedResponse>() {
        }).getType());
        if (patch.getItems() != null) {
            if (index != null && index <= list.size()) {
                list.addAll(index, patch.getItems());
            } else {
                list.addAll(patch.getItems());
            }
        }
    }

    @Override
    public Observable<Boolean> isRefreshing() {
        return isRefreshing.asObservable();
    }

    /**
     * With no types, loads the feed from the server; with types, builds a local response from
     * them. It returns the subject at once and the new list arrives later. Each call starts its
     * own load, and the reload from onCreate always calls it with no arguments.
     */
    @Override
    public Observable<List<Item>> fetchGroupFeed(FeedDataType... feedDataType) {
        // Raised before the load begins so observers can show progress at once.
        isRefreshing.onNext(true);
        Observable
                .fromCallable(() -> feedDataType.length == 0
                        ? groupMessagesApi.getGroupFeed(groupId, Installation.getUuid(context))
                        : responseWithStaticItems(feedDataType))
                .map(response -> {
                    // Updated on every load, including static ones; a null sponsor name becomes
                    // "".
                    sponsorName = StringUtils.stripToEmpty(response.getSponsorName());

                    // get group roles for messages
                    if (groupRoles == null && feedDataType.length == 0) {
                        try {
                            groupRoles = groupsApi.getGroupRoles(groupId, "nurse_note");
                        } catch (Exception ignored) { }
                    }

                    // The header row goes in first, so it is row 0 whenever the response has a
                    // header.
                    ArrayList<Item> items = new ArrayList<>();
                    addHeaderCard(response, items);
                    List<FeedDataItem> list = feed(response.getItems());
                    if (list != null) {
                        // Profiles, group info and the guideline spacing in pixels are read once
                        // per load and shared by every card; the spacing is passed on as grid8.
                        Map<String, UserProfileV2> profileMap = dataStore.getActiveProfilesByServerId();
                        GroupInfo groupInfo = groupsStore.getGroupInfo(groupId);
                        int space = context.getResources().getDimensionPixelSize(R.dimen.group_feed_guideline);
                        // Counts each entry with a non-null type, even one that adds no rows, such
                        // as an empty alerts entry. Entries with a null type are skipped before
                        // the increment, so for [null, PROMO] the promo gets position 0.
                        int position = 0;
                        for (FeedDataItem feedDataItem : list) {
                            if (feedDataItem.getType() == null) continue;
                            String cardId = feedDataItem.getType().id;
                            // A type without a case here adds no rows but still advances position.
                            switch (feedDataItem.getType()) {
                                case SUMMARY:
                                    addSummaryCard(feedDataItem, cardId, profileMap, space, groupInfo, items);
                                    break;
                                case ALERTS:
                                    addAlertsCard(feedDataItem, cardId, space, items);
                                    break;

                                case TITLED_TEXT:
                                    addTitledTextCard(feedDataItem, cardId, items);
                                    break;

                                case PROMO:
                                    addPromoCard(feedDataItem, cardId, position, groupInfo, items);
                                    break;

                                case MESSAGES:
                                    addMessagesCard(feedDataItem, cardId, space, items);
                                    break;
                                case VARIABLE_HEIGHT_PROMO:
                                    addVariableHeightPromo(feedDataItem, cardId, profileMap, space, groupInfo, position, items);
                                    break;

                                case GHOST:
                                    addGhostCard(feedDataItem, cardId, space, groupInfo, items);
                                    break;

                                case NURSE_NOTE:
                                    addNurseNoteCard(feedDataItem, cardId, space, groupInfo, groupRoles, items);
                                    break;

                                case THERMOMETER_MANAGEMENT:
                                    addThermometerManagement(feedDataItem, cardId, space, groupRoles, items);
                                    break;

                                case TOKEN_EXPIRED:
                                    addTokenExpiredCard(feedDataItem, cardId, space, items);
                                    break;

                                case ORDER_STATUS:
                                    addOrderStatus(feedDataItem, cardId, items);
                                    break;
                            }
                            position++;
                        }
                    }
                    return items;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        feedItems -> {
                            // The list is published before the flag is cleared, so the list is
                            // already there when refreshing turns false.
                            groupFeedItemsSubject.onNext(feedItems);
                            isRefreshing.onNext(false);
                        },
                        t -> {
                            // On failure, null is published so observers stop showing stale data;
                            // the error is logged.
                            groupFeedItemsSubject.onNext(null);
                            isRefreshing.onNext(false);
                            Timber.e(t, "failed to get feed data");
                        });

        // Subscribers get the previously built list first, if any, because the subject replays it
        // until this load finishes.
        return groupFeedItemsSubject.asObservable();
    }

    /**
     * Builds an order-status card: image, header and message rows, then a separator and action row
     * only when the status equals SENT_HOME or SHIPPED, ignoring case. It reads
     * getOrderStatusData().getStatus() with no null check, so the item must carry order data.
     */
    private void addOrderStatus(FeedDataItem item, String id, List<Item> items) {
        String status = item.getOrderStatusData().getStatus();
        items.add(Item.newRoundedCornersTopItem(id(id, "top")));
        items.add(Item.newDataItem(
                id(id, CardType.ACTIVATION_IMAGE),
                item,
                CardType.ACTIVATION_IMAGE)
        );
        items.add(Item.newDataItem(
                id(id, CardType.ACTIVATION_HEADER),
                item,
                CardType.ACTIVATION_HEADER)
        );
        items.add(Item.newDataItem(
                id(id, CardType.ACTIVATION_MESSAGE),
                item,
                CardType.ACTIVATION_MESSAGE)
        );
        // Only these two statuses get an action row; any other status string gets a card without
        // one.
        if (status.equalsIgnoreCase(OrderStatus.SENT_HOME.name())
                || status.equalsIgnoreCase(OrderStatus.SHIPPED.name())) {
            items.add(Item.newSeparatorItem(
                    id(id, "separator"),
                    0)
            );
            items.add(Item.newDataItem(
                    id(id, CardType.ACTIVATION_ACTION),
                    item,
                    CardType.ACTIVATION_ACTION
            ));
        }
        items.add(Item.newRoundedCornersBottomItem(id(id, "bottom")));
    }

    /**
     * Produces a bogus {@link GroupFeedResponse} that contains static data
     * in cases where a {@link FeedDataType} does not map to server data (e.g. token expired)
     */
    private GroupFeedResponse responseWithStaticItems(FeedDataType... types) {
        // Only TOKEN_EXPIRED produces an item. Other types are ignored, so a call with only other
        // types yields a response with no items.
        List<FeedDataItem> list = new ArrayList<>(types.length);
        for (FeedDataType tokenExpired : types) {
            switch (tokenExpired) {
                case TOKEN_EXPIRED:
                    FeedDataItem tokenExpiredItem = new FeedDataItem();
                    tokenExpiredItem.setType(tokenExpired);
                    // The note gets a fresh random id, the token-expired text and the login
                    // deeplink as its action, which addTokenExpiredCard later reads back as the
                    // action URL and label.
                    tokenExpiredItem.setNurseNoteData(new NurseNoteData(
                            UUID.randomUUID().toString(),
                            context.getString(R.string.group_feed_token_expired),
                            context.getString(R.string.nurse_login),
                            DeeplinkDispatcher.getLoginLink().toString()
                    ));
                    list.add(tokenExpiredItem);
                    break;


                default:
                    break;
            }
        }
        return new GroupFeedResponse(list);
    }

    /**
     * Frames the thermometer-management row. An action block is added only when the thermometer
     * orders carry an action URL: a grid8 space, a separator, a half-grid space, then an action
     * row using the nurse-note action card type.
     */
    private void addThermometerManagement(FeedDataItem feedDataItem, String cardId, int grid8, List<Role> roles, List<Item> items) {
        items.add(Item.newRoundedCornersTopItem(id(cardId, "top")));
        items.add(Item.newDataItem(
                id(cardId, CardType.NURSE_THERMOMETER_MANAGEMENT),
                feedDataItem,
                CardType.NURSE_THERMOMETER_MANAGEMENT)
        );
        if (feedDataItem.getThermometerOrders().getActionUrl() != null) {
            items.add(Item.newSpaceDataItem(
                    id(cardId, "space", "orders", "bottom"),
                    grid8)
            );
            items.add(Item.newSeparatorItem(
                    id(cardId, "separator"),
                    0)
            );
            items.add(Item.newSpaceDataItem(
                    id(cardId, "space", "action", "top"),
                    grid8 / 2)
            );
            items.add(Item.newActionItem(
                    id(cardId, "action"),
                    feedDataItem,
                    feedDataItem.getThermometerOrders().getActionUrl(),
                    feedDataItem.getThermometerOrders().getActionLabel(),
                    roles,
                    CardType.NURSE_NOTE_ACTION)
            );
        }
        items.add(Item.newRoundedCornersBottomItem(id(cardId, "bottom")));
    }

    /**
     * Adds a single row with no rounded frame or spacing, using the feed type id alone as its row
     * id.
     */
    private void addGhostCard(FeedDataItem feedDataItem, String cardId, int grid8, GroupInfo groupInfo, List<Item> items) {
        items.add(Item.newDataItem(
                cardId,
                feedDataItem,
                CardType.NURSE_NOTE_GHOST)
        );
    }

    /**
     * Row order is top, half space, header, text, half space, tags, then an optional action block,
     * then bottom. Every content row receives the group roles, which may be null. The action block
     * appears only when the note has an action URL.
     */
    private void addNurseNoteCard(FeedDataItem feedDataItem, String cardId, int grid8, GroupInfo groupInfo, List<Role> roles, List<Item> items) {
        items.add(Item.newRoundedCornersTopItem(id(cardId, "top")));
        items.add(Item.newSpaceDataItem(
                id(cardId, "header", "space", "top"),
                grid8 / 2)
        );
        items.add(Item.newDataItem(
                id(cardId, "header"),
                feedDataItem,
                CardType.NURSE_NOTE_HEADER,
                roles)
        );
        items.add(Item.newDataItem(
                id(cardId, "text"),
                feedDataItem,
                CardType.NURSE_NOTE_TEXT,
                roles)
        );
        items.add(Item.newSpaceDataItem(
                id(cardId, "space", "tags", "top"),
                grid8 / 2)
        );
        items.add(Item.newDataItem(
                id(cardId, "tags"),
                feedDataItem,
                CardType.NURSE_NOTE_TAGS,
                roles)
        );
        if (feedDataItem.getNurseNoteData().getActionUrl() != null) {
            items.add(Item.newSpaceDataItem(
                    id(cardId, "space", "tags", "bottom"),
                    grid8 / 2)
            );
            items.add(Item.newSeparatorItem(
                    id(cardId, "separator"),
                    0)
            );
            items.add(Item.newSpaceDataItem(
                    id(cardId, "space", "action", "top"),
                    grid8 / 2)
            );
            items.add(Item.newActionItem(
                    id(cardId, "action"),
                    feedDataItem,
                    feedDataItem.getNurseNoteData().getActionUrl(),
                    feedDataItem.getNurseNoteData().getActionLabel(),
                    roles,
                    CardType.NURSE_NOTE_ACTION)
            );
        }
        items.add(Item.newRoundedCornersBottomItem(id(cardId, "bottom")));
    }

    /**
     * Always adds the action block. It reads the URL and label from the item's nurse-note data,
     * which responseWithStaticItems fills with the login link, and passes null roles.
     */
    private void addTokenExpiredCard(FeedDataItem tokenExpired, String cardId, int grid8, List<Item> items) {
        items.add(Item.newRoundedCornersTopItem(id(cardId, "top")));
        items.add(Item.newSpaceDataItem(
                id(cardId, "space", "top"),
                grid8)
        );
        items.add(Item.newDataItem(
                id(cardId, "text"),
                tokenExpired,
                CardType.AUTHORIZATION_TOKEN_EXPIRED,
                null)
        );
        items.add(Item.newSpaceDataItem(
                id(cardId, "space", "separator", "top"),
                grid8 / 2)
        );
        items.add(Item.newSeparatorItem(
                id(cardId, "separator"),
                0)
        );
        items.add(Item.newSpaceDataItem(
                id(cardId, "space", "separator", "bottom"),
                grid8 / 2)
        );
        items.add(Item.newActionItem(
                id(cardId, "action"),
                tokenExpired,
                tokenExpired.getNurseNoteData().getActionUrl(),
                tokenExpired.getNurseNoteData().getActionLabel(),
                null,
                CardType.NURSE_NOTE_ACTION)
        );
        items.add(Item.newRoundedCornersBottomItem(id(cardId, "bottom")));
    }

    /**
     * Adds no row when the response has no header. Otherwise the lowercased density bucket name is
     * appended as a last path segment, so a bucket named XHDPI turns ".../header" into
     * ".../header/xhdpi". A null image URL is passed on as null.
     */
    private void addHeaderCard(GroupFeedResponse response, List<Item> items) {
        FeedHeader header = response.getHeader();
        if (header != null) {
            ImageDensityResolver.DensityBucket currentDensity = imageDensityResolver.getCurrentDisplayDensity();
            String headerUrl = header.getImageUrl();
            if (headerUrl != null)
                headerUrl = Uri.parse(headerUrl).buildUpon().appendPath(currentDensity.name().toLowerCase()).build().toString();
            items.add(Item.newHeader(id("header"), header, headerUrl));
        }
    }

    /**
     * With two messages, the rows run msg1, space, separator, space, msg2, space, separator, half
     * space, all-messages. With none, one placeholder message carrying the empty-feed text is
     * shown instead, and there is no all-messages link. getMessages() is used without a null
     * check.
     */
    private void addMessagesCard(FeedDataItem feedDataItem, String cardId, int grid8, List<Item> items) {
        items.add(Item.newRoundedCornersTopItem(id(cardId, "top")));
        items.add(Item.newMessageHeaderItem(id(cardId, "header")));
        List<GroupMessage> messages = feedDataItem.getMessageData().getMessages();
        if (messages.size() > 0) {
            for (int mc = 0; mc < messages.size(); mc++) {
                GroupMessage msg = messages.get(mc);
                // Nurse-note messages get their own card type; every other message type uses the
                // default recent-message row.
                final MessageType messageType = MessageType.Companion.valueById(msg.getMessageType());
                if (messageType == MessageType.NURSE_NOTE) {
                    items.add(Item.newRecentMessageItem(
                            id(cardId, msg.getMessageId()),
                            feedDataItem,
                            msg,
                            CardType.NURSE_NOTE_MESSAGE));
                } else {
                    items.add(Item.newRecentMessageItem(
                            id(cardId, msg.getMessageId()),
                            feedDataItem,
                            msg));
                }
                // The spacer and separator trio is added only between messages, never after the
                // last one.
                if (mc < messages.size() - 1) {
                    items.add(Item.newSpaceDataItem(
                            id(cardId, msg.getMessageId(), "separator", "space", "top"),
                            grid8)
                    );
                    items.add(Item.newSeparatorItem(
                            id(cardId, msg.getMessageId(), "separator"),
                            grid8)
                    );
                    items.add(Item.newSpaceDataItem(
                            id(cardId, msg.getMessageId(), "separator", "space", "bottom"),
                            grid8)
                    );
                }
            }
            items.add(Item.newSpaceDataItem(
                    id(cardId, "bottom", "separator", "space", "top"),
                    grid8)
            );
            items.add(Item.newSeparatorItem(
                    id(cardId, "bottom", "separator"),
                    0)
            );
            items.add(Item.newSpaceDataItem(
                    id(cardId, "all-messages", "space", "top"),
                    grid8 / 2)
            );
            items.add(Item.newAllMessagesItem(id(cardId, "all-messages"), feedDataItem));
        } else {
            // The placeholder uses the current time, this device and the group id as its message
            // id, so its row id stays the same across reloads.
            GroupMessage emptyMessage = new GroupMessage();
            emptyMessage.setSentAtLong(System.currentTimeMillis());
            emptyMessage.setReceivedAt(System.currentTimeMillis());
            emptyMessage.setText(context.getString(R.string.group_feed_messages_empty));
            emptyMessage.setDeviceId(deviceId);
            emptyMessage.setGroupId(groupId);
            emptyMessage.setMessageId(groupId);
            items.add(Item.newRecentMessageItem(id(cardId, emptyMessage.getMessageId()), feedDataItem, emptyMessage));
            items.add(Item.newSpaceDataItem(id(cardId, emptyMessage.getMessageId(), "separator", "space", "top"), grid8));
        }
        items.add(Item.newRoundedCornersBottomItem(id(cardId, "bottom")));
    }

    /**
     * Ids combine the feed type id with the promo id, so several variable-height promos in one
     * feed get distinct rows. Data-capture rows for the listed profiles are added inside the same
     * rounded frame, below the promo.
     */
    private void addVariableHeightPromo(
            FeedDataItem variableHeightPromo,
            String cardId,
            Map<String, UserProfileV2> profileMap,
            int grid8,
            GroupInfo groupInfo,
            int position,
            List<Item> items
    ) {
        String id = variableHeightPromo.getVariableHeightPromo().getId();
        items.add(Item.newRoundedCornersTopItem(id(cardId, id, "top")));
        Map<String, Object> analyticParams = new HashMap<>();
        analyticParams.put("promo_id", id);
        analyticParams.put("position", position);
        // "undefined" is sent when the group is not in the local store.
        analyticParams.put("group_name", groupInfo != null ? groupInfo.getName() : "undefined");
        analyticParams.put("program_name", groupInfo != null ? groupInfo.getProgramId() : "undefined");
        VariableHeightPromo promo = variableHeightPromo.getVariableHeightPromo();
        Item promoItem = Item.newPromoItem(
                id(cardId, id),
                variableHeightPromo,
                id,
                promo.getUrl(),
                UIMetrics.dpToPxScaled(promo.getHeight()),
                analyticParams
        );
        items.add(promoItem);

        Map<String, Object> dataCaptureAnalytics = new HashMap<>();
        dataCaptureAnalytics.put("group_name", groupInfo != null ? groupInfo.getName() : "undefined");
        dataCaptureAnalytics.put("card_type", variableHeightPromo.getType().id);
        dataCaptureAnalytics.put("promo_id", id);
        addDataCaptureCards(variableHeightPromo, id(cardId, id), profileMap, promo.getHealthCheckIn(), grid8, dataCaptureAnalytics, items);
        items.add(Item.newRoundedCornersBottomItem(id(cardId, id, "bottom")));
    }

    /**
     * Adds nothing when the list is null. Profile ids with no active local profile are skipped.
     * Each found profile adds a separator and then its capture row. The separator, and any half
     * space after the row, get the capture row as parentItem.
     */
    private void addDataCaptureCards(FeedDataItem variableHeightPromo, String cardId, Map<String, UserProfileV2> profileMap, List<String> healthCheckIn, int grid8, Map<String, Object> dataCaptureAnalytics, List<Item> items) {
        if (healthCheckIn == null) return;
        int size = healthCheckIn.size();
        for (int ii = 0; ii < size; ii++) {
            String profileId = healthCheckIn.get(ii);
            UserProfileV2 profile = profileMap.get(profileId);
            if (profile != null) {
                Item carousel = Item.newDataCaptureItem(id(cardId, profile.getServerId()),
                        variableHeightPromo,
                        profile,
                        dataCaptureAnalytics
                );
                Item sep = Item.newSeparatorItem(id(cardId, profile.getServerId()), 0);
                sep.parentItem = carousel;
                items.add(sep);
                items.add(carousel);
                // The trailing space depends on the list index, not on what was added. If the last
                // id has no profile, the previous profile's row still gets a space after it.
                if (ii < size - 1) {
                    Item space = Item.newSpaceDataItem(id(cardId, profile.getServerId()), grid8 / 2);
                    space.parentItem = carousel;
                    items.add(space);
                }
            }
        }
    }

    /**
     * The top and bottom frame ids use the title alone, while the content row prefixes it with the
     * feed type id.
     */
    private void addTitledTextCard(FeedDataItem feedDataItem, String cardId, List<Item> items) {
        String titleId = feedDataItem.getTitledTextData().getTitle();
        items.add(Item.newRoundedCornersTopItem(id(titleId)));
        items.add(Item.newDataItem(id(cardId, titleId), feedDataItem, CardType.TITLED_TEXT));
        items.add(Item.newRoundedCornersBottomItem(id(titleId)));
    }

    /**
     * Adds nothing, not even a frame, when there are no alerts. Within each alert group only known
     * issues get rows. The first of them is preceded by a grid8 space and carries the group's
     * AlertData; later rows pass null for it.
     */
    private void addAlertsCard(FeedDataItem feedDataItem, String cardId, int grid8, List<Item> items) {
        if (feedDataItem.getAlerts() == null || feedDataItem.getAlerts().size() == 0)
            return;

        List<String> analyticAlertTypes = new ArrayList<>();
        List<String> activeAlerts = new ArrayList<>();
        items.add(Item.newRoundedCornersTopItem(id(cardId, "top")));
        // Header
        items.add(Item.newDataItem(id(cardId, "header"), feedDataItem, CardType.ALERT_HEADER));

        Item lastItem = null;

        if (feedDataItem.getAlerts() != null) {
            for (int ii = 0; ii < feedDataItem.getAlerts().size(); ii++) {
                AlertData alertData = feedDataItem.getAlerts().get(ii);
                if (alertData.getAlertIssues() != null) {
                    // A group's title is recorded for analytics even if none of its issues turns
                    // out to be known.
                    analyticAlertTypes.add(alertData.getAlertTitle());

                    boolean isFirst = true;
                    for (int jj = 0; jj < alertData.getAlertIssues().size(); jj++) {
                        AlertDataItem alertDataItem = alertData.getAlertIssues().get(jj);
                        if (!isIssueKnown(alertDataItem.getIssue())) continue;

                        activeAlerts.add(alertDataItem.getIssue().toLowerCase());
                        if (isFirst) {
                            items.add(Item.newSpaceDataItem(
                                    id(cardId, alertData.getAlertTitle(), alertDataItem.getIssue(), "space"),
                                    grid8)
                            );
                            lastItem = Item.newAlert(id(cardId, alertData.getAlertTitle(), alertDataItem.getIssue()),
                                    feedDataItem,
                                    alertData,
                                    alertDataItem);
                            items.add(lastItem);
                            isFirst = false;
                        } else {
                            lastItem = Item.newAlert(id(cardId, alertData.getAlertTitle(), alertDataItem.getIssue()),
                                    feedDataItem,
                                    null,
                                    alertDataItem);
                            items.add(lastItem);
                        }
                    }
                }

                // Every group except the last is followed by a space and a separator, even a group
                // that added no rows.
                if (ii != feedDataItem.getAlerts().size() - 1) {
                    items.add(Item.newSpaceDataItem(
                            id(cardId, alertData.getAlertTitle(), "space"),
                            grid8)
                    );
                    items.add(Item.newSeparatorItem(
                            id(cardId, alertData.getAlertTitle(), "separator"),
                            grid8)
                    );
                }
            }

            // The last alert row carries every recorded group title and every shown issue,
            // lowercased. Nothing is attached when no known issue was found.
            if (lastItem != null) {
                lastItem.addAnalyticAttribute("fluency_alert_type", analyticAlertTypes);
                lastItem.addAnalyticAttribute("current_active_alerts", activeAlerts);
            }
        }

        items.add(Item.newSpaceDataItem(id(cardId, "space"), grid8));
        items.add(Item.newRoundedCornersBottomItem(id(cardId, "bottom")));
    }

    /**
     * Row order: header, separator, sick-member count, known illnesses (all of them, uncapped),
     * space, then an optional symptom section, space, data-capture rows and bottom.
     */
    private void addSummaryCard(FeedDataItem feedDataItem, String cardId, Map<String, UserProfileV2> profileMap, int grid8, GroupInfo groupInfo, List<Item> items) {
        String summaryId = feedDataItem.getSummaryData().getTitle();
        items.add(Item.newRoundedCornersTopItem(id(summaryId)));
        // Header
        items.add(Item.newDataItem(id(cardId, summaryId, CardType.SUMMARY_HEADER.name()), feedDataItem, CardType.SUMMARY_HEADER));
        // Separator
        items.add(Item.newSeparatorItem(id(cardId, "bottom", "separator"), grid8));
        // Sick Members
        items.add(Item.newDataItem(
                id(cardId, summaryId, CardType.SUMMARY_SICK_COUNT.name()),
                feedDataItem,
                CardType.SUMMARY_SICK_COUNT
        ));
        // Illness
        final List<SummaryDataItem> illnesses = feedDataItem.getSummaryData().getIllnesses();
        if (illnesses != null) {
            for (int ii = 0; ii < illnesses.size(); ii++) {
                SummaryDataItem illness = illnesses.get(ii);
                if (!isIssueKnown(illness.getIssue())) continue;

                items.add(Item.newSummaryDataItem(id(cardId, summaryId, illness.getIssue()),
                        feedDataItem,
                        illness,
                        CardType.SUMMARY_ILLNESS));
            }
        }
        // Space
        items.add(Item.newSpaceDataItem(id(cardId, summaryId, CardType.SUMMARY_SPACE.name()), grid8));
        // Symptoms
        final List<SummaryDataItem> symptoms = feedDataItem.getSummaryData().getSymptoms();
        if (symptoms != null && symptoms.size() > 0) {
            items.add(Item.newSeparatorItem(
                    id(cardId, summaryId, CardType.SUMMARY_SYMPTOM.name(), CardType.SUMMARY_SPACE),
                    grid8)
            );
            items.add(Item.newDataItem(
                    id(cardId, summaryId, CardType.SUMMARY_SYMPTOM.name(), CardType.SUMMARY_SYMPTOM_HEADER),
                    feedDataItem,
                    CardType.SUMMARY_SYMPTOM_HEADER)
            );
            // A missing sick-member count becomes 0 and is passed to every symptom row.
            int membersSick = (Integer) ObjectUtils.defaultIfNull(feedDataItem.getSummaryData().getMembersSick(), 0);
            int ii;
            // ii is shared with the overflow loop that follows. With five known symptoms, three
            // rows are added here and the next loop resumes at index 3.
            for (ii = 0; ii < symptoms.size() && ii < MAX_SUMMARY_ITEM_COUNT; ii++) {
                SummaryDataItem symptom = symptoms.get(ii);
                if (!isIssueKnown(symptom.getIssue())) continue;

                items.add(Item.newSummaryDataItem(
                        id(cardId, summaryId, symptom.getIssue()),
                        feedDataItem,
                        symptom,
                        membersSick,
                        CardType.SUMMARY_SYMPTOM)
                );
            }
            // The remaining symptoms go into one "more" item. It is added only if at least one of
            // them is known, so unknown leftovers add nothing.
            if (ii < symptoms.size()) {
                List<Item> more = new ArrayList<>();
                for (; ii < symptoms.size(); ii++) {
                    SummaryDataItem symptom = symptoms.get(ii);
                    if (!isIssueKnown(symptom.getIssue())) continue;

                    more.add(Item.newSummaryDataItem(
                            id(cardId, summaryId, symptom.getIssue()),
                            feedDataItem,
                            symptom,
                            membersSick,
                            CardType.SUMMARY_SYMPTOM
                    ));
                }
                if (more.size() > 0)
                    items.add(Item.newMoreItem(id(cardId, summaryId, CardType.SUMMARY_SYMPTOM), more));
            }
        }
        // Space
        items.add(Item.newSpaceDataItem(id(cardId, summaryId, CardType.SUMMARY_SPACE.name()), grid8));

        Map<String, Object> dataCaptureAnalytics = new HashMap<>();
        dataCaptureAnalytics.put("group_name", groupInfo != null ? groupInfo.getName() : "undefined");
        dataCaptureAnalytics.put("card_type", feedDataItem.getType().id);
        dataCaptureAnalytics.put("summary_id", summaryId);
        // Profiles listed here get data-capture rows inside the summary card, through the same
        // path as variable-height promos.
        List<String> healthCheckIn = feedDataItem.getSummaryData().getHealthChecking();
        addDataCaptureCards(feedDataItem, id(cardId, summaryId), profileMap, healthCheckIn, grid8, dataCaptureAnalytics, items);
        items.add(Item.newRoundedCornersBottomItem(id(cardId, summaryId)));
    }

    /**
     * Uses a fixed default height from resources. position is the entry's index in the feed, as
     * counted in fetchGroupFeed.
     */
    private void addPromoCard(FeedDataItem feedDataItem, String cardId, int position, GroupInfo groupInfo, List<Item> items) {
        String id = feedDataItem.getPromoData().getId();
        items.add(Item.newRoundedCornersTopItem(id(cardId, id)));
        PromoData data = feedDataItem.getPromoData();
        int height = context.getResources().getDimensionPixelSize(R.dimen.group_feed_promo_default_height);
        Map<String, Object> analyticParams = new HashMap<>();
        analyticParams.put("promo_id", id);
        analyticParams.put("position", position);
        analyticParams.put("group_name", groupInfo != null ? groupInfo.getName() : "undefined");
        analyticParams.put("program_name", groupInfo != null ? groupInfo.getProgramId() : "undefined");
        items.add(Item.newPromoItem(id(cardId, id), feedDataItem, data.getId(), data.getUrl(), height, analyticParams));
        items.add(Item.newRoundedCornersBottomItem(id(cardId, id)));
    }

    /**
     * Joins the parts with hyphens using their string forms, so id("alerts", "top") gives
     * "alerts-top". Commons-lang join turns null parts into empty strings.
     */
    private String id(Object... ids) {
        return StringUtils.join(ids, "-");
    }

    /**
     * Returns the cached content only when its HTML is not blank; otherwise it loads from the
     * promo API. No scheduler is set, so the caller's subscription decides the thread.
     */
    @Override
    public Observable<PromoContent> getPromo(Item item) {
        // see if we are caching this promo already so we don't hit the server all the time
        PromoContent content = cachedPromoContent.get(item.getPromoId());
        if (content != null && !StringUtils.isBlank(content.getHtmlContent())) {
            return Observable.just(content);
        }

        return Observable.fromCallable(() -> promoApi.loadGroupPromoArea(item.getPromoId(), item.getPromoUrl()))
                .map(input -> {
                    PromoContent promoContent = new PromoContent(input);
                    promoContent.setCached(true);
                    // The entry is stored before the emptiness check. An empty result is cached,
                    // but the cache check above skips it, so the next call loads again.
                    cachedPromoContent.put(item.getPromoId(), promoContent);
                    // An empty promo becomes an error on the returned Observable instead of an
                    // empty card.
                    if (StringUtils.isEmpty(promoContent.getHtmlContent()))
                        throw new RuntimeException("Promo area empty for url: " + promoContent.getUrl());
                    return promoContent;
                });
    }

    /**
     * Nothing runs until subscribed. The profile is looked up by its local database id, and the
     * request carries the installation uuid, the profile's server UUID and the status's string
     * form. Any exception along the way becomes an error; otherwise it emits true.
     */
    @Override
    public Observable<Boolean> sendDataCaptureOption(long profileDbId, GroupDataCaptureStatus status) {
        return Observable.fromCallable(() -> dataStore.getProfileById(profileDbId))
                .map(profile -> {
                    DataCaptureRequest request = new DataCaptureRequest();
                    request.setDeviceId(Installation.getUuid(context));
                    request.setProfileId(profile.getServerUUID());
                    request.setStatus(status.toString());
                    groupMessagesApi.dataCaptureStatus(groupId, request);
                    return true;
                });
    }

    /**
     * Null before any fetch has mapped a response, "" when the last response had no sponsor name.
     */
    @Override
    public String getBrand() {
        return sponsorName;
    }

    private void bind(Subscription s) {
        subscription.add(s);
    }

    /**
     * Receives events only between onCreate and onDestroy; each entry id is forwarded to the
     * debounced stream.
     */
    @Subscribe
    public void onEvent(ReadingEntrySyncedEvent readingEntrySyncedEvent) {
        readingSyncedSubject.onNext(readingEntrySyncedEvent.entryId);
    }

    /**
     * The reload stream is bound before EventBus registration, so the first event already has a
     * subscriber. A burst of syncs causes one server reload 1500 ms after the last event, started
     * from the main thread.
     */
    @Override
    public void onCreate() {
        bind(readingSyncedSubject
                .debounce(ENTRY_SYNC_RELOAD_TIMEOUT, TimeUnit.MILLISECONDS, Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entryId -> fetchGroupFeed(), t -> Timber.e(t, "error while listening for reading subscriptions"))
        );
        // Registers for reading entry sync events so the feed reloads after a sync
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered first, so no events arrive after clear(). clear() unsubscribes
        // the reload but leaves the composite usable, so onCreate can bind again later.
        EventBus.getDefault().unregister(this);
        subscription.clear();
    }
}
