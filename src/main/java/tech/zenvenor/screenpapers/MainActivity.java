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

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.Cu;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import tech.zenvenor.screenpapers.fragments.CategoriesFragment;
import tech.zenvenor.screenpapers.fragments.FavoritesFragment;
import tech.zenvenor.screenpapers.fragments.RandomFragment;
import tech.zenvenor.screenpapers.fragments.WallpaperFragment;

/**
 * Hosts five bottom-navigation fragments in one container and swaps them by hiding and showing,
 * not by replacing. It also receives the drawer menu callbacks and the billing callbacks.
 */
public class MainActivity extends f.r_2 implements P2.o_2, P0.g_2 {


    TextView app_text;
    BottomNavigationView navigation;
    private DrawerLayout drawer;
    RelativeLayout headerbg;
    ColorStateList myList;
    ImageView splash;
    Toolbar toolbar;
    /**
     * Static, so PurchaseActivity-independent code and later instances see the processor; every
     * onCreate replaces it with a new one bound to that instance.
     */
    public static P0.i_2 bp;

    /**
     * Two instances of WallpaperFragment (fragment2 and fragment4) are told apart only by the
     * "direction" argument, 0 or 2.
     */
    final Fragment fragment1 = new CategoriesFragment();
    final Fragment fragment2 = new WallpaperFragment();
    final Fragment fragment3 = new RandomFragment();
    final FragmentManager fm = getSupportFragmentManager();
    final Fragment fragment4 = new WallpaperFragment();
    final Fragment fragment5 = new FavoritesFragment();
    /**
     * Starts as fragment2 because it is the only fragment added without being hidden.
     */
    Fragment active = fragment2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_26001);


        // bp.z() is called right after construction, before any view setup.
        bp = new P0.i_2(this, getString(R.string.LICENSE_KEY), this);
        bp.z();


        splash = findViewById(R.id.splash);
        splash.setVisibility(View.VISIBLE);
        app_text = findViewById(R.id.app_text);

        // The splash image is made visible first and then loaded from R.raw.splash2.
        // SplashHideTask runs 4500 ms later.
        Glide.b(MainActivity.this)
                .c(MainActivity.this)
                .b(R.raw.splash2)
                .y(splash);

        new Handler().postDelayed(new SplashHideTask(this), 4500);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Arguments must be set before the transactions below add these fragments. Once a fragment
        // is added and its state is saved, setArguments throws.
        Bundle ar = new Bundle();
        ar.putInt("direction", 0);
        fragment2.setArguments(ar);

        Bundle bntm = new Bundle();
        bntm.putInt("direction", 2);
        fragment4.setArguments(bntm);

        navigation = findViewById(R.id.navigation);
        // This runs before the listener is attached on the next line, so selecting home here does
        // not fire mOnNavigationItemSelectedListener.
        navigation.setSelectedItemId(R.id.navigation_home);
        {
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            // Each fragment gets its own transaction, tagged "1".."5". All are hidden except
            // fragment2, which is added last and stays visible as the starting screen.
            fm.beginTransaction().add(R.id.main_container, fragment5, "5").hide(fragment5).commit();
            fm.beginTransaction().add(R.id.main_container, fragment4, "4").hide(fragment4).commit();
            fm.beginTransaction().add(R.id.main_container, fragment3, "3").hide(fragment3).commit();
            fm.beginTransaction().add(R.id.main_container, fragment1, "1").hide(fragment1).commit();
            fm.beginTransaction().add(R.id.main_container, fragment2, "2").commit();
        }
        drawer = findViewById(R.id.drawer_layout);

        f.h_2 toggle = new f.h_2(
                this, drawer, toolbar);

        drawer.a(toggle);

        // sync the toggle indicator with the current state of the start drawer
        DrawerLayout toggleDrawer = toggle.b;
        View startDrawer = toggleDrawer.f(Gravity.START);
        // The indicator is 1.0 when the start drawer is open and 0.0 otherwise. The content
        // description is picked the same way.
        toggle.d(startDrawer != null && DrawerLayout.o(startDrawer) ? 1.0F : 0.0F);
        View currentStartDrawer = toggleDrawer.f(Gravity.START);
        int contentDescription = currentStartDrawer != null && DrawerLayout.o(currentStartDrawer) ? toggle.e : toggle.d;
        f.d_2 toggleDelegate = toggle.a;
        // The warning is logged at most once, because toggle.f is set to true right after it.
        if (!toggle.f && !toggleDelegate.g()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggleDelegate.c(toggle.c, contentDescription);

        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setNavigationItemSelectedListener(this);

/*  ProOption nav drawer     */
        final Menu nav_Menu = navigationView.getMenu();
        MenuItem item = nav_Menu.findItem(R.id.bye);
        MenuItem item1 = nav_Menu.findItem(R.id.restore);
        MenuItem item2 = nav_Menu.findItem(R.id.auto_wallhcange);
        // These three drawer entries start hidden. Their branches in onNavigationItemSelected run
        // only if the entries are shown again.
        item.setVisible(false);
        item1.setVisible(false);
        item2.setVisible(false);

        /*Side Drawer background image*/
        headerbg = navigationView.getHeaderView(0).findViewById(R.id.drawer_bg_rl);


        // The colour comes from the application context, and white is applied to the title, the
        // nav tint and the system bars.
        colorTheme(C.c_2.a(getApplicationContext(), R.color.white));


    }

    /**
     * Called only from onBillingInitialized. The banner shows and loads a request only while
     * bp.B.x returns false for the remove-ads product id; otherwise it is GONE.
     */
    private void bannerAds() {
        AdView mAdView = findViewById(R.id.adView);

        P0.i_2 bp = MainActivity.bp;
        if (!bp.B.x(getString(R.string.remove_ads_PRODUCT_ID))) {
            mAdView.setVisibility(View.VISIBLE);
            D1.f_2 adRequest = new D1.f_2(new D1.e_2(5));
            mAdView.a(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    private void splashy() {
    }

    private C2.d_2 mOnNavigationItemSelectedListener
            = new MainNavigationListener(this);


    @Override
   public void onDestroy() {
        if (bp != null && bp.A()) {
            Log.d("iabv3", "BillingClient can only be used once -- closing connection");
            bp.z.b();
        }
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, P0.k_2 details) {


        String PaymentResult = "All features unlocked";
        Toast.makeText(this, PaymentResult, Toast.LENGTH_SHORT).show();

        // Restarts from the launcher intent with CLEAR_TASK, so the task's activities are finished
        // and a new MainActivity runs onCreate and the banner check again.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);

    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {

        bannerAds();
    }

    /**
     * The positive button goes to MainRestoreDialogListener and the negative button goes to
     * MainNoOpDialogListener.
     */
    public void proDialog() {
        Cu dialog = new Cu(this);
        ((f.j_2) dialog.z).f="Remove all ads";
        ((f.j_2) dialog.z).k = true;
        ((f.j_2) dialog.z).g="Ok";
        ((f.j_2) dialog.z).h=new MainRestoreDialogListener(this);
        ((f.j_2) dialog.z).i="Cancel";
        ((f.j_2) dialog.z).j=new MainNoOpDialogListener(this);
        dialog.k().show();
    }

    private void navStatusColor(int color) {

        // States are matched in order. Unchecked items get black and checked items get the given
        // colour; with white, a selected tab is white and others are black.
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

    private void shareApp() {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, "Checkout the amazing wallpaper app: https://play.google.com/store/apps/details?id=com.example.screenpapers");
        share.setType("text/plain");
        startActivity(share);
    }

    /**
     * navStatusColor must run before the two setItem calls, because it builds myList, which they
     * read.
     */
    public void colorTheme(int color) {
        app_text.setTextColor(color);
        navStatusColor(color);
        navigation.setItemIconTintList(myList);
        navigation.setItemTextColor(myList);

        Window window = this.getWindow();
        // The status bar colour takes effect only when translucent status is cleared and the
        // window draws the system bar backgrounds.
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
     * Returning false leaves the tapped drawer item unmarked as selected. drawer.d() runs for
     * every item, including unknown ids.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.bye) {

            proDialog();
        } else if (id == R.id.auto_wallhcange) {

            Intent alarmIntent = new Intent(this, AutochangeReceiver.class);

            // FLAG_IMMUTABLE is required on Android 12 and later. The same request code and intent
            // yield the same PendingIntent on later taps.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 33303033, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

            AlarmManager manager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
            // 60000 ms is one minute, used both as the first delay and as the repeat interval.
            Objects.requireNonNull(manager).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, pendingIntent);
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000, pendingIntent);


        } else if (id == R.id.nav_feedback) {
            String[] TO = {"feedback@mail.example"};
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, TO);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Screen Papers");
            Intent emailChooser = Intent.createChooser(intent, "Mail to ..");
            // Checks the mail intent, not the chooser; without a handler nothing starts, instead
            // of throwing ActivityNotFoundException.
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
            Intent aod = new Intent(this, CustomAodAds.class);
            startActivity(aod);


        }

        drawer.d();
        return false;
    }

    public void restore() {
        // The result arrives in MainPurchaseListener, not in the onPurchaseHistoryRestored
        // callback above.
        bp.B(new MainPurchaseListener(this));
    }
}
