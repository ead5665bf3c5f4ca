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

import C.c_2;

import D1.e_2;
import D1.f_2;

import F3.b_2;
import F3.l_2;
import F3.x_2;

import H3.k_2;

import I0.h_2;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.FirebaseFirestore;

import app.holder.r_2;

import f0.f1_2;

import java.util.Objects;

import p1.d_2;

import tech.zenvenor.screenpapers.adapters.WallpaperAdapter;
import tech.zenvenor.screenpapers.parallax.ParallaxRecyclerView;

public class CategoryOpenActivity extends r_2
{
    SwipeRefreshLayout swipeRefreshLayout;
    private String category;
    private FirebaseFirestore db=FirebaseFirestore.b();
    private TextView header;
    private b_2 collectionReference;
    WallpaperAdapter adapter;
    private ProgressBar progressBar, load_bar;
    Toolbar toolbar;
    private x_2 query;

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

        collectionReference=db.a("papers");
        load_bar=findViewById(R.id.load_bar);

        category=getIntent().getStringExtra("category");
        header.setText(category);
        header.setTextColor(c_2.a(getApplicationContext(), R.color.black_to_white));
        bannerAds();
        setUpRecyclerView();

        Objects.requireNonNull(getSupportActionBar()).m(true);
        getSupportActionBar().n();
        colorTheme(c_2.a(getApplicationContext(), R.color.black_to_white));
        swipeRefreshLayout=findViewById(R.id.category_open_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
        if(swipeRefreshLayout.z)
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
        if(!MainActivity.bp.B.x(getString(R.string.productID)))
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
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        window.setNavigationBarColor(color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        onBackPressed();
        return true;
    }

    private void setUpRecyclerView()
    {
        query=collectionReference.h(l_2.a(""), k_2.EQUAL, category)
                .d(l_2.a(""), 2);
        f1_2 pagingConfig=new f1_2(40);

        h_2 optionsBuilder=new h_2(5);
        optionsBuilder.z=CategoryOpenActivity.this;
        optionsBuilder.n(query, pagingConfig);
        d_2 options=optionsBuilder.f();
        adapter=new WallpaperAdapter(options, load_bar, progressBar);
        ParallaxRecyclerView paperRV=findViewById(R.id.category_open_paper_recycle_view);
        paperRV.setHasFixedSize(true);
        paperRV.setLayoutManager(new GridLayoutManager(2));
        paperRV.setAdapter(adapter);

    }

    @Override
    public void onStart()
    {
        super.onStart();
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
        if(!MainActivity.bp.B.x(getString(R.string.productID)))
        {
            adView.setVisibility(View.VISIBLE);
            e_2 adRequestBuilder=new e_2(5);
            f_2 adRequest=new f_2(adRequestBuilder);
            adView.a(adRequest);
        }
        else
        {
            adView.setVisibility(View.GONE);
        }
    }
}
