// Stand-in for the in-app billing library's processor: the store owns nothing for this user and refuses every purchase.
package billing;

import android.app.Activity;
import android.content.Context;

/**
 * Every callback reaches its listener synchronously, on the calling thread, before the call
 * returns.
 */
public final class BillingHandler {
    /**
     * The error code reported when the store refuses a purchase.
     */
    private static final int PURCHASE_REFUSED = 3;

    public final PurchaseCache purchaseCache = new PurchaseCache();
    private final String licenseKey;
    private final BillingListener listener;
    private boolean initialized;

    /**
     * The licence key is kept as given; nothing here checks it.
     */
    public BillingHandler(Context context, String licenseKey, BillingListener listener) {
        this.licenseKey = licenseKey;
        this.listener = listener;
    }

    /**
     * Connects at once and reports onBillingInitialized.
     */
    public void initialize() {
        initialized = true;
        listener.onBillingInitialized();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void release() {
        initialized = false;
    }

    /**
     * The store refuses: onBillingError reports it and nothing becomes owned.
     */
    public void purchase(Activity activity, String productId) {
        listener.onBillingError(PURCHASE_REFUSED, new IllegalStateException("The store refused the purchase of " + productId));
    }

    /**
     * Reloads the cache from the store, which owns nothing, then reports onPurchasesSuccess; when
     * not connected, reports onPurchasesError and leaves the cache as it is.
     */
    public void loadOwnedPurchases(PurchasesCallback callback) {
        if (!initialized) {
            callback.onPurchasesError();
            return;
        }
        purchaseCache.clear();
        callback.onPurchasesSuccess();
    }
}
