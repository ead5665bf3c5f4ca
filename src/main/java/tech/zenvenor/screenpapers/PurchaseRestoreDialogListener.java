/*
 * Dialog button listener on PurchaseActivity that starts the purchase flow again through the
 * activity's bp, using a product string read by raw resource id.
 */
package tech.zenvenor.screenpapers;

import android.content.DialogInterface;

public final class PurchaseRestoreDialogListener implements DialogInterface.OnClickListener {
    final PurchaseActivity purchaseActivity;

    public PurchaseRestoreDialogListener(PurchaseActivity purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The local shadows the field and names the same activity.
        PurchaseActivity purchaseActivity = this.purchaseActivity;
        purchaseActivity.bp.purchase(purchaseActivity, purchaseActivity.getString(2131886108));
    }
}
