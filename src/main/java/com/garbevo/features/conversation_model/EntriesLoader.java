/*
 * Keeps one profile's timeline list filled. A reload resets the view model and fetches lists
 * recursively until the requested row exists. It then builds the adapter on first use, shows the
 * rows and asks for the promo card. Scrolling near the end fetches one more list through loadMore.
 * The loading and paused flags gate scroll-triggered loads, and every subscription lives in one
 * composite so onPause and onDestroy can cancel it. Fetches run on the io scheduler and results
 * are applied on the main thread.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garbevo.data.DataStore;
import com.garbevo.features.illness_history.model.IllnessHistoryItem;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModel;
import com.garbevo.features.illness_history.model.PromoAreaRequest;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.utils.Installation;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Feeds the illness-history list of one profile: loads the timeline page by page from the view
 * model (newest first), loads the next page when the list is scrolled near its end, and puts the
 * promo card on top.
 */
public class EntriesLoader extends RecyclerView.OnScrollListener implements IllnessHistoryAdapter.ProfileCountProvider {

    /**
     * Rows from the end of the list at which the next page starts loading.
     */
    private static final int LOAD_MORE_THRESHOLD = 2;

    /**
     * The profile whose timeline, reading count and promo are loaded; it must be injected before
     * any load runs.
     */
    @Inject @Named(IllnessHistoryViewModel.PROFILE_ID)
    long profileId;

    @Inject
    DataStore dataStore;

    @Inject
    Picasso picasso;

    @Inject
    int fetchLimit;

    private final RecyclerView recyclerView;
    private final IllnessHistoryFragment fragment;
    private final IllnessHistoryViewModel viewModel;

    private IllnessHistoryAdapter adapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final PublishSubject<Boolean> destroyed = PublishSubject.create();
    /**
     * True while a reload or loadMore is running; it stops onScrolled from starting a second,
     * overlapping load.
     */
    private boolean loading;
    /**
     * Set by onPause and cleared only by a reload, so scrolling cannot load while paused.
     */
    private boolean paused;
    /**
     * Active profile count handed to the adapter; it is refreshed during reloads but not by
     * loadMore.
     */
    private int profileCount;

