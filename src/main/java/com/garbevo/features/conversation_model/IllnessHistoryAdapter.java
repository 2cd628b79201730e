/*
 * Feeds a RecyclerView with a timeline of illness-history cards: readings such as fever, symptoms,
 * photos, notes and diagnoses, medication logs and reminders, date headers, and status cards for
 * loading, empty history, profile creation, a promo web view and the Polaris app. All rows live in
 * the data list. setData merges a new list with rows pinned through showItem, may prepend the
 * Polaris card, diffs old against new with IllnessHistoryDiffCallback, and then runs updateState
 * to add or remove the empty-state cards. onCreateViewHolder maps each CardType view type to a
 * layout and holder, and onBindViewHolder together with each holder's bind fills it. Holder clicks
 * pass through a CardClickListener that reaches the adapter and the screen's OnCardClickListener
 * only by weak references, so events are dropped once either is gone.
 */
package com.garbevo.features.conversation_model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationEntryType;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.illness_history.model.CardType;
import com.garbevo.features.illness_history.model.IllnessHistoryItem;
import com.garbevo.features.illness_history.model.PromoContent;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.utils.GarbevoDateUtils;
import com.garbevo.utils.GarbevoTextUtils;
import com.garbevo.utils.PolarisApp;
import com.garbevo.utils.UIStyler;
import com.dalsatra.ble_sdk.BleSdk;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Each row is an IllnessHistoryItem whose cardType picks the view type. Every holder extends
 * BaseCardHolder, so the timeline lines, the row click wiring and recycling cleanup are shared.
 */
public class IllnessHistoryAdapter extends RecyclerView.Adapter<IllnessHistoryAdapter.BaseCardHolder> {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final Resources resources;
    private final Picasso picasso;
    private final DataStore dataStore;
    /**
     * Held weakly so the adapter does not keep the listening screen alive.
     * CardClickListener.getClickListener returns null once the listener has been collected.
     */
    private final WeakReference<OnCardClickListener> cardClickListener;
    private final UserProfileV2 userProfile;
    /**
     * Asked for the profile count by updateState after every setData, to choose between the
     * create-profiles card and the no-readings card.
     */
    private ProfileCountProvider profilesCountProvider;
    /**
     * Built once in the constructor and handed to NoReadingsViewHolder.bind on every bind. The
     * "MMM EEE d" pattern therefore uses the default locale as it was at construction.
     */
    private SimpleDateFormat noReadingsDateFormat;
    private DateFormat noReadingsTimeFormat;

    /**
     * Replaced as a whole by setData. Every other mutator edits it in place and sends the matching
     * notify call, so positions stay in step with what the RecyclerView has been told.
     */
    List<IllnessHistoryItem> data;

    /**
     * Maps an adapter position to a selected flag. onBindViewHolder paints selected rows with the
     * activated color and all other rows white.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Rows placed by showItem, keyed by the position they were shown at. setData inserts them into
     * each new list, so they survive a reload.
     */
    private SparseArray<IllnessHistoryItem> extraItems;

    /**
     * Null when the application provides no BLE SDK. In that case polarisViewVisible returns false
     * and the Polaris card never appears.
     */
    @Nullable
    private BleSdk bleSdk;

    /**
     * Everything the holders need later, such as the inflater, resources and date formats, is
     * resolved here once from the given context. The list starts empty until setData or showItem
     * adds rows.
     */
    public IllnessHistoryAdapter(Context context, Picasso picasso, DataStore dataStore, OnCardClickListener cardClickListener,
                                 UserProfileV2 userProfile, ProfileCountProvider profileCountProvider) {
        selectedItems = new SparseBooleanArray();
        extraItems = new SparseArray<>();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.picasso = picasso;
        this.dataStore = dataStore;
        this.cardClickListener = new WeakReference<>(cardClickListener);
        this.userProfile = userProfile;
        this.profilesCountProvider = profileCountProvider;

        this.noReadingsDateFormat = new SimpleDateFormat("MMM EEE d", Locale.getDefault());
        this.noReadingsTimeFormat = GarbevoDateUtils.getSystemTimeFormat(context);
        data = new ArrayList<>();

        bleSdk = GarbevoApplication.getInstance().getBleSdk();
    }

    /**
     * Drops all selection marks and rebinds every row, so their backgrounds return to white.
     */
    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes every PROMO_AREA row, not just the first. Iterator.remove lets rows be dropped
     * during the scan without index bookkeeping, and a full refresh is sent only if at least one
     * row went away.
     */
    public void hidePromoArea() {
        boolean anyRemoved = false;
        Iterator<IllnessHistoryItem> itemIt = data.iterator();
        while (itemIt.hasNext()) {
            if (itemIt.next().cardType == CardType.PROMO_AREA) {
                itemIt.remove();
                anyRemoved = true;
            }
        }
        if (anyRemoved) {
            notifyDataSetChanged();
        }
    }

    /**
     * Places an item at a position. If a row of the same card type already sits there, it is
     * replaced in place. Otherwise the item is inserted, with the position clamped to the list
     * end: with 3 rows, showItem(x, 5) inserts at index 3. The final position is recorded in
     * extraItems, so setData puts the item back after a reload.
     */
    public void showItem(IllnessHistoryItem item, int position) {
        // The same-type test makes repeated calls at one position, such as a refreshed promo at 0,
        // update that card instead of stacking copies.
        if (position < data.size() && data.get(position).cardType == item.cardType) {
            data.set(position, item);
            notifyItemChanged(position);
        } else {
            position = Math.min(position, data.size());
            data.add(position, item);
            notifyItemInserted(position);
        }
        // Stores the clamped position. In the example above the key is 3, not 5.
        extraItems.put(position, item);
    }

    /**
     * Skips the promo entirely while the Polaris card is due to be shown. Otherwise the promo is
     * pinned to the top row.
     */
    public void showPromoItem(IllnessHistoryItem promoContent) {
        if (polarisViewVisible()) {
            return;
        }
        showItem(promoContent, 0);
    }

