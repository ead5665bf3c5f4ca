// Stand-in for the Mobile Ads paid-event listener: nothing calls into it.
package ads;

/**
 * The Mobile Ads listener declares onPaidEvent; this stub declares no method.
 */
public interface OnPaidEventListener {
}
