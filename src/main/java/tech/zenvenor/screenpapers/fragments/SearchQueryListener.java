/*
 * Sends each submitted search query to WallpaperFragment.searchData and ignores the text while it
 * is still being typed.
 */
package tech.zenvenor.screenpapers.fragments;

import androidx.appcompat.widget.SearchView.OnQueryTextListener;

public final class SearchQueryListener implements OnQueryTextListener {
    final WallpaperFragment fragment;

    public SearchQueryListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onQueryTextChange(String newText) {
        return false;
    }

    public boolean onQueryTextSubmit(String query) {
        this.fragment.searchData(query);
        // Returning false lets the SearchView also carry out its default submit action.
        return false;
    }
}
