/*
 * Screen for the remove-ads purchase. onCreate starts billing, then either shows the remove-ads
 * dialog or, when the product is already cached as owned, toasts and finishes. A completed
 * purchase toasts and relaunches the app in a cleared task; any billing error shows a short
 * failure toast.
 */
package tech.zenvenor.screenpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import billing.BillingHandler;
import billing.BillingListener;
import billing.PurchaseInfo;

public class PurchaseActivity extends Activity implements BillingListener {
    /**
     * Owned by this activity, separate from the static handler in MainActivity.
     */
    BillingHandler bp;
    private Button unlock_btn, restore_btn;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        bp = new BillingHandler(this, getString(R.string.LICENSE_KEY), this);
        bp.initialize();

        // The ownership check runs immediately after bp.initialize(), in onCreate. When
        // bp.purchaseCache.includesProductId returns true, a toast is shown and the activity finishes
        // without showing a dialog.
        if (!bp.purchaseCache.includesProductId(getString(R.string.remove_ads_PRODUCT_ID))) {
            proDialog();
        }
        else {
            Toast.makeText(this, "Ads already Removed", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Not cancelable; its buttons go to PurchaseRestoreRetryListener and
     * PurchaseCancelDialogListener.
     */
    private void primeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("upgradetoprime");
        dialog.setMessage("prime_text");
        dialog.setCancelable(false);
        dialog.setPositiveButton("purchaseprime", new PurchaseRestoreRetryListener(this));
        dialog.setNegativeButton("cancel", new PurchaseCancelDialogListener(this));
        dialog.create().show();
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        String PaymentResult = "All ads removed";
        Toast.makeText(this, PaymentResult, Toast.LENGTH_SHORT).show();

        // Launch intent for this app's package; CLEAR_TASK with CLEAR_TOP drops the current task,
        // so the app starts anew from its launch activity.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

        // The same toast appears for every errorCode; error is not read.
        Toast.makeText(this, "purchase not successful", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Not cancelable, so back cannot close it: the user must press Ok, handled by
     * PurchaseRestoreDialogListener, or Cancel, handled by PurchaseFinishDialogListener.
     */
    public void proDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Remove all ads");
        dialog.setTitle("Remove Ads");
        dialog.setCancelable(false);
        dialog.setPositiveButton("Ok", new PurchaseRestoreDialogListener(this));
        dialog.setNegativeButton("Cancel", new PurchaseFinishDialogListener(this));
        dialog.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
