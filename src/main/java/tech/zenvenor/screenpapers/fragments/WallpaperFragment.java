/*
 * Shows the papers collection as a two-column paged grid, either sorted by a field picked from the
 * direction argument or, after a search, filtered by tag. onCreateView reads the arguments and
 * builds the first adapter. It hands this fragment to helper listeners for ad start-up,
 * pull-to-refresh and search. searchData then replaces the adapter and query on the same
 * RecyclerView, and onStart and onStop act on whichever adapter the field holds at that moment.
 */
package tech.zenvenor.screenpapers.fragments;

import com.google.android.gms.ads.MobileAds;

import firestore.CollectionRef;
import firestore.FirestoreQuery;

import firestore.FieldName;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;

import models.PaperModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.paging.PagingConfig;


import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.adapters.WallpaperAdapter;

public class WallpaperFragment extends Fragment {

    private CollectionRef collectionReference;
    /**
     * Direction argument read in onCreateView; setUpRecyclerView chooses a sort field only for 0
     * and 2.
     */
    private int order;
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    private View view;
    WallpaperAdapter adapter;
    private ProgressBar load_bar, imageLoadBar;
    private FirestoreQuery query;
    SwipeRefreshLayout swipeRefreshLayout;

    private AdView mAdView;
    private boolean isAdsLoaded = false;

    public WallpaperFragment() {
    }

    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // No default extras are supplied, so view models made by the default factory get no
        // arguments or application from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = layoutInflater.inflate(R.layout.fragment_wallpaper, null);

        load_bar = view.findViewById(R.id.load_bar);
        imageLoadBar = view.findViewById(R.id.image_progress_bar);
        // Must run before setUpRecyclerView, which reads order; requireArguments throws if the
        // fragment has no arguments, and a missing direction key falls back to 0.
        order = requireArguments().getInt("direction", 0);
        collectionReference = db.collection("papers");
        // Without this the framework never calls onCreateOptionsMenu, so no search box appears.
        setHasOptionsMenu(true);

        // Initialize the Mobile Ads SDK, or register the listener if it is already initializing
        Context context = getContext();
        AdsInitializationListener initializationListener = new AdsInitializationListener(this);
        MobileAds.initialize(context, initializationListener);

        setUpRecyclerView();

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Removes items already in the menu so only the search action inflated next is shown.
        menu.clear();
        requireActivity().getMenuInflater().inflate(R.menu.search_view, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search");

        // Lets the expanded search box use the full toolbar width instead of the default cap.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeButton.setOnClickListener(new SearchClearClickListener(this, searchView));

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
    }

    final void setUpRecyclerView() {

        // Direction 0 sorts by sn and direction 2 by pc, both with the same second argument to
        // orderBy.
        if (order == 0)
            query = collectionReference.orderBy(FieldName.of("sn"), 2);
        else if (order == 2)
            query = collectionReference.orderBy(FieldName.of("pc"), 2);


        PagingConfig config = new PagingConfig(40);

        FirestorePagingOptions.Builder<PaperModel> setupBuilder = new FirestorePagingOptions.Builder<>();
        // Binding to this fragment's lifecycle lets FirebaseUI start and stop the adapter along
        // with it.
        setupBuilder.setLifecycleOwner(this);
        setupBuilder.setQuery(query, config, PaperModel.class);

        FirestorePagingOptions<PaperModel> options = setupBuilder.build();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));


        adapter = new WallpaperAdapter(options, load_bar, imageLoadBar);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    final void searchData(String searchText) {
        // Matches documents whose tag array holds the lowercased text exactly, so Ocean searches
        // for ocean, and oce matches only if that exact string is a tag; a null text throws here.
        query = db.collection("papers").whereArrayContains(FieldName.of("tag"), searchText.toLowerCase());

        // Search results load in pages of 30, smaller than the 40 used for the sorted list.
        PagingConfig config = new PagingConfig(30);

        FirestorePagingOptions.Builder<PaperModel> setupBuilder = new FirestorePagingOptions.Builder<>();
        setupBuilder.setLifecycleOwner(this);

        setupBuilder.setQuery(query, config, PaperModel.class);
        FirestorePagingOptions<PaperModel> options = setupBuilder.build();

        // Replaces the adapter field, so later onStart and onStop calls act on this search
        // adapter.
        adapter = new WallpaperAdapter(options, load_bar, imageLoadBar);

        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Attaching the new adapter makes the grid show the search results in place of the sorted
        // list.
        mRecyclerView.setAdapter(adapter);

    }

}
