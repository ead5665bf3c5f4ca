// Stand-in for the in-app billing library's details of a purchase: the store makes none here.
package billing;

public final class PurchaseInfo {
}
