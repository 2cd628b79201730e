/*
 * Holds one row of the group details feed as a tagged record: cardType says which kind of card it
 * is and which other fields are filled. Each static factory creates an empty Item, sets cardType,
 * id and only the fields that card kind uses. Every other field stays null or zero, so callers
 * should check getCardType before relying on a card-specific getter. After construction, only the
 * analytics attributes and group roles can still change, through their setters.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.NonNull;
import android.util.ArrayMap;

import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.groups.feed.AlertData;
import com.garbevo.server_api.groups.feed.AlertDataItem;
import com.garbevo.server_api.groups.feed.FeedDataItem;
import com.garbevo.server_api.groups.feed.FeedHeader;
import com.garbevo.server_api.groups.feed.SummaryDataItem;
import com.garbevo.server_api.groups.join.Role;
import com.garbevo.server_api.groups.messages.GroupMessage;

import java.util.List;
import java.util.Map;

public class Item {

    /**
     * Every factory below sets this; an Item built with the default constructor keeps it null
     * until something in the package assigns it.
     */
    @NonNull
    CardType cardType;
    /**
     * These package-visible fields, unlike the private ones below, can be read and written by
     * other classes in this package without getters; parentItem and maxSymptomCount have no getter
     * here.
     */
    FeedHeader header;
    String logoUrl;
    UserProfileV2 profile;
    int maxSymptomCount;
    FeedDataItem dataItem;
    AlertData alertData;
    SummaryDataItem summaryDataItem;
    Item parentItem;
    /**
     * Spacing height for SUMMARY_SPACE cards; newPromoItem stores the promo ratio here instead, so
     * what getHeight means depends on the card type.
     */
    private int height;
    /**
     * Items folded under a SUMMARY_MORE card, stored as the reference passed in.
     */
    private List<Item> moreItems;
    private AlertDataItem alertDataItem;
    private int margin;
    private String id;
    private GroupMessage groupMessage;
    private int imageResId;
    private long visibleDuration;
    private List<Role> groupRoles;

    /**
     * Copied from the message's getReceivedAtLong once, at construction; it stays 0 for cards
     * built without a message.
     */
    private long receivedAt;

    private String actionUrl;
    private String actionLabel;

    private String promoId;
    private String promoUrl;

    /**
     * Null until a factory, setAnalyticAttributes or addAnalyticAttribute supplies a map; a
     * supplied map is kept as the same reference the caller passed.
     */
    private Map<String, Object> analyticsAttributes;

    static Item newHeader(String id, FeedHeader header, String logoUrl) {
        Item item = new Item();
        item.cardType = CardType.HEADER;
        item.header = header;
        item.logoUrl = logoUrl;
        item.id = id;
        return item;
    }

    /**
     * Passes null roles, so getGroupRoles returns null until setGroupRoles is called.
     */
    static Item newDataItem(String id, FeedDataItem dataItem, CardType cardType) {
        return newDataItem(id, dataItem, cardType, null);
    }

    static Item newDataItem(String id, FeedDataItem dataItem, CardType cardType, List<Role> roles) {
        Item item = new Item();
        item.cardType = cardType;
        item.dataItem = dataItem;
        item.id = id;
        item.groupRoles = roles;
        return item;
    }

    static Item newAlert(String id, FeedDataItem dataItem, AlertData alertData, AlertDataItem alertDataItem) {
        Item item = new Item();
        item.cardType = CardType.ALERT;
        item.dataItem = dataItem;
        item.alertData = alertData;
        item.alertDataItem = alertDataItem;
        item.id = id;
        return item;
    }

    /**
     * Stores the caller's analytics map itself, so later addAnalyticAttribute calls write into
     * that same map.
     */
    static Item newDataCaptureItem(String id, FeedDataItem dataCaptureDataItem, UserProfileV2 profile, Map<String, Object> analyticsAttributes) {
        Item item = new Item();
        item.dataItem = dataCaptureDataItem;
        item.profile = profile;
        item.cardType = CardType.SUMMARY_DATA_CAPTURE;
        item.analyticsAttributes = analyticsAttributes;
        item.id = id;
        return item;
    }

    /**
     * The only public factory here, so code outside this package can build these cards; it sets
     * only the image resource and the visible duration.
     */
    public static Item newDataCaptureDelightItem(String id, int imageResId, long visibleDuration) {
        Item item = new Item();
        item.cardType = CardType.DATA_CAPTURE_DELIGHT;
        item.imageResId = imageResId;
        item.visibleDuration = visibleDuration;
        item.id = id;
        return item;
    }

    /**
     * Uses a maxSymptomCount of 0: newSummaryDataItem(id, d, s, type) gives the same result as
     * newSummaryDataItem(id, d, s, 0, type).
     */
    static Item newSummaryDataItem(String id, FeedDataItem expandableDataItem, SummaryDataItem summaryDataItem, CardType cardType) {
        return newSummaryDataItem(id, expandableDataItem, summaryDataItem, 0, cardType);
    }

    static Item newSummaryDataItem(String id, FeedDataItem expandableDataItem, SummaryDataItem summaryDataItem, int maxSymptomCount, CardType cardType) {
        Item item = new Item();
        item.dataItem = expandableDataItem;
        item.summaryDataItem = summaryDataItem;
        item.cardType = cardType;
        item.maxSymptomCount = maxSymptomCount;
        item.id = id;
        return item;
    }

    static Item newSpaceDataItem(String id, int height) {
        Item item = new Item();
        item.height = height;
        item.cardType = CardType.SUMMARY_SPACE;
        item.id = id;
        return item;
    }

    /**
     * Unlike newSpaceDataItem, this spacer carries a data item and no height, so getHeight returns
     * 0.
     */
    static Item newTransparentSpaceDataItem(String id, FeedDataItem dataItem) {
        Item item = new Item();
        item.dataItem = dataItem;
        item.cardType = CardType.SUMMARY_SPACE_TRANSPARENT;
        item.id = id;
        return item;
    }

    static Item newRoundedCornersTopItem(String id) {
        Item item = new Item();
        item.cardType = CardType.ROUNDED_CORNERS_TOP;
        item.id = id;
        return item;
    }

    static Item newRoundedCornersBottomItem(String id) {
        Item item = new Item();
        item.cardType = CardType.ROUNDED_CORNERS_BOTTOM;
        item.id = id;
        return item;
    }

    static Item newMoreItem(String id, List<Item> moreItems) {
        Item item = new Item();
        item.moreItems = moreItems;
        item.cardType = CardType.SUMMARY_MORE;
        item.id = id;
        return item;
    }

    static Item newSeparatorItem(String id, int margin) {
        Item item = new Item();
        item.margin = margin;
        item.cardType = CardType.SEPARATOR;
        item.id = id;
        return item;
    }

    static Item newMessageHeaderItem(String id) {
        Item item = new Item();
        item.cardType = CardType.MESSAGES_HEADER;
        item.id = id;
        return item;
    }

    /**
     * Defaults the card type to MESSAGE.
     */
    static Item newRecentMessageItem(String id, FeedDataItem dataItem, GroupMessage message) {
        return newRecentMessageItem(id, dataItem, message, CardType.MESSAGE);
    }

    /**
     * Reads message.getReceivedAtLong() during construction, so a null message throws
     * NullPointerException here.
     */
    static Item newRecentMessageItem(String id, FeedDataItem dataItem, GroupMessage message, CardType cardType) {
        Item item = new Item();
        item.dataItem = dataItem;
        item.groupMessage = message;
        item.receivedAt = message.getReceivedAtLong();
        item.cardType = cardType;
        item.id = id;
        return item;
    }

    /**
     * Stores no data item, unlike newRecentMessageItem, so getDataItem returns null for these
     * cards.
     */
    static Item newMessageItem(String id, GroupMessage message) {
        Item item = new Item();
        item.groupMessage = message;
        item.receivedAt = message.getReceivedAtLong();
        item.cardType = CardType.MESSAGE;
        item.id = id;
        return item;
    }

    static Item newNurseNoteMessageItem(String id, GroupMessage message) {
        Item item = new Item();
        item.groupMessage = message;
        item.receivedAt = message.getReceivedAtLong();
        item.cardType = CardType.NURSE_NOTE_MESSAGE;
        item.id = id;
        return item;
    }

    static Item newAllMessagesItem(String id, FeedDataItem dataItem) {
        Item item = new Item();
        item.dataItem = dataItem;
        item.cardType = CardType.ALL_MESSAGES;
        item.id = id;
        return item;
    }

    static Item newLoadMoreItem(String id) {
        Item item = new Item();
        item.cardType = CardType.LOAD_MORE;
        item.id = id;
        return item;
    }

    /**
     * promoRatio goes into the height field, so getHeight on a PROMO card returns the ratio:
     * passing 3 returns 3, not a pixel height.
     */
    static Item newPromoItem(String id, FeedDataItem dataItem, String promoId, String promoUrl, int promoRatio, Map<String, Object> analyticsAttributes) {
        Item item = new Item();
        item.cardType = CardType.PROMO;
        item.dataItem = dataItem;
        item.id = id;
        item.promoId = promoId;
        item.promoUrl = promoUrl;
        item.height = promoRatio;
        item.analyticsAttributes = analyticsAttributes;
        return item;
    }

    /**
     * action is stored as the action URL, and the card type comes from the caller rather than
     * being fixed.
     */
    static Item newActionItem(String id, FeedDataItem item, String action, String actionLabel, List<Role> roles, CardType cardType) {
        Item i = new Item();
        i.cardType = cardType;
        i.dataItem = item;
        i.id = id;
        i.actionLabel = actionLabel;
        i.actionUrl = action;
        i.groupRoles = roles;
        return i;
    }

    @NonNull
    public CardType getCardType() {
        return cardType;
    }

    public FeedHeader getHeader() {
        return header;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public UserProfileV2 getProfile() {
        return profile;
    }

    public FeedDataItem getDataItem() {
        return dataItem;
    }

    public AlertData getAlertData() {
        return alertData;
    }

    public SummaryDataItem getSummaryDataItem() {
        return summaryDataItem;
    }

    public int getHeight() {
        return height;
    }

    public List<Item> getMoreItems() {
        return moreItems;
    }

    public AlertDataItem getAlertDataItem() {
        return alertDataItem;
    }

    public int getMargin() {
        return margin;
    }

    public String getId() {
        return id;
    }

    public GroupMessage getGroupMessage() {
        return groupMessage;
    }

    public long getReceivedAt() {
        return receivedAt;
    }

    public int getImageResId() {
        return imageResId;
    }

    public long getVisibleDuration() {
        return visibleDuration;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getPromoUrl() {
        return promoUrl;
    }

    public Map<String, Object> getAnalyticsAttributes() {
        return analyticsAttributes;
    }

    /**
     * Creates an ArrayMap on first use when no map exists; otherwise it puts into the existing
     * map, replacing any earlier value for the same key.
     */
    public void addAnalyticAttribute(String key, Object value) {
        if (analyticsAttributes == null) {
            analyticsAttributes = new ArrayMap<>();
        }
        analyticsAttributes.put(key, value);
    }

    /**
     * Replaces the whole map and drops earlier attributes; after a null, the next
     * addAnalyticAttribute starts a fresh ArrayMap.
     */
    public void setAnalyticAttributes(Map<String, Object> attributes) {
        this.analyticsAttributes = attributes;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public List<Role> getGroupRoles() {
        return groupRoles;
    }

    /**
     * Lets roles be attached after construction, for example to items from the three-argument
     * newDataItem, which start with null roles.
     */
    public void setGroupRoles(List<Role> groupRoles) {
        this.groupRoles = groupRoles;
    }
}
