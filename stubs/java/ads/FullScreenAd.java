// Stand-in for the Mobile Ads full-screen ad base class: the abstract members its subclass overrides.
package ads;

import android.app.Activity;

public abstract class FullScreenAd {

    public abstract void show(Activity activity);

    public abstract void setImmersiveMode(boolean immersiveModeEnabled);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract ResponseInfo getResponseInfo();
}
