/*
 * Drives a RecyclerView feed of group-detail cards. The constructor maps every card type to a
 * layout and a view-holder constructor, and each item's CardType ordinal is the view type that
 * selects both when a holder is created. Whole-list changes go through setItems, which diffs the
 * old and new lists with DiffUtil. Local edits through removeItem and insertMoreItems change the
 * list in place and send fine-grained notifications. Each holder gets the shared inflater and
 * listener and is injected from the group-details graph that the adapter looked up by id.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.server_api.groups.feed.AlertData;
import com.garbevo.server_api.groups.feed.AlertDataItem;
import com.garbevo.server_api.groups.feed.SummaryData;
import com.garbevo.server_api.groups.feed.SummaryDataItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

import rx.functions.Func1;

import static com.garbevo.features.group.details.model.CardType.*;

public class GroupFeedAdapter extends RecyclerView.Adapter<FeedItemViewHolder> {

    /**
     * Null until setItems is first called; the count, search and removal methods treat null as an
     * empty feed, while insertMoreItems assumes it is set. The list is kept by reference, so
     * removeItem and insertMoreItems change the caller's list.
     */
    private List<Item> items;

    /**
     * Both maps are keyed by CardType; a type missing from either map makes onCreateViewHolder
     * throw a NullPointerException, from unboxing a null layout or calling a null provider.
     */
    private Map<CardType, ViewHolderProvider<FeedItemViewHolder>> viewHolderProviders = new HashMap<>();
    private Map<CardType, Integer> viewHolderLayouts = new HashMap<>();
    @NonNull private GroupDetailsListItemListener listener;
    /**
     * Looked up once per adapter by the graph id, and used to inject the adapter itself and every
     * holder it creates.
     */
    private final GroupDetailsGraph graph ;
    private LayoutInflater inflater;

    public GroupFeedAdapter(Context context, @NonNull GroupDetailsListItemListener listener, int groupDetailGraphId) {

        // The graph must be resolved first, because this instance and every holder created later
        // are injected from it.
        graph   = GarbevoApplication.get(context).groupDetailsGraph(groupDetailGraphId) ;
        graph.inject(this);

        inflater = LayoutInflater.from(context);
        this.listener = listener;

        // Each bind registers one CardType; a second bind for the same type would replace both its
        // layout and its provider. Decorative types such as the spacers and rounded corners use
        // the plain FeedItemViewHolder with only a layout.
        bind(HEADER,   R.layout.view_group_feed_header,                 HeaderViewHolder::new);
        bind(PROMO,    R.layout.fragment_group_details_card_promo,      PromoViewHolder::new);

        bind(SUMMARY_HEADER,       R.layout.view_group_feed_summary_header,              SummaryHeaderViewHolder::new);
        bind(SUMMARY_SICK_COUNT,   R.layout.view_group_feed_summary_sick_count,          SummarySickCountViewHolder::new);
        bind(SUMMARY_ILLNESS,      R.layout.view_group_feed_summary_illness,             SummaryIllnessViewHolder::new);
        bind(SEPARATOR,            R.layout.view_group_feed_summary_separator,           SummarySeparatorViewHolder::new);
        bind(SUMMARY_SYMPTOM_HEADER, R.layout.view_group_feed_summary_symptom_count_header, SummarySymptomCountHeaderViewHolder::new);
        bind(SUMMARY_SYMPTOM,      R.layout.view_group_feed_summary_symptom_count,       SummarySymptomCountViewHolder::new);
        bind(SUMMARY_SPACE,        R.layout.view_group_feed_summary_space,               SummarySpaceViewHolder::new);
        bind(SUMMARY_SPACE_TRANSPARENT, R.layout.view_group_feed_summary_space_transparent, FeedItemViewHolder::new);
        bind(SUMMARY_DATA_CAPTURE, R.layout.group_feed_summary_data_capture,             SummaryDataCapture::new);
        bind(SUMMARY_MORE,         R.layout.view_group_feed_summary_more_items,          SummaryMoreItemsViewHolder::new);
        bind(ROUNDED_CORNERS_TOP,  R.layout.view_group_feed_round_corners_top,           FeedItemViewHolder::new);
        bind(ROUNDED_CORNERS_BOTTOM,     R.layout.view_group_feed_round_corners_bottom,         FeedItemViewHolder::new);

        bind(ALERT_HEADER,            R.layout.view_group_feed_health_alert_header,          FeedItemViewHolder::new);
        bind(ALERT,                   R.layout.view_group_feed_health_alert,                 HealthAlertViewHolder::new);
        bind(TITLED_TEXT,             R.layout.view_group_feed_titled_text,                  TitledTextViewHolder::new);

        bind(MESSAGES_HEADER,         R.layout.view_group_feed_messages_header,              MessagesHeaderViewHolder::new);
        bind(MESSAGE,                 R.layout.view_group_feed_message,                      FeedMessageViewHolder::new);
        bind(ALL_MESSAGES,            R.layout.view_group_feed_messages_all,                 MessagesAllViewHolder::new);
        bind(DATA_CAPTURE_DELIGHT,    R.layout.view_group_feed_data_capture_delight,         DataCaptureDelightViewHolder::new);



        bind(NURSE_NOTE_HEADER,       R.layout.view_group_feed_nurse_note_header,            NurseNoteHeaderViewHolder::new);
        bind(NURSE_NOTE_TEXT,         R.layout.view_group_feed_nurse_note_text,              NurseNoteTextViewHolder::new);
        bind(NURSE_NOTE_TAGS,         R.layout.view_group_feed_nurse_note_tags,              NurseNoteTagsViewHolder::new);
        bind(NURSE_NOTE_ACTION,       R.layout.view_group_feed_nurse_note_action,            NurseNoteActionViewHolder::new);
        bind(NURSE_NOTE_GHOST,        R.layout.view_group_feed_nurse_note_ghost_card,        NurseNoteGhostViewHolder::new);
        bind(NURSE_NOTE_MESSAGE,      R.layout.view_group_feed_nurse_note_recent_message,    NurseNoteRecentMessage::new);


        bind(NURSE_THERMOMETER_MANAGEMENT,   R.layout.view_group_feed_thermometer_management,         ThermometerManagementViewHolder::new);
        bind(ACTIVATION_IMAGE,               R.layout.view_group_feed_activation_image,                ThermActivationImageViewHolder::new);
        bind(ACTIVATION_HEADER,              R.layout.view_group_feed_activation_header,               ThermActivationHeaderViewHolder::new);
        bind(ACTIVATION_MESSAGE,             R.layout.view_group_feed_activation_message,              ThermActivationMessageViewHolder::new);
        bind(ACTIVATION_ACTION,              R.layout.view_group_feed_activation_action,               ThermActivationActionViewHolder::new);

        bind(AUTHORIZATION_TOKEN_EXPIRED,    R.layout.view_group_feed_token_expired,                  FeedItemViewHolder::new);
    }


    /**
     * The old reference must still be in place when calculateDiff runs, and the swap happens
     * before dispatch so that RecyclerView callbacks read the new list. A null list counts as size
     * zero, so the first call reports every item as inserted. Passing the same list object that is
     * already set compares it against itself and reports no change. The diff runs on the calling
     * thread, so its cost grows with the size of the lists.
     */
    public void setItems(List<Item> items) {

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.items, items));
        this.items = items;
        diffResult.dispatchUpdatesTo(this);
    }


    /**
     * Public, so other card types can be registered; a call made after holders exist only affects
     * holders created later.
     */
    public void bind(CardType type, @LayoutRes int layoutRes, ViewHolderProvider<FeedItemViewHolder> provider) {
        viewHolderLayouts.put(type, layoutRes);
        viewHolderProviders.put(type, provider);
    }


    /*
     *  FeedItemViewHolder Creation  - Called whenever a view holder is created
     *
     * prepare/create the view holder for use , inject and return it
     */
    @Override
    public FeedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal produced by getItemViewType, so decoding through values() stays
        // consistent as long as both use the same enum order.
        final CardType type = CardType.values()[viewType];
        // attachToRoot is false because RecyclerView adds the view itself; parent still supplies
        // the layout params.
        View itemView = inflater.inflate(viewHolderLayouts.get(type), parent, false);
        FeedItemViewHolder holder = viewHolderProviders.get(type).call(itemView);
        // Every holder shares the adapter's listener and inflater.
        holder.listener = listener;
        holder.inflater = inflater;

        graph.inject(holder);

        return holder;
    }

    /*
     *  FeedItemViewHolder Bind  - Called after a view holder is created
     *        inject data into the view holder  (bind data with the view)
     */
    @Override
    public void onBindViewHolder(FeedItemViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so items is non-null here.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero before the first setItems, so RecyclerView never indexes a null list.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal of the item's cardType becomes the view type that onCreateViewHolder
        // decodes.
        return items.get(position).cardType.ordinal();
    }

    /*
     * indexOfItem
     *
     *  @note returns back -1 if it was not found
     */
    public int indexOfItem(ItemFilter filter) {
        // Linear scan from the start that returns the first match; for example, a filter matching
        // only the third item gives 2.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (filter.call(items.get(i))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /*
     * Removes the first contiguous run of matching items (or items whose parent matches)
     * and optionally inserts a replacement at its start.
     */
    public boolean removeItem(ItemFilter filter, @Nullable Item replaceWithItem) {
        // A null filter is a no-op that returns false.
        if (filter == null) return false;

        // startIndex marks where the removed run begins (-1 while nothing has matched), and length
        // counts the items removed.
        int startIndex = -1, length = 0;

        if (items != null)
            for (int i = 0; i < items.size(); i++) {
                final Item item = items.get(i);
                // An item also matches when its parentItem does, so removing a parent card takes
                // along the child rows that directly follow it.
                if (filter.call(item) || (item.parentItem != null && filter.call(item.parentItem))) {
                    // After each removal, i is decremented so that the loop revisits startIndex,
                    // where the next item has shifted. A match at any later index breaks the loop,
                    // so only one contiguous run is removed. For example, with A B1 B2 C B3 and a
                    // filter for B, B1 and B2 are removed at index 1, C and B3 stay, and the range
                    // (1, 2) is notified.
                    if (startIndex == -1) startIndex = i;
                    else if (startIndex != i) break;
                    items.remove(i);
                    ++length;
                    --i;
                }
                else {
                    if (startIndex == -1) continue;
                    else if (startIndex != i) break;
                }
            }

        // Notification is deferred until the whole run has been removed, so RecyclerView sees one
        // removed range followed by a single insertion at the same index.
        if (startIndex != -1) {
            notifyItemRangeRemoved(startIndex, length);
            if (replaceWithItem != null) {
                items.add(startIndex, replaceWithItem);
                notifyItemInserted(startIndex);
            }
            return true;
        }
        return false;
    }

    /**
     * True while the current list is non-null, that is, after setItems with a non-null list.
     */
    public boolean isInitialized() {
        return items != null;
    }

    /**
     * Returns the first match, or null when there is none or before the first setItems; unlike
     * removeItem, parentItem is not consulted.
     */
    public Item getItem(ItemFilter filter) {
        if (items == null) return null;
        for (Item item : items) {
            if (filter.call(item)) return item;
        }
        return null;
    }


    /**
     * Expands a "more" card in place. The card must sit at position: its extra items are inserted
     * there, which shifts the card to position + size, where it is then removed. For example, a
     * card at 5 with 3 extra items inserts at 5 to 7 and removes index 8. getMoreItems is called
     * three times, so it has to return the same list each time.
     */
    public void insertMoreItems(Item item, int position) {
        items.addAll(position, item.getMoreItems());
        notifyItemRangeInserted(position, item.getMoreItems().size());
        items.remove(item.getMoreItems().size() + position);
        notifyItemRemoved(position + item.getMoreItems().size());
    }

    @Override
    public void onViewRecycled(FeedItemViewHolder holder) {
        super.onViewRecycled(holder);
        // The holder is told after the base class has handled recycling.
        holder.onRecycled();
    }



    /**
     * Compares the previous and next lists for setItems; a null list counts as empty.
     */
    private static class DiffCallback extends DiffUtil.Callback {

        List<Item> oldItems;
        List<Item> newItems;

        public DiffCallback(List<Item> oldItems, List<Item> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems != null ? oldItems.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newItems != null ? newItems.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

            Item oldItem = oldItems.get(oldItemPosition);
            Item newItem = newItems.get(newItemPosition);

            // Identity is card type plus id. StringUtils.equals treats two null ids as equal, so
            // two SEPARATOR items with null ids count as the same item.
            return oldItem.getCardType() == newItem.getCardType() && StringUtils.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            Item oldItem = oldItems.get(oldItemPosition);
            Item newItem = newItems.get(newItemPosition);

            // DiffUtil only asks this for pairs that areItemsTheSame accepted, so both items share
            // a card type and switching on the old one covers both.
            switch (oldItem.getCardType()) {
                case PROMO:
                case HEADER:
                case SUMMARY_SPACE:
                case SUMMARY_SPACE_TRANSPARENT:
                case SUMMARY_DATA_CAPTURE:
                case SUMMARY_MORE:
                case ROUNDED_CORNERS_TOP:
                case ROUNDED_CORNERS_BOTTOM:
                case SEPARATOR:
                case TITLED_TEXT:
                case SUMMARY_SYMPTOM_HEADER:
                case ALERT_HEADER:
                case MESSAGES_HEADER:
                case MESSAGE:
                case ALL_MESSAGES:
                case DATA_CAPTURE_DELIGHT:

                    // These types are reported as unchanged whenever their identity matches, so
                    // edits to their content are not rebound by the diff.
                    return true;

                case SUMMARY_HEADER:
                    SummaryData oldHeaderData = oldItem.getDataItem().getSummaryData();
                    SummaryData newHeaderData = newItem.getDataItem().getSummaryData();

                    // ObjectUtils.equals treats two nulls as equal, so a count missing on both
                    // sides counts as unchanged.
                    if (!ObjectUtils.equals(oldHeaderData.getMembersCount(), newHeaderData.getMembersCount()))
                        return false;
                    break;

                case SUMMARY_SICK_COUNT:
                    SummaryData oldSickCount = oldItem.getDataItem().getSummaryData();
                    SummaryData newSickCount = newItem.getDataItem().getSummaryData();

                    if (!ObjectUtils.equals(oldSickCount.getMembersSick(), newSickCount.getMembersSick()) ||
                            !ObjectUtils.equals(oldSickCount.getWindowDays(), newSickCount.getWindowDays()))
                        return false;
                    break;

                case SUMMARY_ILLNESS:
                case SUMMARY_SYMPTOM:
                    SummaryDataItem oldDataItem = oldItem.getSummaryDataItem();
                    SummaryDataItem newDataItem = newItem.getSummaryDataItem();

                    // maxSymptomCount is compared as well, so a change in it alone makes the row
                    // rebind.
                    if (!ObjectUtils.equals(oldDataItem.getCount(), newDataItem.getCount()) || oldItem.maxSymptomCount != newItem.maxSymptomCount)
                        return false;
                    break;

                case ALERT:
                    AlertDataItem oldAlertItem = oldItem.getAlertDataItem();
                    AlertDataItem newAlertItem = newItem.getAlertDataItem();

                    if (!ObjectUtils.equals(oldAlertItem.getCount(), newAlertItem.getCount()) ||
                            !ObjectUtils.equals(oldAlertItem.getDays(), newAlertItem.getDays()) ||
                            !ObjectUtils.equals(oldItem.getAnalyticsAttributes(), newItem.getAnalyticsAttributes()))
                        return false;

                    AlertData oldAlertData = oldItem.getAlertData();
                    AlertData newAlertData = newItem.getAlertData();

                    // Alert data is compared only when at least one side has it. Both null is
                    // equal, and one null is a change. Otherwise the titles are compared ignoring
                    // case, so "Flu" and "FLU" count as the same.
                    if(oldAlertData != null || newAlertData != null) {
                        if (oldAlertData == null || newAlertData == null || (!StringUtils.equalsIgnoreCase(oldAlertData.getAlertTitle(), newAlertData.getAlertTitle())))
                            return false;
                    }
                    break;
                // Types not listed, such as the nurse-note, thermometer, activation and
                // token-expired cards, are always reported as changed and rebound on every
                // setItems.
                default:
                    return false;
            }

            // Reached only through the break of a data-bearing type whose checks all passed.
            return true;
        }
    }

    /**
     * A Func1 returning Boolean; a filter that returns null fails when the if conditions unbox the
     * result.
     */
    public interface ItemFilter extends Func1<Item, Boolean> {
    }
}
