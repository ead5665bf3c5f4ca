// Stand-in for FirebaseUI's FirestoreArray: the documents a query returns, read while listening.
package firebaseui;

import java.util.ArrayList;
import java.util.List;

import firestore.DocumentSnap;
import firestore.FirestoreQuery;

public class SnapshotList<T> {
    private final FirestoreQuery query;
    private final ModelParser<T> parser;
    private final List<DocumentSnap> snapshots = new ArrayList<>();
    private int reads;
    private boolean listening;

    public SnapshotList(FirestoreQuery query, ModelParser<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    /** Reads the query; when the documents arrive they replace the list and onChanged runs. */
    public void startListening(Runnable onChanged) {
        listening = true;
        int read = ++reads;
        // One read per start, so later changes stay unseen until the next start, while
        // FirebaseUI's array keeps a live snapshot listener.
        query.get().addOnCompleteListener(task -> {
            if (!listening || read != reads || !task.isSuccessful()) {
                return;
            }
            snapshots.clear();
            snapshots.addAll(task.getResult());
            onChanged.run();
        });
    }

    /** Drops the documents; a read still under way is ignored. */
    public void stopListening() {
        listening = false;
        snapshots.clear();
    }

    public int size() {
        return snapshots.size();
    }

    public T get(int index) {
        return parser.parse(snapshots.get(index));
    }

    public DocumentSnap getSnapshot(int index) {
        return snapshots.get(index);
    }
}
