/*
 * Test helpers that start the launcher activity through Robolectric and fire a refresh without a
 * gesture. Both lean on Waits for timing: launch lets the looper settle once its activity is set
 * up, so the first loads have landed. pullToRefresh counts whole-data notifications through an
 * observer it adds to the adapter it is given.
 */
package tech.zenvenor.screenpapers;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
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
        // The intent is resolved from the package manager, so the test starts whichever activity
        // and extras the manifest's launcher entry names, not a class it picks itself.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() carries the activity through create, start, resume and visible before the loads
        // are given time to finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Waits.settle();
        return main;
    }

    /**
     * Pulls the layout to refresh and tells how often the adapter then reported its whole data
     * changed. The spinner is set going and its listener called directly: the library calls it only
     * when a drawn frame ends the spinner's animation, which Robolectric does not run.
     */
    public static int pullToRefresh(SwipeRefreshLayout layout, RecyclerView.Adapter<?> adapter) throws Exception {
        // A one-element array lets the anonymous observer change a count that the enclosing method
        // still reads.
        int[] changed = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged() is counted, so item-range notifications such as inserts add
                // nothing to the result.
                changed[0]++;
            }
        });
        layout.setRefreshing(true);
        // The listener sits in a private library field; if that field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        // The count is read as soon as onRefresh returns, so it holds only changes the listener
        // made synchronously, not reloads that arrive later.
        return changed[0];
    }
}
