// Stand-in for the Mobile Ads ad request builder: holds nothing.
package request;

public final class LoadRequestBuilder {

    public LoadRequestBuilder() {
    }
}
