// Part of the FirebaseUI stand-in: starts and stops an adapter with its lifecycle owner.
package firebaseui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleFollower {
    private LifecycleFollower() {
    }

    /** Runs start on ON_START and stop on ON_STOP of the owner, until it is destroyed. */
    public static void follow(LifecycleOwner owner, Runnable start, Runnable stop) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    start.run();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    stop.run();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
