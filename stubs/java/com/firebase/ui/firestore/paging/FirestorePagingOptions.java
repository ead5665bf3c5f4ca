// Stand-in for FirebaseUI's FirestorePagingOptions: the query, page size, model class and lifecycle of a FirestorePagingAdapter.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingConfig;

import firestore.FirestoreQuery;

public final class FirestorePagingOptions<T> {
    final FirestoreQuery query;
    final PagingConfig config;
    final Class<T> modelClass;
    final LifecycleOwner lifecycleOwner;

    private FirestorePagingOptions(FirestoreQuery query, PagingConfig config, Class<T> modelClass, LifecycleOwner lifecycleOwner) {
        this.query = query;
        this.config = config;
        this.modelClass = modelClass;
        this.lifecycleOwner = lifecycleOwner;
    }

    public static final class Builder<T> {
        private FirestoreQuery query;
        private PagingConfig config;
        private Class<T> modelClass;
        private LifecycleOwner lifecycleOwner;

        /** The adapter will start listening on the owner's ON_START and stop on its ON_STOP. */
        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.lifecycleOwner = owner;
            return this;
        }

        public Builder<T> setQuery(FirestoreQuery query, PagingConfig config, Class<T> modelClass) {
            this.query = query;
            this.config = config;
            this.modelClass = modelClass;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            // Builds even when setQuery was never called, leaving query null, unlike FirebaseUI,
            // whose build throws IllegalStateException when no query is set.
            return new FirestorePagingOptions<>(query, config, modelClass, lifecycleOwner);
        }
    }
}
