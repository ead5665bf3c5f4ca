// Stand-in for the Mobile Ads start status: holds nothing, its listener does not read it.
package ads;

/**
 * The Mobile Ads initialization status offers getAdapterStatusMap(); this one has no members.
 */
public final class AdsInitStatus {

    public AdsInitStatus() {
    }
}