    public EntriesLoader(RecyclerView recyclerView, IllnessHistoryFragment fragment, IllnessHistoryViewModel viewModel) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.viewModel = viewModel;
        // Only a missing layout manager is replaced; onScrolled does nothing unless the manager is
        // a LinearLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    /**
     * Starts the timeline again from the newest entry and loads pages until the row at position
     * exists (or every entry is loaded). A null request loads the promo for this profile; the
     * promo failing to load leaves the list without it. The returned Observable does nothing until
     * subscribed and delivers the list on the main thread.
     */
    public Observable<List<IllnessHistoryItem>> reloadAllHealthEvents(@Nullable PromoAreaRequest request, int position) {
        // Cleared at call time, not at subscription, so scroll loads may resume even if the
        // Observable is never subscribed.
        paused = false;
        return Observable.defer(() -> {
                    // Runs once per subscription on the io thread, so every subscriber starts
                    // again from the newest entry.
                    viewModel.reset();
                    loading = true;
                    return loadUntil(position);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(items -> {
                    showItems(items);
                    // Requested only after showItems, because the promo result is shown through
                    // the adapter that showItems creates.
                    loadPromo(request);
                })
                .doOnTerminate(() -> loading = false)
                .takeUntil(destroyed);
    }

    /**
     * As above, running onLoaded once the list is shown.
     */
    public void reloadAllHealthEvents(@Nullable PromoAreaRequest request, @NonNull Action0 onLoaded, int position) {
        // The subscription joins the composite, so onPause cancels it; on error onLoaded is not
        // called and the failure is only logged.
        subscriptions.add(reloadAllHealthEvents(request, position).subscribe(
                items -> onLoaded.call(),
                e -> Timber.e(e, "Unable to reload health events")));
    }

    public void refreshAdapter() {
        // Position 0 keeps loading until at least one row exists or the store has nothing more for
        // this profile.
        reloadAllHealthEvents(null, () -> { }, 0);
    }

    public int getDataSize() {
        // Returns 0 until the first list has been shown, since the adapter is created lazily.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public int getProfileCount() {
        return profileCount;
    }

    /**
     * Loads stop while paused; a reload starts them again.
     */
    public void onPause() {
        paused = true;
        subscriptions.clear();
        // Cancelling a subscription does not fire doOnTerminate, so without this reset the flag
        // would stay true and block every later scroll load.
        loading = false;
    }

    public void onDestroy() {
        recyclerView.removeOnScrollListener(this);
        subscriptions.clear();
        // Through takeUntil, this ends any stream from the Observable overload, including one
        // subscribed outside the composite.
        destroyed.onNext(true);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (loading || paused || adapter == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Example: with 20 adapter rows and a threshold of 2, a load starts once row 18 or later
        // is visible and the store still holds entries not yet shown.
        if (lastVisible >= adapter.getItemCount() - LOAD_MORE_THRESHOLD && hasMoreEntries(adapter.data)) {
            loadMore();
        }
    }

    private void loadMore() {
        // Set before the request so scroll events that arrive during the load return early.
        loading = true;
        adapter.showLoading();
        // first() takes a single list from the view model and then unsubscribes, so each trigger
        // applies exactly one result.
        subscriptions.add(viewModel.loadIllnessHistory().first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> loading = false)
                .subscribe(items -> {
                    // The loading row is removed on both success and error, before the list is
                    // replaced.
                    adapter.hideLoading();
                    showItems(items);
                }, e -> {
                    adapter.hideLoading();
                    Timber.e(e, "Unable to load more health events");
                }));
    }

    private Observable<List<IllnessHistoryItem>> loadUntil(int position) {
        // Recursive: each level takes one list and stops once it has more than position items or
        // the store has nothing more. For position 25, a first list of 20 with entries left calls
        // again; a next list of 40 ends it, since 40 > 25. The profile count is read at every
        // level before showItems sees the list.
        return viewModel.loadIllnessHistory().first()
                .flatMap(items -> items.size() > position || !hasMoreEntries(items)
                        ? Observable.just(items)
                        : loadUntil(position))
                .doOnNext(items -> profileCount = dataStore.getActiveProfilesCount());
    }

    /**
     * True while the store holds more readings of this profile than the items show.
     */
    private boolean hasMoreEntries(List<IllnessHistoryItem> items) {
        // Counts distinct reading ids, so items without an entry and repeated entries are not
        // counted. Example: items holding entries 7, 7 and 9 plus two without entries give 2; a
        // store count of 3 then means more to load.
        Set<Long> readingIds = new HashSet<>();
        for (IllnessHistoryItem item : items) {
            if (item.entry != null) {
                readingIds.add(item.entry.getId());
            }
        }
        // With no items and no readings in the store this is 0 > 0, which is false and lets
        // loadUntil stop.
        return dataStore.getReadingEntryCount(profileId) > readingIds.size();
    }

    private void showItems(List<IllnessHistoryItem> items) {
        if (adapter == null) {
            // The profile is read once, when the adapter is made; later lists only replace the
            // adapter's data.
            UserProfileV2 profile = dataStore.getProfileById(profileId);
            adapter = new IllnessHistoryAdapter(recyclerView.getContext(), picasso, dataStore, fragment, profile, this);
            recyclerView.setAdapter(adapter);
        }
        // Each call hands over the whole list, not only the newly fetched part.
        adapter.setData(items);
    }

    private void loadPromo(@Nullable PromoAreaRequest request) {
        PromoAreaRequest promoRequest = request;
        // Without a caller's request, one is built from this installation's id and the profile's
        // server id and age in months; a missing profile means no promo.
        if (promoRequest == null) {
            UserProfileV2 profile = dataStore.getProfileById(profileId);
            if (profile == null) {
                return;
            }
            promoRequest = new PromoAreaRequest(Installation.getUuid(recyclerView.getContext()), profile.getServerId(),
                    profile.getAgeInMonths());
        }
        // Joins the composite too, so onPause also cancels a pending promo load; a failure is
        // logged at debug level only.
        subscriptions.add(viewModel.loadPromoArea(promoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (adapter != null) {
                        adapter.showPromoItem(item);
                    }
                }, e -> Timber.d(e, "No promo area for profile %d", profileId)));
    }
}
