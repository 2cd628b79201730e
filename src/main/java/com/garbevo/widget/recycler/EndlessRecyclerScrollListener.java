/*
 * On every scroll, compares the adapter's item count with the last count seen and with the last
 * visible position. It then calls onLoadMore with a rising page number. The loading flag blocks
 * further requests until the item count grows.
 */
package com.garbevo.widget.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls within a few rows of the end of the list. A page is
 * asked for once until the list grows; a list that shrinks (new search) starts over at page 0.
 */
public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows left below the last visible one when the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so nothing is requested before the first data arrives.
     */
    private boolean loading = true;

    public EndlessRecyclerScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            // A list that shrank but still has items may request page 1 at once; an empty list
            // waits for items first.
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example with 20 items: position 15 visible gives 15 + 5 = 20, not over 20, so nothing
        // loads; position 16 requests the next page.
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
