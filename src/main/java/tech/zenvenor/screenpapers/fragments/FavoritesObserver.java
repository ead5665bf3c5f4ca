/*
 * Pushes each new favorites list into the adapter and shows the fragment's empty-state image only
 * when that list has no entries.
 */
package tech.zenvenor.screenpapers.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import tech.zenvenor.screenpapers.adapters.FavoritesAdapter;
import tech.zenvenor.screenpapers.android_room.FavModel;

public final class FavoritesObserver implements Observer<List<FavModel>> {
    final FavoritesFragment fragment;
    final FavoritesAdapter adapter;

    @Override
    public void onChanged(List<FavModel> favModels) {
        adapter.submitList(favModels);
        // For example, an empty list makes the image VISIBLE, and a list of three favorites makes
        // it GONE.
        fragment.broken_heart.setVisibility(
                favModels.isEmpty() ? View.VISIBLE : View.GONE
        );
    }

    public FavoritesObserver(FavoritesFragment fragment, FavoritesAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
