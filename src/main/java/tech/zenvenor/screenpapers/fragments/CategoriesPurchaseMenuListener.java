/*
 * Opens PurchaseActivity when the purchase menu item of CategoriesFragment is tapped, using the
 * fragment's context to build the intent.
 */
package tech.zenvenor.screenpapers.fragments;

import android.content.Intent;
import android.view.MenuItem;

import tech.zenvenor.screenpapers.PurchaseActivity;

public final class CategoriesPurchaseMenuListener implements MenuItem.OnMenuItemClickListener {
    final CategoriesFragment fragment;

    public CategoriesPurchaseMenuListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.startActivity(new Intent(fragment.getContext(), PurchaseActivity.class));
        // Returning true marks the click as handled, so no further menu handling runs for it.
        return true;
    }
}
