/*
 * Pull-to-refresh handler for a CategoryOpenActivity: each swipe asks the activity's adapter to
 * refresh, then clears the spinner as soon as refresh() returns rather than when new items arrive.
 */
package tech.zenvenor.screenpapers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryOpenActivity categoryActivity;

    @Override
   public void onRefresh() {
        categoryActivity.adapter.refresh();
        // Stops the spinner only while swipeRefreshLayout.isRefreshing() is set.
        if (categoryActivity.swipeRefreshLayout.isRefreshing()) {
            categoryActivity.swipeRefreshLayout.setRefreshing(false);
        }

    }

    public CategoryRefreshListener(CategoryOpenActivity categoryActivity) {

        this.categoryActivity = categoryActivity;
    }
}