    /**
     * Out-of-range positions, including -1, do nothing. Otherwise the row is removed together with
     * any pin recorded at that same index.
     */
    private void deleteItem(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        extraItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Appends a single LOADING_MORE row at the end. When the last row already is one, nothing
     * changes, so repeated calls do not stack spinners.
     */
    public void showLoading() {
        if (this.data.size() > 0
                && this.data.get(this.data.size() - 1).cardType == CardType.LOADING_MORE) {
            return; // already showing loading
        }
        this.data.add(IllnessHistoryItem.newLoadingItems());
        notifyItemInserted(this.data.size() - 1);
    }

    /**
     * Removes a LOADING_MORE row only when it is the very last row. A loading row anywhere else
     * stays.
     */
    public void hideLoading() {
        if (this.data.size() > 0
                && this.data.get(this.data.size() - 1).cardType == CardType.LOADING_MORE) {
            this.data.remove(this.data.size() - 1);
            // After removal, size equals the removed row's old index: with 5 rows the row at 4
            // goes, size becomes 4, and position 4 is reported.
            notifyItemRemoved(this.data.size());
        }
    }

    /**
     * Builds a fresh list from a copy of the given rows, so the caller's list is never kept or
     * modified. Then pinned extras and the optional Polaris card are added, the list is diffed and
     * swapped in, and updateState runs. updateState has to run last because it inspects this.data
     * and sends its own notify calls relative to the new list.
     */
    public void setData(List<IllnessHistoryItem> data) {
        // The capacity covers the given rows, every pinned extra and one slot for the Polaris
        // card.
        List<IllnessHistoryItem> newData = new ArrayList<>(data.size() + extraItems.size() + 1);
        newData.addAll(data);
        // SparseArray walks its keys in ascending order, so lower pins are placed first and shift
        // the ones after them, and each position is clamped to the current size. Example: 3 rows
        // with pins at 0 and 10 put the first pin at index 0 and the second at min(10, 4) = 4, the
        // end.
        for (int i = 0; i < extraItems.size(); i++) {
            int position = extraItems.keyAt(i);
            IllnessHistoryItem item = extraItems.get(position);
            newData.add(Math.min(position, newData.size()), item);
        }

        // The Polaris card goes above everything, including a pin at position 0.
        if (polarisViewVisible()) {
            newData.add(0, IllnessHistoryItem.newPolarisInstalledItem());
        }

        final List<IllnessHistoryItem> oldData = this.data;
        // The diff is computed while this.data still holds the old list. data is then swapped
        // before dispatchUpdatesTo, because once the RecyclerView receives the change
        // notifications, getItemCount and getItem must describe the new list.
        final DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new IllnessHistoryDiffCallback(oldData, newData));
        this.data = newData;

        diffResult.dispatchUpdatesTo(this);
        updateState();
    }

    /**
     * True only when the BLE SDK exists, the Polaris app is installed and the SDK knows at least
     * one device. Both checks run again on each call, so the answer can change between setData
     * calls.
     */
    private boolean polarisViewVisible() {
        if (bleSdk == null) {
            return false;
        }

        boolean polarisInstalled = PolarisApp.Companion.installed(GarbevoApplication.getInstance());
        java.util.Collection devices = bleSdk.getKnownDevices();
        boolean polarisConfigured = devices.size() > 0;

        return polarisInstalled && polarisConfigured;
    }


