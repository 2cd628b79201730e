/*
 * Backs a RecyclerView that shows unassigned readings as a flat list of UnassignedItem cards: a
 * list header, day section headers and reading rows. The constructor registers a layout and a
 * holder factory for each CardType. getItemViewType reports the card type's ordinal, and
 * onCreateViewHolder turns it back into the CardType to inflate the layout and build the holder.
 * Selection lives on the items themselves, so the counting and selection methods all scan the
 * current list, and setItems carries selected reading ids over to a replacement list.
 */
package com.garbevo.features.unassigned.model;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;
import com.garbevo.data.entries.ReadingEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

import static com.garbevo.features.unassigned.model.CardType.TYPE_LIST_HEADER;
import static com.garbevo.features.unassigned.model.CardType.TYPE_READING_ENTRY;
import static com.garbevo.features.unassigned.model.CardType.TYPE_SECTION_HEADER;

public class UnassignedItemsAdapter extends RecyclerView.Adapter<UnassignedItemViewHolder> {

    /**
     * Builds a holder from an inflated view; the constructor passes holder constructor references.
     */
    interface ViewHolderProvider<VH extends UnassignedItemViewHolder> extends Func1<View, VH> {
    }

    private List<UnassignedItem> items = new ArrayList<>();
    /**
     * Keyed by CardType together with viewHolderLayouts; every card type present in items needs an
     * entry in both, or onCreateViewHolder fails on a null lookup.
     */
    private Map<CardType, ViewHolderProvider<UnassignedItemViewHolder>> viewHolderProviders = new HashMap<>();
    private Map<CardType, Integer> viewHolderLayouts = new HashMap<>();

    private UnassignedItemClickListener clickListener;
    /**
     * Passed to every holder on bind; checkboxes are shown by default.
     */
    private boolean showCheckbox = true;

    public UnassignedItemsAdapter() {
        bind(TYPE_LIST_HEADER, R.layout.screen_assign_readings_list_header, ListHeaderHolder::new);
        bind(TYPE_SECTION_HEADER, R.layout.screen_assign_readings_day_section, SectionHeaderHolder::new);
        bind(TYPE_READING_ENTRY, R.layout.screen_assign_readings_item, ReadingHolder::new);
    }

    public void setClickListener(UnassignedItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Selected ids are read from the old list before it is replaced and reapplied to the new one,
     * so a reading stays selected across a refresh if its id is still present; e.g. with old rows
     * 5 and 9 selected and a new list holding 9 and 12, only 9 ends up selected.
     */
    public void setItems(List<UnassignedItem> items) {
        List<Long> readingIds = getSelectedReadingIds();
        this.items = items;
        setReadingSelected(readingIds);
        notifyDataSetChanged();
    }

    public void bind(CardType cardType, @LayoutRes int viewHolderLayout, ViewHolderProvider<UnassignedItemViewHolder> viewHolderProvider) {
        viewHolderLayouts.put(cardType, viewHolderLayout);
        viewHolderProviders.put(cardType, viewHolderProvider);
    }


    @Override
    public UnassignedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType, so indexing CardType.values()
        // recovers the same constant.
        CardType cardType = CardType.values()[viewType];
        View view = LayoutInflater.from(parent.getContext()).inflate(viewHolderLayouts.get(cardType), parent, false);
        UnassignedItemViewHolder holder = viewHolderProviders.get(cardType).call(view);
        // The listener is copied into each holder when it is created, so setClickListener should
        // run before the list first creates holders.
        holder.clickListener = clickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(UnassignedItemViewHolder holder, int position) {
        holder.bind(items.get(position), showCheckbox);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        UnassignedItem item = items.get(position);
        return item.getCardType().ordinal();
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        notifyDataSetChanged();
    }

    public void setAllReadingsSelected(boolean isSelected) {
        for (UnassignedItem item : items) {
            if (item.getCardType() == TYPE_READING_ENTRY) {
                item.setSelected(isSelected);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    public List<ReadingEntry> getSelectedReadings() {
        List<ReadingEntry> readings = new ArrayList<>();
        for (UnassignedItem item : items) {
            if (item.getCardType() == TYPE_READING_ENTRY && item.isSelected()) {
                readings.add(item.getReadingEntry());
            }
        }
        return readings;
    }

    public int getSelectedReadingsCount() {
        int readingsCount = 0;
        for (UnassignedItem item : items) {
            if (item.getCardType() == TYPE_READING_ENTRY && item.isSelected()) {
                readingsCount++;
            }
        }
        return readingsCount;
    }

    public int getReadingsCount() {
        int readingsCount = 0;
        for (UnassignedItem item : items) {
            if (item.getCardType() == TYPE_READING_ENTRY) {
                readingsCount++;
            }
        }
        return readingsCount;
    }

    /**
     * Only marks matching readings as selected and never clears others; for each id the scan stops
     * at the first matching row.
     */
    public void setReadingSelected(@NonNull List<Long> ids) {
        for (Long id : ids) {
            for (UnassignedItem item : items) {
                if (item.getCardType() == TYPE_READING_ENTRY) {
                    if(item.getReadingEntry().getId() == id) {
                        item.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    @NonNull
    public List<Long> getSelectedReadingIds() {
        List<Long> ids = new ArrayList<>(items.size());
        for (UnassignedItem item : items) {
            if (item.getCardType() == TYPE_READING_ENTRY) {
                if (item.isSelected()) {
                    ids.add(item.getReadingEntry().getId());
                }
            }
        }
        return ids;
    }
}
