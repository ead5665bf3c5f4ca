// Stand-in for the in-app billing library's cache of owned products: empty, the store owns nothing for this user.
package billing;

import java.util.HashSet;
import java.util.Set;

public final class PurchaseCache {
    private final Set<String> productIds = new HashSet<>();

    public boolean includesProductId(String productId) {
        return productIds.contains(productId);
    }

    /**
     * For tests only: marks one product owned in this cache. Nothing in the app's code calls it.
     */
    public void addProductIdForTest(String productId) {
        productIds.add(productId);
    }

    /**
     * Empties the cache, as a reload from a store that owns nothing for this user leaves it.
     */
    void clear() {
        productIds.clear();
    }
}
