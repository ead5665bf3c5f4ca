// Stand-in for the Mobile Ads ad request: carries nothing, no ad is fetched.
package request;

public final class LoadRequest {

    public LoadRequest(LoadRequestBuilder builder) {
    }
}
