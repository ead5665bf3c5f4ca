// Stand-in for the Mobile Ads response info: nothing reads it.
package ads;

/**
 * The Mobile Ads response info has getters such as getResponseId; this stub has none.
 */
public final class ResponseInfo {
}
