/*
 * Item-click handler given to the favorites adapter, built with the FavoritesFragment it belongs
 * to.
 */
package tech.zenvenor.screenpapers.fragments;

import tech.zenvenor.screenpapers.adapters.ItemClickListener;
import tech.zenvenor.screenpapers.android_room.FavModel;

public final class FavoritesItemClickListener implements ItemClickListener {
    final FavoritesFragment fragment;

    public FavoritesItemClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FavModel favModel) {
    }
}
