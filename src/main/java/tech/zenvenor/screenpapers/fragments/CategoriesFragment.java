/*
 * Shows the Firestore "categories" collection as a one-column list of CategoryModel items. When
 * the view is built, setUpRecyclerView wraps the collection in a snapshot list, hands it to a
 * CategoriesAdpater and attaches that adapter to the parallax recycler view. onCreateView then
 * starts listening, and onDestroyView stops it. The options menu offers the purchase screen until
 * the purchase cache holds the product id; after that it only shows the ad-free icon.
 */
package tech.zenvenor.screenpapers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

import firebaseui.AdapterOptions;
import firebaseui.ModelParser;
import firebaseui.SnapshotList;
import firestore.CollectionRef;
import models.CategoryModel;
import tech.zenvenor.screenpapers.MainActivity;
import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.adapters.CategoriesAdpater;
import tech.zenvenor.screenpapers.parallax.ParallaxRecyclerView;
import androidx.lifecycle.viewmodel.CreationExtras;

public class CategoriesFragment extends Fragment {

    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private CollectionRef categoryRef = db.collection("categories");
    private CategoriesAdpater adapter;
    private View view;
    private GridLayoutManager gridLayoutManager;

    private void setUpRecyclerView() {
        ModelParser parser = new ModelParser(CategoryModel.class);
        SnapshotList snapshots = new SnapshotList(categoryRef, parser);
        AdapterOptions options = new AdapterOptions();
        options.snapshots = snapshots;
        // No lifecycle owner is set, so listening is started and stopped by hand in onCreateView
        // and onDestroyView.
        options.lifecycleOwner = null;

        adapter = new CategoriesAdpater(options);

        ParallaxRecyclerView recyclerView = view.findViewById(R.id.categories_recycler_view);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        recyclerView.setAdapter(adapter);
    }

    /**
     * An empty CreationExtras means ViewModel factories used through this fragment get none of the
     * default extras, such as the fragment's arguments.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Emptying the menu first keeps items left by the activity or an earlier fragment from
        // stacking with menu_papers.
        menu.clear();
        Objects.requireNonNull(getActivity()).getMenuInflater().inflate(R.menu.menu_papers, menu);
        MenuItem item = menu.findItem(R.id.purchase);
        // Without the product id in the purchase cache, a tap opens the purchase screen; with it,
        // the item gets the ad-free icon and no click listener.
        if (!MainActivity.bp.purchaseCache.includesProductId(getString(R.string.product_id))) {
            item.setOnMenuItemClickListener(new CategoriesPurchaseMenuListener(this));
        } else {
            item.setIcon(R.drawable.ic_ad_free);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        requireActivity().setTheme(R.style.LaunchTheme);

        view = inflater.inflate(R.layout.layout_fragment_categories, null);
        setHasOptionsMenu(true);
        setUpRecyclerView();
        // This must come after setUpRecyclerView, because the adapter is only created there and
        // would still be null before it.
        adapter.startListening();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.stopListening();
    }

}
