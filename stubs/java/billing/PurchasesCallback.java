// Stand-in for the in-app billing library's callback of a reload of owned purchases.
package billing;

public interface PurchasesCallback {
    void onPurchasesSuccess();

    void onPurchasesError();
}
