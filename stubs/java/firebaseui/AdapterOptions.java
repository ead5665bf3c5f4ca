// Stand-in for FirebaseUI's FirestoreRecyclerOptions: what a FirestoreRecyclerAdapter shows and whose lifecycle it follows.
package firebaseui;

import androidx.lifecycle.LifecycleOwner;

public class AdapterOptions<T> {
    public SnapshotList<T> snapshots;
    /** When set, the adapter starts listening on ON_START and stops on ON_STOP. */
    public LifecycleOwner lifecycleOwner;
}
