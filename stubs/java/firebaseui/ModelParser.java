// Stand-in for FirebaseUI's ClassSnapshotParser: turns a document into the model class.
package firebaseui;

import firestore.DocumentSnap;

public class ModelParser<T> {
    private final Class<T> modelClass;

    public ModelParser(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public T parse(DocumentSnap snapshot) {
        return snapshot.toObject(modelClass);
    }
}
