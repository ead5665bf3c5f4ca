// Stand-in for the in-app billing library's listener of store events.
package billing;

public interface BillingListener {
    void onProductPurchased(String productId, PurchaseInfo details);

    void onPurchaseHistoryRestored();

    void onBillingError(int errorCode, Throwable error);

    void onBillingInitialized();
}
