// Stand-in for Firestore's DocumentReference: reads and updates one stored document.
package firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentRef {
    private final DocumentStore store;
    private final String collection;
    private final String id;

    DocumentRef(DocumentStore store, String collection, String id) {
        this.store = store;
        this.collection = collection;
        this.id = id;
    }

    /** Reads the document on the main thread; a missing document gives a snapshot without data. */
    public Task<DocumentSnap> get() {
        return Tasks.call(() -> store.document(collection, id));
    }

    /** Sets the field, or applies a FieldValues change to it, at once; fails when there is no such document. */
    public Task<Void> update(String field, Object value) {
        try {
            // Applied at once and returned already complete, while Firestore's task completes only
            // once the server acknowledges the write.
            store.update(collection, id, field, value);
            return Tasks.forResult(null);
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
    }
}
