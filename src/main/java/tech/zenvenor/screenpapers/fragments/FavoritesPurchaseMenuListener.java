/*
 * Opens PurchaseActivity when the purchase menu item of FavoritesFragment is tapped, using the
 * fragment's context to build the intent.
 */
package tech.zenvenor.screenpapers.fragments;

import android.content.Intent;
import android.view.MenuItem;

import tech.zenvenor.screenpapers.PurchaseActivity;

public final class FavoritesPurchaseMenuListener implements MenuItem.OnMenuItemClickListener {
    final FavoritesFragment fragment;

    public FavoritesPurchaseMenuListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.startActivity(new Intent(fragment.getContext(), PurchaseActivity.class));
        // Returning true consumes the click, so no further menu handling runs for it.
        return true;
    }
}
