// Stand-in for the Mobile Ads full-screen ad callback: nothing calls into it.
package ads;

/**
 * The Mobile Ads callback has methods such as onAdDismissedFullScreenContent; this stub declares
 * none.
 */
public abstract class FullScreenContentCallback {
}
