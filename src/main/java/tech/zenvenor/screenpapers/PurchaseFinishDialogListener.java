/*
 * Dialog button listener that closes the whole PurchaseActivity when pressed. It calls finish() on
 * the held activity and does nothing to the dialog itself.
 */
package tech.zenvenor.screenpapers;

import android.content.DialogInterface;

public final class PurchaseFinishDialogListener implements DialogInterface.OnClickListener {
    final PurchaseActivity purchaseActivity;

    public PurchaseFinishDialogListener(PurchaseActivity purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.purchaseActivity.finish();
    }
}
