/*
 * Completion handler for the paper count read that RandomFragment starts. On success it stores the
 * count, sets the loaded flag and builds the random list. On failure it shows a toast and clears
 * the flag.
 */
package tech.zenvenor.screenpapers.fragments;

import android.widget.Toast;

import androidx.annotation.NonNull;

import firestore.DocumentSnap;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TotalCountListener implements OnCompleteListener {
    final RandomFragment fragment;

    @Override
    public void onComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            DocumentSnap document = (DocumentSnap) task.getResult();
            // If the read succeeds but no document comes back, nothing changes and the list is not
            // built.
            if (document != null) {
                this.fragment.total_sn = document.getLong("total_sn");
                // Math.toIntExact throws ArithmeticException when the count does not fit in an
                // int.
                this.fragment.total_papers = Math.toIntExact(this.fragment.total_sn);
                this.fragment.isGetTotalSN = true;
                // This runs only after the count fields are set, because the random start depends
                // on total_papers.
                this.fragment.setUpRecyclerView();
            }
            return;
        }
        Toast.makeText(this.fragment.getContext(), "Not loaded", Toast.LENGTH_SHORT).show();
        // Clearing the flag makes the next button tap read the count again instead of reusing an
        // old adapter.
        this.fragment.isGetTotalSN = false;
    }

    public TotalCountListener(RandomFragment fragment) {
        this.fragment = fragment;
    }
}
