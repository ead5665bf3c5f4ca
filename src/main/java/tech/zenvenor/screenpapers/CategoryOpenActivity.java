/*
 * Shows a two-column, paged grid of wallpapers from the Firestore "papers" collection, limited to
 * the category named in the intent extra "category". onCreate wires up the views, banner ads and
 * grid, and onStart and onStop start and stop the adapter's listening.
 * MainActivity.bp.purchaseCache decides two things: whether banner ads load, and whether the
 * purchase menu item gets a click listener or a verified icon. The status bar and navigation bar
 * share one color.
 */
package tech.zenvenor.screenpapers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.ContextCompat;

import request.LoadRequestBuilder;
import request.LoadRequest;

import firestore.CollectionRef;
import firestore.FieldName;
import firestore.FirestoreQuery;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

import androidx.paging.PagingConfig;

import java.util.Objects;

import models.PaperModel;

import tech.zenvenor.screenpapers.adapters.WallpaperAdapter;
import tech.zenvenor.screenpapers.parallax.ParallaxRecyclerView;

public class CategoryOpenActivity extends AppCompatActivity
{
    SwipeRefreshLayout swipeRefreshLayout;
    private String category;
    private FirebaseFirestore db=FirebaseFirestore.getInstance();
    private TextView header;
    private CollectionRef collectionReference;
    WallpaperAdapter adapter;
    private ProgressBar progressBar, load_bar;
    Toolbar toolbar;
    private FirestoreQuery query;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_Home);
        setContentView(R.layout.activity_category_open);

        header=findViewById(R.id.header);
        progressBar=findViewById(R.id.home_progress);
        toolbar=findViewById(R.id.category_list_toolbar);
        setSupportActionBar(toolbar);

        // setUpRecyclerView builds its query from collectionReference, so this must be assigned
        // before that call.
        collectionReference=db.collection("papers");
        load_bar=findViewById(R.id.load_bar);

        category=getIntent().getStringExtra("category");
        header.setText(category);
        header.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_to_white));
        bannerAds();
        // This must come after collectionReference, category, load_bar and progressBar are set,
        // because the query and adapter read all four.
        setUpRecyclerView();

        // requireNonNull fails fast if no action bar exists. setSupportActionBar above supplies
        // one from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        colorTheme(ContextCompat.getColor(getApplicationContext(), R.color.black_to_white));
        swipeRefreshLayout=findViewById(R.id.category_open_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
        // Makes sure the screen does not open with the refresh spinner showing.
        if(swipeRefreshLayout.isRefreshing())
        {
            swipeRefreshLayout.setRefreshing(false);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        MenuItem purchase_item=menu.findItem(R.id.purchase_btn);
        // The purchase item is clickable only while the product ID is absent from the purchase
        // cache. Once bought, it just shows the verified icon.
        if(!MainActivity.bp.purchaseCache.includesProductId(getString(R.string.productID)))
        {
            purchase_item.setOnMenuItemClickListener(new PurchaseMenuItemClickListener(this));
        }
        else
        {
            purchase_item.setIcon(R.drawable.baseline_verified_24);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void colorTheme(int color)
    {
        Window window=getWindow();
        // The status-bar color set below takes effect only when translucency is cleared and the
        // window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        window.setNavigationBarColor(color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the action bar's up button is handled here, as back navigation. Every other item
        // goes to the superclass.
        if(item.getItemId()!=android.R.id.home)
        {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    private void setUpRecyclerView()
    {
        // Keeps the documents whose named field equals category, then orders them. The result is
        // kept in query for the paging options.
        query=collectionReference.whereEqualTo(FieldName.of(""), category)
                .orderBy(FieldName.of(""), 2);
        // Pages are fetched 40 items at a time.
        PagingConfig pagingConfig=new PagingConfig(40);

        FirestorePagingOptions.Builder<PaperModel> optionsBuilder=new FirestorePagingOptions.Builder<>();
        // Ties the paging options to this activity's lifecycle.
        optionsBuilder.setLifecycleOwner(CategoryOpenActivity.this);
        optionsBuilder.setQuery(query, pagingConfig, PaperModel.class);
        FirestorePagingOptions<PaperModel> options=optionsBuilder.build();
        // The adapter gets both progress bars, so it can drive the loading indicators.
        adapter=new WallpaperAdapter(options, load_bar, progressBar);
        ParallaxRecyclerView paperRV=findViewById(R.id.category_open_paper_recycle_view);
        paperRV.setHasFixedSize(true);
        // Lays the wallpapers out in two columns.
        paperRV.setLayoutManager(new GridLayoutManager(this, 2));
        paperRV.setAdapter(adapter);

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // adapter is created in onCreate, which runs before onStart, so it is never null here.
        // stopListening in onStop undoes this call.
        adapter.startListening();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        adapter.stopListening();
    }

    private void bannerAds()
    {
        AdView adView=findViewById(R.id.bannerAds);
        // Uses the same purchase check as the menu. Non-buyers see loaded ads. For buyers, GONE
        // also frees the banner's layout space.
        if(!MainActivity.bp.purchaseCache.includesProductId(getString(R.string.productID)))
        {
            adView.setVisibility(View.VISIBLE);
            LoadRequestBuilder adRequestBuilder=new LoadRequestBuilder();
            // The request comes from a default builder with no extra settings.
            LoadRequest adRequest=new LoadRequest(adRequestBuilder);
            adView.loadAd(adRequest);
        }
        else
        {
            adView.setVisibility(View.GONE);
        }
    }
}
