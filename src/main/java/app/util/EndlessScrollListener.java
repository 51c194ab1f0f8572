/*
 * Watches a RecyclerView while it scrolls and, once the user nears the end of the loaded items,
 * grows the list and increments currentPage. The loading and previousTotal fields ensure the list
 * grows at most once until the item count rises past previousTotal + 1. The growth step casts this
 * listener to DeshboardActivity.ScrollListener, so the listener must be that type when the step
 * runs.
 */
package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import work.fromhomeand.earnmoney.daily.Activity.DeshboardActivity;

/**
 * Listener for endless scrolling
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int currentPage = 1;

    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;

    public boolean loading = true;
    public int previousTotal = 0;

    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // An empty view resets the tracking, so the next growth in item count is detected from
        // scratch.
        if(visibleItemCount == 0) {
            previousTotal = 0;
            loading = true;
        }

        if (loading) {
            // Re-arms only when the count exceeds the last recorded total by more than one item.
            if (totalItemCount > previousTotal + 1) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Trigger test: with 20 items, 5 visible and the first visible at 14, 20 - 5 = 15 <= 15,
        // so the list grows.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + 1)) {
            currentPage++;

            // Appends a shuffled copy of the dashboard's list to that same list
            DeshboardActivity.ScrollListener listener = (DeshboardActivity.ScrollListener) this;
            ArrayList list = new ArrayList<>();
            list.addAll(listener.itemList);
            Collections.shuffle(list);
            // With 10 items the list becomes 20, so each trigger doubles its size.
            listener.itemList.addAll(list);
            view.getAdapter().notifyDataSetChanged();

            // Blocks further triggers until the item count grows again.
            loading = true;
        }
    }
}
