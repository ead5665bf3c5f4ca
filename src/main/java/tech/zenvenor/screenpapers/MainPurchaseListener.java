/*
 * Result callback for restoring purchases from MainActivity. On success it shows a toast and
 * restarts the activity with its own intent. On failure it shows the restore_failed message.
 */
package tech.zenvenor.screenpapers;

import android.content.Intent;
import android.widget.Toast;

public final class MainPurchaseListener implements billing.PurchasesCallback {
    final MainActivity mainActivity;

    public MainPurchaseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // billing.PurchasesCallback
    public void onPurchasesSuccess() {
        Toast.makeText(this.mainActivity, "Purchase restored", Toast.LENGTH_SHORT).show();
        // Restarting with the same intent keeps the extras the activity was started with.
        Intent intent = this.mainActivity.getIntent();
        // Transitions are zeroed on both sides of finish(), and FLAG_ACTIVITY_NO_ANIMATION
        // is added, so the restart shows no animation.
        this.mainActivity.overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.mainActivity.finish();
        this.mainActivity.overridePendingTransition(0, 0);
        this.mainActivity.startActivity(intent);
    }

    @Override // billing.PurchasesCallback
    public void onPurchasesError() {
        // On failure the activity is left as it is; only a toast is shown.
        Toast.makeText(mainActivity, mainActivity.getString(R.string.restore_failed), Toast.LENGTH_SHORT).show();
    }
}
