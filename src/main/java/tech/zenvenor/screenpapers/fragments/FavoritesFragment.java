/*
 * Shows the favorites kept by FavViewModel in a two-column grid. The LiveData list goes through
 * FavoritesObserver, which submits it to the adapter and shows the broken-heart image when the
 * list is empty. Swiping a card left or right deletes that favorite through the view model, and
 * the change comes back through the same observer. broken_heart and favViewModel are
 * package-visible so these helper classes can reach them.
 */
package tech.zenvenor.screenpapers.fragments;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import androidx.lifecycle.ViewModelProvider;
import tech.zenvenor.screenpapers.MainActivity;
import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.adapters.FavoritesAdapter;
import tech.zenvenor.screenpapers.android_room.FavViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

public class FavoritesFragment extends Fragment {

    private View view;
    ImageView broken_heart;
    private ProgressBar progressBar;
    /**
     * Created in onCreateView. Scoped to this fragment, so it outlives a recreated view while the
     * fragment itself lives.
     */
    FavViewModel favViewModel;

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
            item.setOnMenuItemClickListener(new FavoritesPurchaseMenuListener(this));
        } else {
            item.setIcon(R.drawable.ic_ad_free);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_favorites, null);
        progressBar = view.findViewById(R.id.progress_bar);
        // This screen loads from a local store and never shows the progress bar, so it is hidden
        // at once.
        progressBar.setVisibility(View.GONE);

        // This must be assigned before observing starts, because FavoritesObserver sets its
        // visibility on the first emission.
        broken_heart = view.findViewById(R.id.broken_heart);

        RecyclerView recyclerView = view.findViewById(R.id.fav_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);

        setHasOptionsMenu(true);

        FavoritesAdapter adapter = new FavoritesAdapter();
        recyclerView.setAdapter(adapter);

        favViewModel = new ViewModelProvider(this).get(FavViewModel.class);
        // The view is the lifecycle owner here, so each observer goes with the view it fills and a
        // new view does not add to the old ones.
        favViewModel.getAllFavs().observe(getViewLifecycleOwner(), new FavoritesObserver(this, adapter));

        // Drag directions are 0 so cards cannot be moved; only left and right swipes are handled,
        // and each swipe deletes a favorite.
        new ItemTouchHelper(
                new SwipeToDeleteCallback(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, adapter)
        ).attachToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new FavoritesItemClickListener(this));

        return view;
    }

}
