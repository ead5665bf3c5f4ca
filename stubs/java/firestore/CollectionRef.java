// Stand-in for Firestore's CollectionReference: a query over all of a collection's documents.
package firestore;

public class CollectionRef extends FirestoreQuery {
    CollectionRef(DocumentStore store, String collection) {
        super(store, collection);
    }

    public DocumentRef document(String id) {
        return new DocumentRef(store, collection, id);
    }
}