    /**
     * Counts every row except NO_READINGS, PROMO_AREA and CREATE_PROFILE. Date headers, the
     * loading row and the Polaris card therefore also count toward the total.
     */
    private int getReadingCount() {
        int count = 0;
        for (IllnessHistoryItem item : data) {
            if (item.cardType != CardType.NO_READINGS &&
                    item.cardType != CardType.PROMO_AREA &&
                    item.cardType != CardType.CREATE_PROFILE) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Removes only the first row of the given type. Nothing happens when that type is absent.
     */
    private void hideFirstCard(CardType cardType) {
        int i = firstIndexOf(cardType);
        if (i != -1) {
            deleteItem(i);
        }
    }

    /**
     * Linear scan from the top. Returns -1 when no row has the type.
     */
    private int firstIndexOf(CardType cardType) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).cardType == cardType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Chooses the empty-state card after each setData. With no counted rows and a profile count
     * below two, promos are removed and a CREATE_PROFILE card is placed at position 1 if none
     * exists. With no counted rows and two or more profiles, promos are removed and a NO_READINGS
     * card is placed there instead. Once counted rows exist, the first of each empty-state card is
     * removed.
     */
    private void updateState() {
        boolean hasAnyReadings = getReadingCount() > 0;
        // The flag holds when the provider reports 0 or 1 profiles. A count of 1 therefore leads
        // to the create-profiles branch.
        boolean isMultipleUser = profilesCountProvider.getProfileCount() < 2;
        if (!hasAnyReadings && isMultipleUser) {
            hidePromoArea();
            if (firstIndexOf(CardType.CREATE_PROFILE) == -1) {
                // showItem clamps position 1, so on an empty list the card lands at index 0.
                showItem(IllnessHistoryItem.newCreateProfilesItem(), 1);
            }
        } else if (!hasAnyReadings) {
            hidePromoArea();
            if (firstIndexOf(CardType.NO_READINGS) == -1) {
                showItem(IllnessHistoryItem.newEmptyItem(), 1);
            }
        } else {
            hideFirstCard(CardType.NO_READINGS);
            hideFirstCard(CardType.CREATE_PROFILE);
        }
    }

    /**
     * Returns CardType.viewType unchanged. onCreateViewHolder must handle every value that can
     * come back here, or it throws.
     */
    @Override
    public int getItemViewType(int position) {
        IllnessHistoryItem item = data.get(position);
        return item.cardType.viewType;
    }


    /**
     * No bounds check: a position outside the list makes the list throw IndexOutOfBoundsException.
     */
    public IllnessHistoryItem getItem(int adapterPos) {
        return data.get(adapterPos);
    }

    @NonNull
    @Override
    public BaseCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CardType.FEVER.viewType) {
            final View view = layoutInflater.inflate(R.layout.item_illness_history_fever_card, parent, false);
            UIStyler.applyCustomFont((ViewGroup) view);
            return new FeverCardHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.SYMPTOMS.viewType) {
            final View view = layoutInflater.inflate(R.layout.item_illness_history_symptom_card, parent, false);
            UIStyler.applyCustomFont((ViewGroup) view);
            return new SymptomsCardHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.PHOTO.viewType) {
            final View view = layoutInflater.inflate(R.layout.item_illness_history_photo_card, parent, false);
            UIStyler.applyCustomFont((ViewGroup) view);
            return new PhotoCardHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.NOTE.viewType) {
            final View view = layoutInflater.inflate(R.layout.item_illness_history_note_card, parent, false);
            UIStyler.applyCustomFont((ViewGroup) view);
            return new NoteCardHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.DIAGNOSIS.viewType) {
            final View view = layoutInflater.inflate(R.layout.item_illness_history_diagnosis_card, parent, false);
            UIStyler.applyCustomFont((ViewGroup) view);
            return new DiagnosisCardHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.PROMO_AREA.viewType) {
            final View view = layoutInflater.inflate(R.layout.item_illness_history_promo_area_card, parent, false);
            return new PromoAreaCardHolder(view, dataStore, new CardClickListener(this));
        } else if (viewType == CardType.NO_READINGS.viewType) {
            final View view = layoutInflater.inflate(R.layout.illness_history__no_readings, parent, false);
            return new NoReadingsViewHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.CREATE_PROFILE.viewType) {
            final View view = layoutInflater.inflate(R.layout.illness_history__create_profiles, parent, false);
            return new AddProfilesViewHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.MEDICAL_REMINDER.viewType || viewType == CardType.MEDICAL_LOG.viewType) {
            final View view = layoutInflater.inflate(R.layout.item_illness_history_medication_card, parent, false);
            return new MedicationEntryHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.DATE_HEADER.viewType) {
            final View view = layoutInflater.inflate(R.layout.item_illness_history_date_header_card, parent, false);
            return new DateHeaderViewHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.FIRST_DATE_HEADER.viewType) {
            // The first date header differs only in its layout. It uses the same holder class as
            // the ordinary header.
            final View view = layoutInflater.inflate(R.layout.item_illness_history_first_date_header_card, parent, false);
            return new DateHeaderViewHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.LOADING_MORE.viewType) {
            final View view = layoutInflater.inflate(R.layout.item_illness_history_loading_card, parent, false);
            // The loading row needs nothing beyond the optional timeline lines, so the plain base
            // holder is enough.
            return new BaseCardHolder(view, new CardClickListener(this));
        } else if (viewType == CardType.POLARIS_APP_INSTALLED.viewType) {
            View itemView = layoutInflater.inflate(R.layout.item_illness_history_polaris_card, parent, false);
            return new PolarisAppInstalledViewHolder(itemView, new CardClickListener(this));
        } else {
            // Reached for any view type not listed above, failing during layout rather than
            // showing a blank row.
            throw new RuntimeException("unsupported viewtype");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCardHolder holder, int position) {
        int viewType = getItemViewType(position);
        IllnessHistoryItem model = getItem(position);

        holder.bind(model);

        // Lines are hidden with INVISIBLE, not GONE, so the row keeps the same layout space either
        // way.
        if (holder.lineTop != null) {
            holder.lineTop.setVisibility(model.isHasTopLine() ? View.VISIBLE : View.INVISIBLE);
        }
        if (holder.lineBottom != null) {
            holder.lineBottom.setVisibility(model.isHasBottomLine() ? View.VISIBLE : View.INVISIBLE);
        }


        // Rows without a reading entry keep an empty timestamp string.
        final ReadingEntry entry = model.entry;
        String standardHourMinuteFormat = "";
        if (entry != null) {
            standardHourMinuteFormat = GarbevoDateUtils.getStandardHourMinuteFormat(entry.getTimestamp());
        }

        // The background is set on every bind, so a recycled view never keeps the previous row's
        // selection color.
        if (!selectedItems.get(position, false)) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(resources.getColor(R.color.illness_history_activated_item));
        }

