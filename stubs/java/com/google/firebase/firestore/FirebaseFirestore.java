// Stand-in for Firebase Firestore's entry point: one document store per process, read from a JSON data file.
package com.google.firebase.firestore;

import firestore.CollectionRef;
import firestore.DocumentStore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final DocumentStore store;

    private FirebaseFirestore(DocumentStore store) {
        this.store = store;
    }

    /** The process's store, read from stubs/store.json, or from the file the firestore.data property names. */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            // Holds data from a local JSON file; updates stay in memory and never reach the file.
            instance = new FirebaseFirestore(new DocumentStore(System.getProperty("firestore.data", "stubs/store.json")));
        }
        return instance;
    }

    public CollectionRef collection(String name) {
        return store.collection(name);
    }
}
