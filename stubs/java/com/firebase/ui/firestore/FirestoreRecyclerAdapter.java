// Stand-in for FirebaseUI's FirestoreRecyclerAdapter: a RecyclerView adapter over a query's documents.
package com.firebase.ui.firestore;

import androidx.recyclerview.widget.RecyclerView;

import firebaseui.AdapterOptions;
import firebaseui.LifecycleFollower;
import firebaseui.SnapshotList;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final SnapshotList<T> snapshots;
    private boolean listening;

    public FirestoreRecyclerAdapter(AdapterOptions<T> options) {
        this.snapshots = options.snapshots;
        if (options.lifecycleOwner != null) {
            LifecycleFollower.follow(options.lifecycleOwner, this::startListening, this::stopListening);
        }
    }

    public void startListening() {
        if (!listening) {
            listening = true;
            // Redraws the whole list each time the read finishes, unlike FirebaseUI, which tells
            // the adapter of each inserted, changed, moved or removed item.
            snapshots.startListening(this::notifyDataSetChanged);
        }
    }

    public void stopListening() {
        if (listening) {
            listening = false;
            snapshots.stopListening();
            notifyDataSetChanged();
        }
    }

    public SnapshotList<T> getSnapshots() {
        return snapshots;
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, snapshots.get(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