        if (viewType == CardType.FEVER.viewType) {
            FeverCardHolder feverHolder = (FeverCardHolder) holder;
            feverHolder.timestamp.setText(standardHourMinuteFormat);
            final Fever fever = entry != null ? entry.getFever() : null;

            // Manual readings are labelled with the source name and others with the reading type
            // name, each lowercased and then capitalized: a constant named ABC becomes "Abc". The
            // label stays empty when the entry, its source or its reading type is missing.
            String readingType = "";

            if (entry != null && entry.getSource() != null && entry.getReadingType() != null) {
                if (entry.getSource() != ReadingEntrySource.MANUAL) {
                    readingType = StringUtils.capitalize(entry.getReadingType().name().toLowerCase());
                } else {
                    readingType = StringUtils.capitalize(ReadingEntrySource.MANUAL.name().toLowerCase());
                }
            }

            feverHolder.readingType.setText(context.getString(R.string.illness_reading_type_format, readingType));

            if (fever != null) {
                // Non-positive temperatures leave the temperature text and color as they were.
                if (entry.getTemperature() > 0.0f) {
                    AccountSettings settings = AccountSettings.getSharedInstance();
                    // The stored Celsius value is converted to the account's chosen unit and shown
                    // with one decimal in the default locale, so 38.46 becomes "38.5°".
                    String tempStr = String.format(Locale.getDefault(), "%.1f°", settings.convertCelsiusToCurrentMetric(entry.getTemperature()));
                    feverHolder.temperature.setTextColor(getColorForFever(fever));
                    feverHolder.temperature.setText(context.getString(R.string.illness_history_fever_card_temperature, tempStr, context.getString(fever.getDescriptionStringId())));
                }

                // Guidance appears only for rows that have both a Fever value and guidance. Every
                // other case hides the guidance view.
                if (model.getGuidance() != null) {
                    feverHolder.guidanceText.setText(model.getGuidance().getShortMessage());
                    feverHolder.guidanceText.setVisibility(View.VISIBLE);
                } else {
                    feverHolder.guidanceText.setVisibility(View.GONE);
                }
            } else {
                feverHolder.guidanceText.setVisibility(View.GONE);
            }

        } else if (viewType == CardType.SYMPTOMS.viewType) {
            bindSymptoms((SymptomsCardHolder) holder, position);
        } else if (viewType == CardType.PHOTO.viewType) {
            PhotoCardHolder photoHolder = (PhotoCardHolder) holder;
            photoHolder.timestamp.setText(standardHourMinuteFormat);
            // The caption is hidden when it is missing or empty. In both branches, the photo loads
            // from its file path whenever a path exists.
            if (entry == null || TextUtils.isEmpty(entry.getImageCaption())) {
                photoHolder.caption.setVisibility(View.GONE);
                if (entry != null && entry.getImagePath() != null) {
                    setupPhoto(photoHolder, entry.getImagePath());
                }
            } else {
                photoHolder.caption.setText(model.entry.getImageCaption());
                photoHolder.caption.setVisibility(View.VISIBLE);
                if (entry != null && entry.getImagePath() != null) {
                    setupPhoto(photoHolder, entry.getImagePath());
                }
            }
        } else if (viewType == CardType.NOTE.viewType) {
            NoteCardHolder noteHolder = (NoteCardHolder) holder;
            noteHolder.timestamp.setText(standardHourMinuteFormat);
            if (entry != null) {
                noteHolder.note.setText(entry.getNote());
            }
        } else if (viewType == CardType.DIAGNOSIS.viewType) {
            DiagnosisCardHolder cardHolder = (DiagnosisCardHolder) holder;
            if (model.getDiagnosis() != null) {
                cardHolder.diagnosis.setText(model.getDiagnosis().getDescription());
                cardHolder.image.setImageResource(model.getDiagnosis().getIconId());
            }
            cardHolder.timestamp.setText(standardHourMinuteFormat);
            cardHolder.image.setSelected(true);
        } else if (viewType == CardType.PROMO_AREA.viewType) {
            PromoAreaCardHolder cardHolder = (PromoAreaCardHolder) holder;
            // Without promo content the web view keeps whatever it loaded last.
            if (model.promo != null) {
                cardHolder.loadUrl(model.promo.getUrl(), model.promo.getHtmlContent(),
                        model.promo.getPromoId(), model.promoFromCache, model.promo.getHeight());
            }
        } else if (viewType == CardType.NO_READINGS.viewType) {
            NoReadingsViewHolder cardHolder = (NoReadingsViewHolder) holder;
            // Uses the adapter-level profile and the formats built in the constructor, so every
            // no-readings card shows the same profile name.
            cardHolder.bind(context, userProfile, noReadingsDateFormat, noReadingsTimeFormat);
        } else if (viewType == CardType.CREATE_PROFILE.viewType) {
        } else if (viewType == CardType.MEDICAL_LOG.viewType || viewType == CardType.MEDICAL_REMINDER.viewType) {
            ((MedicationEntryHolder) holder).bind(model);

        } else if (viewType == CardType.DATE_HEADER.viewType || viewType == CardType.FIRST_DATE_HEADER.viewType) {
            DateHeaderViewHolder cardHolder = (DateHeaderViewHolder) holder;
            cardHolder.bind(model);
        } else if (viewType == CardType.LOADING_MORE.viewType) {
        } else if (viewType == CardType.POLARIS_APP_INSTALLED.viewType) {
        } else {
            // Guards against a view type that onCreateViewHolder accepted but this method does not
            // list.
            throw new RuntimeException("unsupported view type " + viewType);
        }

    }

    /**
     * Maps fever levels to colors. Mild and Moderate share one color, and any other Fever value
     * falls back to warm grey.
     */
    private int getColorForFever(Fever fever) {
        switch (fever) {
            case NoFever:
                return resources.getColor(R.color.turquoise_blue);

            case Low:
                return resources.getColor(R.color.tiffany_blue);

            case Mild:
            case Moderate:
                return resources.getColor(R.color.orchid);

            case High:
                return resources.getColor(R.color.darkish_pink);

            default:
                return resources.getColor(R.color.warm_grey);
        }
    }

    /**
     * Rebuilds the symptom card from scratch on every bind, inflating one row per symptom of the
     * entry into the holder's root LinearLayout. The row must carry a non-null entry. The symptom
     * list is copied, so later changes to the entry's list do not affect the loop.
     */
    private void bindSymptoms(SymptomsCardHolder holder, int position) {
        final LinearLayout root = (LinearLayout) holder.itemView;
        // Clearing first stops rows from a recycled binding from piling up in the card.
        root.removeAllViews();

        final ReadingEntry entry = data.get(position).entry;
        final List<Symptom> symptoms = new ArrayList<>(entry.getSymptomList());

        final int numInflatedChild = root.getChildCount();
        final int size = symptoms.size();
        // After removeAllViews the child count is 0 while size + 1 is at least 1, so this test
        // passes and the loop runs on every bind.
        if (numInflatedChild != size + 1) {
            for (int i = 0; i < size; i++) {

                boolean isFirstSymptom = i == 0;
                boolean isLastSymptom = i == size - 1;
                boolean isSymptomsCountEqualsOne = size == 1;
                Symptom symptomItem = symptoms.get(i);
                String title = symptomItem.getDisplayName();

                int symptomEntry;
                // A lone symptom uses the "last" row layout. With several symptoms, every row uses
                // the regular layout.
                if (isSymptomsCountEqualsOne) {
                    symptomEntry = R.layout.item_symptom_entry_last;
                } else {
                    symptomEntry = R.layout.item_symptom_entry;
                }


                View view = layoutInflater.inflate(symptomEntry, root, false);
                UIStyler.applyCustomFont((ViewGroup) view);

                TextView textView = view.findViewById(R.id.title);
                ImageView imageView = view.findViewById(R.id.icon);
                View lineTop = view.findViewById(R.id.line_top);

                imageView.setImageResource(symptomItem.getOnImage());
                imageView.setSelected(true);

                textView.setText(title);

                boolean isFirstCard = position == 0;
                // The top line is hidden only for the first symptom of the list's first row, so
                // the timeline starts at the top card.
                lineTop.setVisibility(isFirstSymptom && isFirstCard ? View.INVISIBLE : View.VISIBLE);

                View lineBottom = view.findViewById(R.id.line_bottom);

                // With several symptoms, every row but the last loses its bottom line, so the line
                // is drawn once for the card.
                if (!isSymptomsCountEqualsOne && !isLastSymptom) {
                    lineBottom.setVisibility(View.GONE);
                }

                if (lineBottom != null) {
                    // On the list's last row the bottom line is made invisible, so the timeline
                    // ends there.
                    boolean isLastCard = position == getItemCount() - 1;
                    if (isLastCard) {
                        lineBottom.setVisibility(View.INVISIBLE);
                    }
                }

                // Only the final symptom row shows the reading time.
                if (isLastSymptom || isSymptomsCountEqualsOne) {
                    TextView timestamp = view.findViewById(R.id.timestamp);
                    timestamp.setText(GarbevoDateUtils.getStandardHourMinuteFormat(entry.getTimestamp()));
                    timestamp.setVisibility(View.VISIBLE);
                }

                root.addView(view);
            }
        }
    }

    /**
     * Picasso loads the local file and center-crops it to the view's size. fit() waits until the
     * ImageView has been measured.
     */
    private void setupPhoto(PhotoCardHolder photoHolder, String photoPath) {
        picasso.load(new File(photoPath)).centerCrop().fit().into(photoHolder.photo);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears the holder's listeners on recycling. The next bind installs the row click listener
     * again.
     */
    @Override
    public void onViewRecycled(@NonNull BaseCardHolder holder) {
        super.onViewRecycled(holder);
        holder.onRecycled();
    }

    /**
     * Has no bound fields. bindSymptoms fills its root view directly.
     */
    static class SymptomsCardHolder extends BaseCardHolder {
        SymptomsCardHolder(View view, CardClickListener cardClickListener) {
            super(view, cardClickListener);
        }
    }

    /**
     * These views are filled by the fever branch of onBindViewHolder.
     */
    static class FeverCardHolder extends BaseCardHolder {
        @BindView(R.id.item_illness_history_fever_card__temperature)
        TextView temperature;
        @BindView(R.id.item_illness_history_fever_card__timestamp)
        TextView timestamp;

        @BindView(R.id.item_illness_history_fever_card__guidance_text)
        TextView guidanceText;

        @BindView(R.id.item_illness_history_fever_card__reading_type)
        TextView readingType;

        FeverCardHolder(View view, CardClickListener cardClickListener) {
            super(view, cardClickListener);
        }
    }

    static class PhotoCardHolder extends BaseCardHolder {
        @BindView(R.id.item_illness_history_photo_card__photo)
        ImageView photo;
        @BindView(R.id.item_illness_history_photo_card__timestamp)
        TextView timestamp;
        @BindView(R.id.item_illness_history_photo_card__caption)
        TextView caption;

        PhotoCardHolder(View view, CardClickListener cardClickListener) {
            super(view, cardClickListener);
        }

        /**
         * Reports the photo tap separately from the whole-card click, using the holder's adapter
         * position at click time.
         */
        @OnClick(R.id.item_illness_history_photo_card__photo)
        void onPhotoClicked() {
            cardClickListener.onInsidePhotoClicked(getAdapterPosition());
        }
    }

    static class NoteCardHolder extends BaseCardHolder {
        @BindView(R.id.item_illness_history_note_card__timestamp)
        TextView timestamp;
        @BindView(R.id.item_illness_history_note_card__note)
        TextView note;

        NoteCardHolder(View view, CardClickListener cardClickListener) {
            super(view, cardClickListener);
        }
    }

    static class DiagnosisCardHolder extends BaseCardHolder {
        @BindView(R.id.item_illness_history_diagnosis_card__icon)
        ImageView image;
        @BindView(R.id.item_illness_history_diagnosis_card__diagnosis)
        TextView diagnosis;
        @BindView(R.id.item_illness_history_diagnosis_card__timestamp)
        TextView timestamp;

        DiagnosisCardHolder(View view, CardClickListener cardClickListener) {
            super(view, cardClickListener);
        }
    }

    /**
     * Shows promo HTML in a transparent web view. It remembers the last url, promo id and cache
     * flag, so rebinding with the same url does not reload. The web view client receives this
     * holder and the data store.
     */
    static class PromoAreaCardHolder extends BaseCardHolder {
        @BindView(R.id.webView)
        WebView webView;
        DataStore dataStore;
        String promoId;
        String url;
        /**
         * Whether the promo now loaded came from cache. loadUrl sets it.
         */
        boolean promoFromCache = false;

        PromoAreaCardHolder(View view, DataStore dataStore, CardClickListener cardClickListener) {
            super(view, cardClickListener);
            this.dataStore = dataStore;

            // webView is already set here because the base constructor's ButterKnife.bind binds
            // the fields of the runtime subclass.
            webView.setBackgroundColor(Color.TRANSPARENT);
            fixHardwareRenderingBugOnLollipops(webView);

            webView.setWebViewClient(new PromoAreaWebViewClient(this, dataStore));

        }

        /**
         * Returns -1 when the adapter or its profile is no longer available.
         */
        final long getProfileId() {
            final UserProfileV2 profile = cardClickListener.getProfile();
            return profile != null ? profile.getId() : -1;
        }

        /**
         * Switches the given view to a software layer.
         */
        private void fixHardwareRenderingBugOnLollipops(View view) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        private void loadUrl(@Nullable String url, String html, String promoId, boolean promoFromCache, int height) {
            Timber.d("loadUrl old url is %s", this.url);
            // StringUtils.equals treats two nulls as equal, so a null-url promo after another
            // null-url promo is skipped, along with its height and HTML.
            if (StringUtils.equals(url, this.url)) {
                Timber.d("same usrl, just exit");
                return;
            }

            // The height is applied before loading, so the card already has its size while the
            // page is still hidden.
            setHeight(height);

            this.url = url;
            this.promoId = promoId;
            this.promoFromCache = promoFromCache;
            // Alpha 0 hides the page until showWebViewAfterLoading restores it. clearAnimation
            // stops any fade still running from an earlier load.
            hideWebViewBeforeLoading();
            // The HTML loads with the app's asset folder as its base, so relative references
            // resolve against bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        }

        private void hideWebViewBeforeLoading() {
            webView.clearAnimation();
            webView.setAlpha(0f);
        }

        /**
         * Without animation the page appears at once and endAction is not run. With animation it
         * fades in over 1000 ms and endAction runs when the fade ends.
         */
        final void showWebViewAfterLoading(@NonNull Runnable endAction, boolean animate) {
            if (!animate) {
                webView.setAlpha(1f);
            } else {
                webView.animate().alpha(1f).setDuration(1000).withEndAction(endAction);
            }
        }

        private void setHeight(int height) {
            // set height to promo area card from promo info
            final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Writes the pixel height into the existing layout params. requestLayout makes the
            // parent measure the card again.
            layoutParams.height = height;
            itemView.requestLayout();
        }
    }

    /**
     * Implemented by the screen hosting the list. CardClickListener calls these only while this
     * listener is still reachable, and the calls that pass the adapter also require the adapter to
     * be reachable.
     */
    public interface OnCardClickListener {
        void onCardClick(IllnessHistoryAdapter adapter, int position);

        void onPhotoClicked(IllnessHistoryAdapter adapter, int position);

        void onMedicationEntryDismiss(MedicationEntry medEntry, int position, boolean active, boolean taken);

        void onCreateProfilesClick();

        void onMedicationEdit(MedicationEntry medEntry);

        void onOpenPolarisAppClick();
    }

    /**
     * Supplies the number of user profiles that updateState uses to choose an empty-state card.
     */
    interface ProfileCountProvider {
        int getProfileCount();
    }

    /**
     * Empty-history card. Whole-row taps are ignored, and it shows the profile name with the
     * current date and time.
     */
    static class NoReadingsViewHolder extends BaseCardHolder {
        @BindView(R.id.date)
        TextView noReadingsDate;
        @BindView(R.id.title)
        TextView noReadingsTitle;

        NoReadingsViewHolder(View view, CardClickListener cardClickListener) {
            super(view, cardClickListener);
            ButterKnife.bind(this, view);
            UIStyler.applyCustomFont(noReadingsTitle);
        }

        /**
         * Formats the moment of binding, so the displayed time is only as fresh as the last
         * rebind.
         */
        public void bind(Context context, UserProfileV2 userProfile, DateFormat dateFormat, DateFormat timeFormat) {
            noReadingsTitle.setText(context.getString(R.string.illness_history__no_readings_title, userProfile.getName()));

            Date c = new Date();
            // Date and time are joined with a comma, and the whole string is uppercased in the
            // default locale.
            noReadingsDate.setText(String.format(Locale.getDefault(), "%s, %s", dateFormat.format(c), timeFormat.format(c)).toUpperCase());
        }

        @Override
        protected boolean isClickEnabled() {
            return false;
        }
    }

    /**
     * One holder for both logged doses and reminders. bind picks one of three states, log, active
     * or inactive, which decides the visible buttons, date and subtitle.
     */
    static class MedicationEntryHolder extends BaseCardHolder {
        @BindView(R.id.item_illness_history_medication_title)
        TextView title;
        @BindView(R.id.item_illness_history_medication_subtitle)
        TextView subtitle;
        @BindView(R.id.item_illness_history_medication_notes)
        TextView notes;
        @BindView(R.id.item_illness_history_medication_date)
        TextView date;

        @BindView(R.id.item_illness_history_medication_dosage)
        TextView dosage;

        @BindView(R.id.item_illness_history_medication_actions)
        ViewGroup actions;
        @BindView(R.id.item_illness_history_medication_action1)
        Button action1;
        @BindView(R.id.item_illness_history_medication_action2)
        Button action2;

        /**
         * Time of the last bind. Both button handlers test isActive against it, so a click acts on
         * the state the card showed, not on the current clock.
         */
        long bindTimestamp;

        MedicationEntryHolder(View view, CardClickListener cardClickListener) {
            super(view, cardClickListener);
            ButterKnife.bind(this, view);
            UIStyler.applyCustomFont(view);

            final Resources resources = view.getResources();
            final int color = resources.getColor(R.color.white);
            // Both button backgrounds are tinted white with SRC_ATOP, which keeps the drawable's
            // shape and replaces its color.
            action1.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            action2.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }

        /**
         * Reports a dismissal with didTake set to true. Taps on a holder with no adapter position
         * are ignored.
         */
        @OnClick(R.id.item_illness_history_medication_action1)
        public void onClickAction1() {
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            cardClickListener.onMedicationEntryDismiss(position, bindTimestamp, true);
        }

        /**
         * For a reminder that was active at bind time, the second button opens editing. Otherwise
         * it reports a dismissal with didTake set to false.
         */
        @OnClick(R.id.item_illness_history_medication_action2)
        public void onClickAction2() {
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            IllnessHistoryAdapter adapter = cardClickListener.getAdapter();
            IllnessHistoryItem item = adapter.getItem(position);
            MedicationEntry medEntry = item.medicationEntry;
            if (item.isActive(bindTimestamp)) {
                cardClickListener.onMedicationEdit(medEntry);
            } else {
                cardClickListener.onMedicationEntryDismiss(position, bindTimestamp, false);
            }
        }

        /**
         * Log entries always use the log presentation. Reminders are active or inactive depending
         * on isActive at the bind moment.
         */
        protected void bind(IllnessHistoryItem model) {
            super.bind(model);
            bindTimestamp = System.currentTimeMillis();
            MedicationEntry medEntry = model.medicationEntry;
            if (medEntry.getEntryType() == MedicationEntryType.LOG) {
                bindLog(model);
            } else if (model.isActive(bindTimestamp)) {
                bindActive(model);
            } else {
                bindInactive(model);
            }
        }

        /**
         * Active reminder: the date is hidden, the buttons read "take now" and "edit", and the
         * upcoming-reminder subtitle shows.
         */
        void bindActive(IllnessHistoryItem model) {
            date.setVisibility(View.GONE);
            actions.setVisibility(View.VISIBLE);
            action1.setText(R.string.illness_history__reminder_take_now);
            action2.setText(R.string.illness_history__reminder_edit);
            subtitle.setVisibility(View.VISIBLE);
            update(model);
        }

        /**
         * Inactive reminder: the date shows, the buttons ask whether the dose was taken, and the
         * subtitle is hidden.
         */
        void bindInactive(IllnessHistoryItem model) {
            date.setVisibility(View.VISIBLE);
            actions.setVisibility(View.VISIBLE);
            action1.setText(R.string.illness_history__reminder_took);
            action2.setText(R.string.illness_history__reminder_didnt_take);
            subtitle.setVisibility(View.GONE);
            update(model);
        }

        /**
         * Logs show only the date, with no buttons and no subtitle.
         */
        void bindLog(IllnessHistoryItem model) {
            date.setVisibility(View.VISIBLE);
            actions.setVisibility(View.GONE);
            subtitle.setVisibility(View.GONE);
            update(model);
        }

        /**
         * Shared filling for all three states. Texts are set even on views the current state has
         * hidden.
         */
        void update(IllnessHistoryItem model) {
            MedicationEntry medEntry = model.medicationEntry;
            title.setText(medEntry.getName());
            date.setText(GarbevoDateUtils.getStandardHourMinuteFormat(model.getTimestamp()));
            final DateFormat timeFormat = GarbevoDateUtils.getSystemTimeFormat(itemView.getContext());
            String subtitleTime = timeFormat.format(model.getTimestamp());
            // When differenceDaysBetween reports a positive gap between the item's time and the
            // bind time, the subtitle time is wrapped in the tomorrow string.
            if (GarbevoDateUtils.differenceDaysBetween(model.getTimestamp(), bindTimestamp) > 0) {
                subtitleTime = itemView.getContext().getString(R.string.illness_history_tomorrow, subtitleTime);
            }
            subtitle.setText(itemView.getContext().getString(R.string.illness_history__upcoming_reminder, subtitleTime));
            // Blank notes, including whitespace-only ones, hide the notes view.
            notes.setVisibility(StringUtils.isBlank(medEntry.getNotes()) ? View.GONE : View.VISIBLE);
            notes.setText(medEntry.getNotes());

            // Dosage appears only when one is present and greater than zero. A missing unit
            // becomes an empty string.
            if (model.dosageEntry != null && model.dosageEntry.getDosage() != null && model.dosageEntry.getDosage() > 0) {
                dosage.setText(itemView.getContext().getString(
                        R.string.medication_dosage_value_card,
                        GarbevoTextUtils.formatFloat(model.dosageEntry.getDosage()),
                        model.dosageEntry.getUnit() != null ? model.dosageEntry.getUnit() : ""));
                dosage.setVisibility(View.VISIBLE);
            } else {
                dosage.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Create-profiles card. Whole-row taps are ignored, and its button forwards to
     * onCreateProfilesClick.
     */
    static class AddProfilesViewHolder extends BaseCardHolder {
        @BindView(R.id.create_profile)
        Button createProfiles;

        AddProfilesViewHolder(View view, CardClickListener cardClickListener) {
            super(view, cardClickListener);
            ButterKnife.bind(this, view);
            UIStyler.applyCustomFont(view);
        }

        @Override
        protected boolean isClickEnabled() {
            return false;
        }

        @OnClick(R.id.create_profile)
        public void onClick() {
            cardClickListener.onCreateProfiles();
        }
    }

    /**
     * Card that setData places on top when Polaris is installed and has a known device. Only its
     * button reacts to taps.
     */
    static class PolarisAppInstalledViewHolder extends BaseCardHolder {

        PolarisAppInstalledViewHolder(View itemView, CardClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            UIStyler.applyCustomFont(itemView);
        }

        @Override
        protected boolean isClickEnabled() {
            return false;
        }

        @OnClick(R.id.button)
        public void onClick() {
            cardClickListener.onOpenPolarisClicked();
        }
    }

    /**
     * Header holder for both date header view types. The text comes from the item's content.
     */
    static class DateHeaderViewHolder extends BaseCardHolder {
        @BindView(R.id.item_illness_history_date_header_card__text)
        TextView date;
        @BindView(R.id.item_illness_history_date_header_card__top_bg)
        View topBg;

        DateHeaderViewHolder(View view, CardClickListener cardClickListener) {
            super(view, cardClickListener);

            ButterKnife.bind(this, view);
            UIStyler.applyCustomFont(view);
        }

        @Override
        protected boolean isClickEnabled() {
            return false;
        }

        @Override
        protected void bind(IllnessHistoryItem model) {
            super.bind(model);
            date.setText(model.content);
            // The top background shows only for the row at adapter position 0.
            topBg.setVisibility(getAdapterPosition() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Base of every card holder. It binds the optional timeline lines, installs the whole-row
     * click listener in bind and clears listeners when the view is recycled.
     */
    static class BaseCardHolder extends RecyclerView.ViewHolder {
        /**
         * Marked nullable for the binding, so layouts without these ids leave the fields null.
         */
        @Nullable
        @BindView(R.id.line_top)
        View lineTop;
        @Nullable
        @BindView(R.id.line_bottom)
        View lineBottom;

        /**
         * May be null according to the constructor. The row click handler checks it before use.
         */
        CardClickListener cardClickListener;

        BaseCardHolder(View view, @Nullable CardClickListener cardClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.cardClickListener = cardClickListener;
        }

        /**
         * MEDICAL_REMINDER rows get no whole-row listener. All other rows get one that fires only
         * when the holder enables clicks, the position is valid and a listener exists.
         */
        protected void bind(IllnessHistoryItem model) {
            if (model.cardType == CardType.MEDICAL_REMINDER) {
            } else {
                BaseCardHolder holder = this;
                itemView.setOnClickListener(view -> {
                    final int pos = getAdapterPosition();
                    // The position is read at click time, so rows that moved after binding still
                    // report where they are now.
                    if (holder.isClickEnabled() && pos != RecyclerView.NO_POSITION && cardClickListener != null) {
                        cardClickListener.onCardClick(pos);
                    }
                });
            }
        }

        /**
         * Clears both listeners. bind installs the click listener again for the next row.
         */
        void onRecycled() {
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
        }

        /**
         * Subclasses return false to ignore whole-row taps while their own buttons keep working.
         */
        protected boolean isClickEnabled() {
            return true;
        }
    }

    /**
     * Bridge from holders to the adapter and the screen listener, both reached through weak
     * references. A holder that outlives either one drops its events.
     */
    static class CardClickListener {
        WeakReference<IllnessHistoryAdapter> adapterRef = null;

        CardClickListener(IllnessHistoryAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        private IllnessHistoryAdapter getAdapter() {
            return adapterRef.get();
        }

        private UserProfileV2 getProfile() {
            IllnessHistoryAdapter adapter = getAdapter();
            return adapter != null ? adapter.userProfile : null;
        }

        /**
         * Returns null when either the adapter or the screen listener has been collected.
         */
        private OnCardClickListener getClickListener() {
            IllnessHistoryAdapter adapter = getAdapter();
            return adapter != null ? adapter.cardClickListener.get() : null;
        }

        void onCardClick(int adapterPos) {
            IllnessHistoryAdapter adapter = getAdapter();
            OnCardClickListener clickListener = getClickListener();
            if (adapter != null && clickListener != null) {
                clickListener.onCardClick(adapter, adapterPos);
            }
        }

        void onMedicationEdit(MedicationEntry entry) {
            OnCardClickListener clickListener = getClickListener();
            if (clickListener != null) {
                clickListener.onMedicationEdit(entry);
            }
        }

        /**
         * Looks up the item at the clicked position and passes along its entry, its active state
         * at the given bind time and the didTake flag.
         */
        void onMedicationEntryDismiss(int adapterPos, long timestamp, boolean didTake) {
            IllnessHistoryAdapter adapter = getAdapter();
            OnCardClickListener clickListener = getClickListener();
            if (adapter != null && clickListener != null) {
                IllnessHistoryItem item = adapter.getItem(adapterPos);
                clickListener.onMedicationEntryDismiss(item.medicationEntry, adapterPos, item.isActive(timestamp), didTake);
            }
        }

        void onInsidePhotoClicked(int adapterPos) {
            IllnessHistoryAdapter adapter = getAdapter();
            OnCardClickListener clickListener = getClickListener();
            if (adapter != null && clickListener != null) {
                clickListener.onPhotoClicked(adapter, adapterPos);
            }
        }

        void onCreateProfiles() {
            OnCardClickListener clickListener = getClickListener();
            if (clickListener != null) {
                clickListener.onCreateProfilesClick();
            }
        }

        void onOpenPolarisClicked() {
            OnCardClickListener clickListener = getClickListener();
            if (clickListener != null) {
                clickListener.onOpenPolarisAppClick();
            }
        }
    }

    /**
     * Diff rules: rows match on card type plus a per-type key, and their contents match only on
     * the timeline line flags.
     */
    private static class IllnessHistoryDiffCallback extends DiffUtil.Callback {
        private List<IllnessHistoryItem> oldData;
        private List<IllnessHistoryItem> newData;

        IllnessHistoryDiffCallback(List<IllnessHistoryItem> oldData, List<IllnessHistoryItem> newData) {
            this.oldData = oldData;
            this.newData = newData;
        }

        @Override
        public int getOldListSize() {
            // A null old list counts as empty, so every new row is reported as inserted.
            return (oldData != null) ? oldData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newData.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            IllnessHistoryItem oldItem = oldData.get(oldItemPosition);
            IllnessHistoryItem newItem = newData.get(newItemPosition);
            // Rows of different types never match, so a type change becomes a removal plus an
            // insertion.
            if (oldItem.cardType != newItem.cardType) {
                return false;
            }
            switch (newItem.cardType) {
                case MEDICAL_LOG:
                case MEDICAL_REMINDER: {
                    final MedicationEntry oldEntry = oldItem.medicationEntry;
                    final MedicationEntry newEntry = newItem.medicationEntry;
                    // Medication rows match when both entries exist, equalsTo holds and the dosage
                    // entries are equal.
                    return oldEntry != null && newEntry != null && oldEntry.equalsTo(newEntry) && MedicationDosageEntry.equals(
                            oldItem.dosageEntry,
                            newItem.dosageEntry);
                }
                case FEVER:
                case SYMPTOMS:
                case PHOTO:
                case NOTE:
                case DIAGNOSIS: {
                    final ReadingEntry oldReading = oldItem.entry;
                    final ReadingEntry newReading = newItem.entry;
                    return oldReading != null && newReading != null && ReadingEntry.equals(oldReading, newReading);
                }
                case DATE_HEADER:
                case FIRST_DATE_HEADER:
                    // Date headers are matched by timestamp alone.
                    return oldItem.getTimestamp() == newItem.getTimestamp();
                case PROMO_AREA: {
                    final PromoContent oldPromo = oldItem.promo;
                    final PromoContent newPromo = newItem.promo;
                    // Promos match when they are the same object or have equal promo ids.
                    // StringUtils.equals also matches two null ids.
                    return oldPromo == newPromo ||
                            (oldPromo != null && newPromo != null && StringUtils.equals(oldPromo.getPromoId(), newPromo.getPromoId()));
                }
                case CREATE_PROFILE:
                case LOADING_MORE:
                case NO_READINGS:
                case POLARIS_APP_INSTALLED:
                    // At most one of these status cards is expected per type, so a card of the
                    // same type is treated as the same row and kept instead of replaced.
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            IllnessHistoryItem oldItem = oldData.get(oldItemPosition);
            IllnessHistoryItem newItem = newData.get(newItemPosition);
            return oldItem.isHasTopLine() == newItem.isHasTopLine() &&
                    oldItem.isHasBottomLine() == newItem.isHasBottomLine();
        }
    }
}
