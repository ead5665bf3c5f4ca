// Stand-in for FirebaseUI's FirestorePagingAdapter: a RecyclerView adapter that reads a query page by page.
package com.firebase.ui.firestore.paging;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import firebaseui.LifecycleFollower;
import firestore.DocumentSnap;
import firestore.FirestoreQuery;

/**
 * Reads pageSize documents at a time; the next page is read when an item within the config's
 * prefetchDistance of the last loaded one is bound. A page shorter than pageSize ends the list.
 */
public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestorePagingOptions<T> options;
    private final List<DocumentSnap> items = new ArrayList<>();
    private boolean listening;
    private boolean loading;
    private boolean complete;
    private int reads;

    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        this.options = options;
        if (options.lifecycleOwner != null) {
            LifecycleFollower.follow(options.lifecycleOwner, this::startListening, this::stopListening);
        }
    }

    /** Reads the first page if none is loaded; the loaded pages stay across stop and start. */
    public void startListening() {
        if (!listening) {
            listening = true;
            if (items.isEmpty()) {
                loadNextPage();
            }
        }
    }

    /** Stops reading pages; a page still under way is dropped. */
    public void stopListening() {
        listening = false;
        loading = false;
        reads++;
    }

    /** Drops the loaded pages and reads again from the start. */
    public void refresh() {
        reads++;
        loading = false;
        complete = false;
        items.clear();
        notifyDataSetChanged();
        if (listening) {
            loadNextPage();
        }
    }

    public DocumentSnap getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (position >= items.size() - 1 - options.config.prefetchDistance) {
            loadNextPage();
        }
        onBindViewHolder(holder, position, items.get(position).toObject(options.modelClass));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    private void loadNextPage() {
        if (!listening || loading || complete) {
            return;
        }
        loading = true;
        int read = ++reads;
        // Every page, the first one too, holds pageSize documents; in the Paging library the first
        // load uses the config's initialLoadSize, which is three pages by default.
        int pageSize = options.config.pageSize;
        FirestoreQuery page = items.isEmpty() ? options.query : options.query.startAfter(items.get(items.size() - 1));
        page.limit(pageSize).get().addOnCompleteListener(task -> {
            if (read != reads) {
                return;
            }
            loading = false;
            if (!task.isSuccessful()) {
                // A failed page read is dropped with no error reported, unlike FirebaseUI, whose
                // adapter reports it through the Paging library's load states and offers retry().
                return;
            }
            List<DocumentSnap> documents = task.getResult();
            complete = documents.size() < pageSize;
            int first = items.size();
            items.addAll(documents);
            notifyItemRangeInserted(first, documents.size());
        });
    }
}
