/*
 * Pull-to-refresh handler: it asks the WallpaperFragment's adapter to refresh, then stops the
 * spinner.
 */
package tech.zenvenor.screenpapers.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class SwipeRefreshListener implements OnRefreshListener {
    final WallpaperFragment fragment;

    @Override
    public void onRefresh() {
        fragment.adapter.refresh();
        // The spinner is turned off right after refresh is requested, without waiting for new data
        // to arrive.
        if (fragment.swipeRefreshLayout.isRefreshing()) {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }

    public SwipeRefreshListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }
}
