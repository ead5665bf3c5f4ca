package tech.zenvenor.screenpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.internal.ads.Cu;

/**
 * Opened to sell ad removal. It either shows the offer dialog or finishes at once if the product
 * is already owned.
 */
public class PurchaseActivity extends Activity implements P0.g_2 {
    P0.i_2 billingProcessor;
    private Button unlock_btn, restore_btn;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        billingProcessor = new P0.i_2(this, getString(R.string.LICENSE_KEY), this);
        billingProcessor.z();

        // The ownership check runs immediately after billingProcessor.z(), in onCreate. When
        // bp.B.x returns true, a toast is shown and the activity finishes without showing a
        // dialog.
        if (!billingProcessor.B.x(getString(R.string.remove_ads_PRODUCT_ID))) {
            proDialog();
        }
        else {
            Toast.makeText(this, "Ads already Removed", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    private void primeDialog() {
        Cu dialog = new Cu(this);
        ((f.j_2) dialog.z).d="upgradetoprime";
        ((f.j_2) dialog.z).f="prime_text";
        ((f.j_2) dialog.z).k = false;
        ((f.j_2) dialog.z).g="purchaseprime";
        ((f.j_2) dialog.z).h=new PurchaseRestoreRetryListener(this);
        ((f.j_2) dialog.z).i="cancel";
        ((f.j_2) dialog.z).j=new PurchaseCancelDialogListener(this);
        dialog.k().show();
    }

    @Override
    public void onProductPurchased(String productId, P0.k_2 details) {
        String PaymentResult = "All ads removed";
        Toast.makeText(this, PaymentResult, Toast.LENGTH_SHORT).show();

        // Relaunches the app's launcher activity in a cleared task, so this activity and
        // MainActivity start over.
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

        // Every billing error, whatever errorCode it carries, shows the same toast. The activity
        // stays open.
        Toast.makeText(this, "purchase not successful", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onBillingInitialized() {

    }

    public void proDialog() {
        Cu dialog = new Cu(this);
        ((f.j_2) dialog.z).f="Remove all ads";
        ((f.j_2) dialog.z).d="Remove Ads";
        ((f.j_2) dialog.z).k = false;
        ((f.j_2) dialog.z).g="Ok";
        ((f.j_2) dialog.z).h=new PurchaseRestoreDialogListener(this);
        ((f.j_2) dialog.z).i="Cancel";
        ((f.j_2) dialog.z).j=new PurchaseFinishDialogListener(this);
        dialog.k().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
