package tech.zenvenor.screenpapers.fragments;

import D1.r_2;

import F3.l_2;
import F3.x_2;

import H3.k_2;

import I0.h_2;

import J1.H0_2;
import J1.I0_2;
import J1.J0_2;
import J1.W0_2;
import J1.q_2;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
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
import com.google.android.gms.internal.ads.G8;
import com.google.android.gms.internal.ads.Me;
import com.google.android.gms.internal.ads.Se;
import com.google.android.gms.internal.ads.g8;
import com.google.android.gms.internal.ads.xb;
import com.google.firebase.firestore.FirebaseFirestore;

import f0.f1_2;

import p1.d_2;

import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.adapters.WallpaperAdapter;

/**
 * Hosts the wallpaper grid for one sort direction plus a search box that swaps the grid's query
 * and adapter.
 */
public class WallpaperFragment extends Fragment {

    private F3.b_2 collectionReference;
    private int order;
    FirebaseFirestore db = FirebaseFirestore.b();
    private View view;
    WallpaperAdapter adapter;
    private ProgressBar load_bar, imageLoadBar;
    private x_2 query;
    m1.a_2 adapterWrapper;
    SwipeRefreshLayout swipeRefreshLayout;

    private AdView mAdView;
    private boolean isAdsLoaded = false;

    public WallpaperFragment() {
    }

    @Override
    @NonNull
    public d0.c_2 getDefaultViewModelCreationExtras() {
        return d0.a_2.b;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = layoutInflater.inflate(R.layout.fragment_wallpaper, null);

        load_bar = view.findViewById(R.id.load_bar);
        imageLoadBar = view.findViewById(R.id.image_progress_bar);
        // A missing "direction" argument falls back to 0. requireArguments() throws if no
        // arguments bundle was set.
        order = requireArguments().getInt("direction", 0);
        collectionReference = db.a("papers");
        setHasOptionsMenu(true);

        // Initialize the Mobile Ads SDK, or register the listener if it is already initializing
        Context context = getContext();
        AdsInitializationListener initializationListener = new AdsInitializationListener(this);
        J0_2 adsManager = J0_2.c();
        boolean startInitialization = false;
        // The check and the flag change happen under one lock. Only one caller sets c and starts
        // initialization; later callers queue their listener, or are called back at once once d is
        // set.
        synchronized (adsManager.a) {
            if (adsManager.c) {
                adsManager.b.add(initializationListener);
            } else if (!adsManager.d) {
                adsManager.c = true;
                adsManager.b.add(initializationListener);
                startInitialization = true;
            } else {
                initializationListener.onInitializationComplete(adsManager.b());
            }
        }
        if (startInitialization) {
            // Only the caller that claimed initialization needs a context.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (adsManager.e) {
                try {
                    adsManager.a(context);
                    adsManager.f.G3(new I0_2(adsManager));
                    adsManager.f.i1(new xb());
                    r_2 requestConfiguration = adsManager.g;
                    if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                        try {
                            adsManager.f.M2(new W0_2(requestConfiguration));
                        } catch (RemoteException e) {
                            Se.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    Se.h("MobileAdsSettingManager initialization failed", e);
                }
                g8.a(context);
                // Both flags must be on for a background executor to be used. Otherwise
                // initialization runs on the calling thread, here the main thread during
                // onCreateView.
                if ((Boolean) G8.a.k() && (Boolean) q_2.d.c.a(g8.J9)) {
                    Se.b("Initializing on bg thread");
                    Me.a.execute(new H0_2(adsManager, context, 0));
                } else if ((Boolean) G8.b.k() && (Boolean) q_2.d.c.a(g8.J9)) {
                    Me.b.execute(new H0_2(adsManager, context, 1));
                } else {
                    Se.b("Initializing on calling thread");
                    adsManager.e(context);
                }
            }
        }

        // Must follow the arguments read above, since the query depends on order.
        setUpRecyclerView();

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        if (swipeRefreshLayout.z) {
            swipeRefreshLayout.setRefreshing(false);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Cleared first so the search item is not added twice when the menu is rebuilt.
        menu.clear();
        requireActivity().getMenuInflater().inflate(R.menu.search_view, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search");

        // Lifts the default width cap so the expanded search box can use the whole toolbar.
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
        // The adapter only listens for data while the fragment is started. It is built in
        // onCreateView, which runs before onStart, so it is non-null here.
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with startListening in onStart.
        adapter.stopListening();
    }

    final void setUpRecyclerView() {

        // Both directions sort on a different field, and both pass the same second argument, 2.
        if (order == 0)
            query = collectionReference.d(l_2.a("sn"), 2);
        else if (order == 2)
            query = collectionReference.d(l_2.a("pc"), 2);


        f1_2 config = new f1_2(40);

        h_2 setupBuilder = new h_2(5);
        setupBuilder.z = this;
        setupBuilder.n(query, config);

        d_2 options = setupBuilder.f();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(2));


        adapter = new WallpaperAdapter(options, load_bar, imageLoadBar);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the grid's query and adapter with a search on the "tag" array.
     */
    final void searchData(String searchText) {
        // Text is lowercased before matching, so a document matches only if its "tag" array holds
        // the lowercased form exactly.
        query = db.a("papers").h(l_2.a("tag"), k_2.ARRAY_CONTAINS, searchText.toLowerCase());

        f1_2 config = new f1_2(30);

        h_2 setupBuilder = new h_2(5);
        setupBuilder.z = this;

        setupBuilder.n(query, config);
        d_2 options = setupBuilder.f();

        adapter = new WallpaperAdapter(options, load_bar, imageLoadBar);

        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(2));
        mRecyclerView.setAdapter(adapter);

    }

}
