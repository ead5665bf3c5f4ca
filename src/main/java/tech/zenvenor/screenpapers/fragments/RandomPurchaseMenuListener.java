/*
 * Opens PurchaseActivity when the purchase menu item of RandomFragment is tapped, using the
 * fragment's context to build the intent.
 */
package tech.zenvenor.screenpapers.fragments;

import android.content.Intent;
import android.view.MenuItem;

import tech.zenvenor.screenpapers.PurchaseActivity;

public final class RandomPurchaseMenuListener implements MenuItem.OnMenuItemClickListener {
    final RandomFragment fragment;

    public RandomPurchaseMenuListener(RandomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.startActivity(new Intent(fragment.getContext(), PurchaseActivity.class));
        // Returning true marks the tap as consumed.
        return true;
    }
}
