/*
 * Clear action for the wallpaper search. It collapses the SearchView and then has the
 * WallpaperFragment set up its list again.
 */
package tech.zenvenor.screenpapers.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchClearClickListener implements View.OnClickListener {
    final WallpaperFragment fragment;
    final SearchView searchView;

    @Override
    public void onClick(View view) {
        // Collapsing the view first closes the search field before the list is rebuilt.
        searchView.onActionViewCollapsed();
        fragment.setUpRecyclerView();
    }

    public SearchClearClickListener(WallpaperFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }
}
