/*
 * Retry action for a PurchaseActivity dialog. It calls bp.purchase again with the activity and the
 * same raw-id product string that PurchaseRestoreDialogListener uses.
 */
package tech.zenvenor.screenpapers;

import android.content.DialogInterface;

public final class PurchaseRestoreRetryListener implements DialogInterface.OnClickListener {
    final PurchaseActivity purchaseActivity;

    public PurchaseRestoreRetryListener(PurchaseActivity purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The local shadows the field; both refer to the same activity.
        PurchaseActivity purchaseActivity = this.purchaseActivity;
        purchaseActivity.bp.purchase(purchaseActivity, purchaseActivity.getString(2131886108));
    }
}
