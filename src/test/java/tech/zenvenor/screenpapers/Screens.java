package tech.zenvenor.screenpapers;

import android.content.Context;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's screens as its users do, and reaches what a gesture cannot under Robolectric. */
public final class Screens {
    private Screens() {
    }

    /** The launcher activity, started from the app's launch intent, with its first loads done. */
    public static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Waits.settle();
        return main;
    }

    /**
     * The listener a pull on the layout calls once its spinner has settled: the library calls it
     * only when a drawn frame ends the spinner's animation, which Robolectric does not run.
     */
    public static SwipeRefreshLayout.OnRefreshListener refreshListenerOf(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
    }
}
