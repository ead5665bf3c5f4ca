/*
 * Main screen of the app. onCreate starts billing, shows a splash and posts SplashHideTask to run
 * after 4.5 seconds, then sets up the toolbar, a bottom navigation over five fragments sharing
 * main_container, and the side drawer. Once billing reports ready, bannerAds decides whether the
 * banner ad loads. Drawer items open a purchase dialog, schedule an alarm for AutochangeReceiver,
 * send feedback, rate, share, restore purchases or open CustomAodAds; a completed purchase
 * relaunches the app.
 */
package tech.zenvenor.screenpapers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import billing.BillingHandler;
import billing.BillingListener;
import billing.PurchaseInfo;
import request.LoadRequest;
import request.LoadRequestBuilder;

import tech.zenvenor.screenpapers.fragments.CategoriesFragment;
import tech.zenvenor.screenpapers.fragments.FavoritesFragment;
import tech.zenvenor.screenpapers.fragments.RandomFragment;
import tech.zenvenor.screenpapers.fragments.WallpaperFragment;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BillingListener {


    TextView app_text;
    BottomNavigationView navigation;
    private DrawerLayout drawer;
    RelativeLayout headerbg;
    /**
     * Colour list built by navStatusColor and read by colorTheme right after.
     */
    ColorStateList myList;
    ImageView splash;
    Toolbar toolbar;
    /**
     * Static, so each onCreate replaces it; bannerAds, restore and onDestroy all read this shared
     * field.
     */
    public static BillingHandler bp;

    /**
     * The tags "1" to "5" given in onCreate follow these field numbers; fragment2 and fragment4
     * are both WallpaperFragment, told apart only by their direction argument.
     */
    Fragment fragment1 = new CategoriesFragment();
    Fragment fragment2 = new WallpaperFragment();
    Fragment fragment3 = new RandomFragment();
    /**
     * Taken when the activity object is built, before onCreate runs.
     */
    final FragmentManager fm = getSupportFragmentManager();
    Fragment fragment4 = new WallpaperFragment();
    Fragment fragment5 = new FavoritesFragment();
    /**
     * fragment2 is the one fragment added without hide(), so it is the first visible one.
     */
    Fragment active = fragment2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which search this layout.
        setContentView(R.layout.activity_main_26001);


        // bp.initialize() is called right after construction, before any view setup.
        bp = new BillingHandler(this, getString(R.string.LICENSE_KEY), this);
        bp.initialize();


        splash = findViewById(R.id.splash);
        splash.setVisibility(View.VISIBLE);
        app_text = findViewById(R.id.app_text);

        Glide.with(MainActivity.this)
                .load(R.raw.splash2)
                .into(splash);

        // The no-argument Handler posts to the looper of the calling thread, here the main thread;
        // 4500 ms is 4.5 seconds.
        new Handler().postDelayed(new SplashHideTask(this), 4500);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // setSupportActionBar just above is what gives getSupportActionBar() a value to return
        // here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // Direction 0 goes to fragment2 and 2 to fragment4; on a recreated activity these fresh
        // instances are dropped below, and the restored fragments keep their own saved arguments.
        Bundle newestArgs = new Bundle();
        newestArgs.putInt("direction", 0);
        fragment2.setArguments(newestArgs);

        Bundle popularArgs = new Bundle();
        popularArgs.putInt("direction", 2);
        fragment4.setArguments(popularArgs);

        navigation = findViewById(R.id.navigation);
        // Set before the listener on the next line, so this selection does not trigger
        // mOnNavigationItemSelectedListener.
        navigation.setSelectedItemId(R.id.navigation_home);
        {
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            if (savedInstanceState == null) {
                // One transaction per fragment; all but fragment2 are hidden at once, so only
                // fragment2 shows on first launch, and the tags let the else branch find them
                // again after recreation.
                fm.beginTransaction().add(R.id.main_container, fragment5, "5").hide(fragment5).commit();
                fm.beginTransaction().add(R.id.main_container, fragment4, "4").hide(fragment4).commit();
                fm.beginTransaction().add(R.id.main_container, fragment3, "3").hide(fragment3).commit();
                fm.beginTransaction().add(R.id.main_container, fragment1, "1").hide(fragment1).commit();
                fm.beginTransaction().add(R.id.main_container, fragment2, "2").commit();
            } else {
                // A recreated activity gets its fragments back from the saved state, with the one
                // the user last showed still visible: take those rather than add copies.
                fragment1 = fm.findFragmentByTag("1");
                fragment2 = fm.findFragmentByTag("2");
                fragment3 = fm.findFragmentByTag("3");
                fragment4 = fm.findFragmentByTag("4");
                fragment5 = fm.findFragmentByTag("5");
                for (Fragment restored : new Fragment[]{fragment1, fragment2, fragment3, fragment4, fragment5}) {
                    // If more than one restored fragment is visible, the last in this order wins.
                    if (!restored.isHidden()) active = restored;
                }
            }
        }
        drawer = findViewById(R.id.drawer_layout);

        // Links the drawer to the toolbar's navigation button; the two strings are the
        // accessibility descriptions for open and close.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // As a drawer listener the toggle icon follows the drawer while it slides.
        drawer.addDrawerListener(toggle);

        // sync the toggle indicator with the current state of the start drawer
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setNavigationItemSelectedListener(this);

/*  ProOption nav drawer     */
        final Menu nav_Menu = navigationView.getMenu();
        MenuItem removeAdsItem = nav_Menu.findItem(R.id.bye);
        MenuItem restoreItem = nav_Menu.findItem(R.id.restore);
        MenuItem autoChangeItem = nav_Menu.findItem(R.id.auto_wallhcange);
        // These three items start hidden, so the drawer does not offer them at launch.
        removeAdsItem.setVisible(false);
        restoreItem.setVisible(false);
        autoChangeItem.setVisible(false);

        /*Side Drawer background image*/
        headerbg = navigationView.getHeaderView(0).findViewById(R.id.drawer_bg_rl);


        // Runs last because colorTheme uses app_text and navigation, found above; with white, the
        // status and navigation bars and the checked bottom item turn white.
        colorTheme(ContextCompat.getColor(getApplicationContext(), R.color.white));


    }

    /**
     * Called only from onBillingInitialized. The banner shows and loads a request only while
     * bp.purchaseCache.includesProductId returns false for the remove-ads product id; otherwise
     * it is GONE.
     */
    private void bannerAds() {
        AdView mAdView = findViewById(R.id.adView);

        BillingHandler bp = MainActivity.bp;
        if (!bp.purchaseCache.includesProductId(getString(R.string.remove_ads_PRODUCT_ID))) {
            mAdView.setVisibility(View.VISIBLE);
            LoadRequest adRequest = new LoadRequest(new LoadRequestBuilder());
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    private void splashy() {
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new MainNavigationListener(this);


    @Override
   public void onDestroy() {
        // Release is skipped when isInitialized() reports false, and it runs before
        // super.onDestroy().
        if (bp != null && bp.isInitialized()) {
            Log.d("iabv3", "BillingClient can only be used once -- closing connection");
            bp.release();
        }
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {


        String PaymentResult = "All features unlocked";
        Toast.makeText(this, PaymentResult, Toast.LENGTH_SHORT).show();

        // Relaunches the app's own launch activity; CLEAR_TASK with CLEAR_TOP empties the current
        // task first, so a fresh MainActivity runs onCreate again and reaches bannerAds once
        // billing reports ready.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);

    }

    /**
     * Restoring history changes nothing on screen here.
     */
    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * Billing errors are dropped: no message and no bannerAds call.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {

        bannerAds();
    }

    /**
     * Cancelable, so back or a tap outside closes it without calling either button listener.
     */
    public void proDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Remove all ads");
        dialog.setCancelable(true);
        dialog.setPositiveButton("Ok", new MainRestoreDialogListener(this));
        dialog.setNegativeButton("Cancel", new MainNoOpDialogListener(this));
        dialog.create().show();
    }

    /**
     * Builds myList for colorTheme. The first state set that matches an item wins: unchecked items
     * match the first entry and get black, the checked one gets color; with color white the
     * selected item is white and the rest black.
     */
    private void navStatusColor(int color) {

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[]{
                Color.BLACK,
                color
        };
        myList = new ColorStateList(states, colors);


    }

    /**
     * Hands a plain-text message to any app that accepts ACTION_SEND.
     */
    private void shareApp() {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, "Checkout the amazing wallpaper app: https://play.google.com/store/apps/details?id=com.example.screenpapers");
        share.setType("text/plain");
        startActivity(share);
    }

    public void colorTheme(int color) {
        app_text.setTextColor(color);
        navStatusColor(color);
        navigation.setItemIconTintList(myList);
        navigation.setItemTextColor(myList);

        Window window = this.getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, hence the two flag calls first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returning false leaves the tapped drawer item unmarked as selected. drawer.closeDrawers()
     * runs for every item, including unknown ids.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.bye) {

            proDialog();
        } else if (id == R.id.auto_wallhcange) {

            Intent alarmIntent = new Intent(this, AutochangeReceiver.class);

            // FLAG_IMMUTABLE keeps the broadcast's intent fixed; Android 12 and later require a
            // mutability flag on every PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 33303033, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

            AlarmManager manager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
            Objects.requireNonNull(manager).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, pendingIntent);
            // Fires from now and then every 60000 ms, one minute; since Android 4.4 repeating
            // alarms are inexact, so the system may shift them.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000, pendingIntent);


        } else if (id == R.id.nav_feedback) {
            String[] TO = {"feedback@mail.example"};
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, TO);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Screen Papers");
            Intent emailChooser = Intent.createChooser(intent, "Mail to ..");
            // resolveActivity checks the mailto intent itself; with no mail app the tap does
            // nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailChooser);
            }

        } else if (id == R.id.rate_5) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + this.getPackageName()));
            startActivity(i);

        } else if (id == R.id.share) {
            shareApp();

        } else if (id == R.id.restore) {
            restore();
        } else if (id == R.id.ad_settings) {
            // Opens the CustomAodAds screen.
            Intent aod = new Intent(this, CustomAodAds.class);
            startActivity(aod);


        }

        drawer.closeDrawers();
        return false;
    }

    public void restore() {
        // Asks bp for owned purchases; MainPurchaseListener receives the result.
        bp.loadOwnedPurchases(new MainPurchaseListener(this));
    }
}
