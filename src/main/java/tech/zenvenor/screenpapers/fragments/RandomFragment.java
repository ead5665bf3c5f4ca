/*
 * Shows a window of up to 30 Firestore "papers" that starts at a random serial number.
 * onCreateView calls get_sn, which reads the paper count document; TotalCountListener stores the
 * count, sets isGetTotalSN and calls setUpRecyclerView. setUpRecyclerView picks a random start,
 * builds a RandomAdapter over the query and starts it listening. The floating button runs get_sn
 * again, or builds a fresh window, through RandomRetryClickListener. The count fields are
 * package-visible so those listeners can write and read them.
 */
package tech.zenvenor.screenpapers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;
import java.util.Random;

import firebaseui.AdapterOptions;
import firebaseui.ModelParser;
import firebaseui.SnapshotList;
import firestore.CollectionRef;
import firestore.DocumentRef;
import firestore.FieldName;
import firestore.FirestoreQuery;
import models.PaperModel;
import tech.zenvenor.screenpapers.MainActivity;
import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.adapters.RandomAdapter;
import tech.zenvenor.screenpapers.parallax.ParallaxRecyclerView;
import androidx.lifecycle.viewmodel.CreationExtras;

public class RandomFragment extends Fragment {

    private View view;
    private ProgressBar progressBar;

    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private CollectionRef collectionReference = db.collection("papers");
    /**
     * Holds the start value of the current window; it is replaced on each call to
     * setUpRecyclerView.
     */
    int random_number;
    private RelativeLayout random_progress_rl;
    private FloatingActionButton random_fab;
    /**
     * This stays false until a count read succeeds, and a failed read sets it back to false.
     */
    boolean isGetTotalSN = false;
    long total_sn;
    int total_papers;
    RandomAdapter adapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * The read is asynchronous, so the list is built later, inside TotalCountListener, and only
     * when a document comes back.
     */
    void get_sn() {
        DocumentRef docRef = db.collection("paper_count").document("total");
        docRef.get().addOnCompleteListener(new TotalCountListener(this));
    }

    final void setUpRecyclerView() {

        // The upper bound leaves room for the 30-item limit; for example, with 100 papers the
        // start falls in 1..70. nextInt needs a positive bound, so total_papers must be at least
        // 31.
        random_number = getRandomNumber(1, total_papers - 30); //subtract limit

        // Orders papers by their "sn" field and takes at most 30 of them, starting at the random
        // value.
        FirestoreQuery query = collectionReference.orderBy(FieldName.of("sn"), 1).startAt(random_number).limit(30);
        ModelParser parser = new ModelParser(PaperModel.class);
        SnapshotList snapshots = new SnapshotList(query, parser);
        AdapterOptions options = new AdapterOptions();
        options.snapshots = snapshots;
        options.lifecycleOwner = this;

        adapter = new RandomAdapter(options);

        // The layout is the favorites layout, so this uses that layout's recycler view id.
        ParallaxRecyclerView recyclerView = view.findViewById(R.id.fav_recycler_view);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        recyclerView.setAdapter(adapter);

        adapter.startListening();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        Objects.requireNonNull(getActivity()).getMenuInflater().inflate(R.menu.menu_papers, menu);
        MenuItem item = menu.findItem(R.id.purchase);
        if (!MainActivity.bp.purchaseCache.includesProductId(getString(R.string.product_id))) {
            item.setOnMenuItemClickListener(new RandomPurchaseMenuListener(this));
        } else {
            item.setIcon(R.drawable.ic_ad_free);
        }
    }

    private int getRandomNumber(int min, int max) {
        Random random = new Random();
        // Both ends are included: with min 1 and max 70, nextInt(70) gives 0..69, and adding 1
        // gives 1..70.
        return random.nextInt((max - min) + 1) + min;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_fragment_favorites, null);

        setHasOptionsMenu(true);

        random_fab = view.findViewById(R.id.random_fab);
        random_progress_rl = view.findViewById(R.id.random_progress_rl);

        // The result arrives later, in TotalCountListener, which is also where setUpRecyclerView
        // runs.
        get_sn();
        random_fab.setVisibility(View.VISIBLE);

        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        random_fab.setOnClickListener(new RandomRetryClickListener(this));

        return view;
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}
