/*
 * Dialog button listener that cancels the dialog it belongs to. It does nothing to the
 * PurchaseActivity it holds.
 */
package tech.zenvenor.screenpapers;

import android.content.DialogInterface;

public final class PurchaseCancelDialogListener implements DialogInterface.OnClickListener {
    final PurchaseActivity purchaseActivity;

    public PurchaseCancelDialogListener(PurchaseActivity purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel() also runs the dialog's cancel listener if one is set, which dismiss() does not.
        dialogInterface.cancel();
    }
}
