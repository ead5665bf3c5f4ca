/*
 * Menu item handler on a CategoryOpenActivity that opens PurchaseActivity.
 */
package tech.zenvenor.screenpapers;

import android.content.Intent;
import android.view.MenuItem;

public final class PurchaseMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final CategoryOpenActivity categoryActivity;

    public PurchaseMenuItemClickListener(CategoryOpenActivity categoryActivity) {

        this.categoryActivity = categoryActivity;
    }


    @Override
   public boolean onMenuItemClick(MenuItem item) {
        categoryActivity.startActivity(new Intent(categoryActivity.getApplicationContext(), PurchaseActivity.class));
        // Returning true marks the click as handled, so no other handler for the item runs.
        return true;
    }
}
