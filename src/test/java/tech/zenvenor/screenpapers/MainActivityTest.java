/*
 * Exercises MainActivity from Screens.launch: the splash and first tab, and bottom navigation with
 * fragment swaps and header and status-bar colours. It also covers state after recreate, drawer
 * items and their intents, remove-ads billing through dialogs and PurchaseActivity, purchase
 * restore, and the auto-change alarm. The helpers select drawer items, switch tabs and rebuild the
 * options menu, or step the drawer animation; the first two then call Waits.settle so assertions
 * see the finished state. Billing is reached through the static MainActivity.bp, which tests
 * replace, release or seed, so its state is shared with the code under test.
 */
package tech.zenvenor.screenpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingHandler;
import billing.BillingListener;
import billing.PurchaseInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Selects a drawer item as the NavigationView does; hidden items through the listener. */
    private static boolean drawer(MainActivity a, int id) {
        Menu menu = ((NavigationView) a.findViewById(R.id.nav)).getMenu();
        MenuItem item = menu.findItem(id);
        // The return value tells whether the activity handled the item.
        boolean handled = item.isVisible() ? menu.performIdentifierAction(id, 0) : a.onNavigationItemSelected(item);
        Waits.settle();
        return handled;
    }

    private static MenuItem purchaseItem(MainActivity a, int tab) {
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(tab);
        // invalidateOptionsMenu rebuilds the toolbar menu so the purchase item matches the new
        // tab.
        a.invalidateOptionsMenu();
        Waits.settle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.purchase);
    }

    /** Runs the drawer's slide to its end (each frame moves it) and tells if it is open. */
    private static boolean open(DrawerLayout layout) {
        // Four 200 ms steps, 800 ms in all, cover the close animation that a selection starts.
        for (int i = 0; i < 4; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            layout.computeScroll();
        }
        return layout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * The tabs whose toolbar offers the purchase item.
     */
    private static final int[] PURCHASE_TABS = {R.id.action_wallpaper, R.id.action_popular, R.id.action_favorites};

    @Test
    public void startShowsNewestPapersBannerAndHidesSplash() {
        MainActivity a = Screens.launch();
        // Right after launch the splash still covers the screen; it must be gone 4.5 s later.
        assertEquals(View.VISIBLE, a.splash.getVisibility());
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        assertNull(toolbar.getTitle());
        assertEquals(View.VISIBLE, a.navigation.getVisibility());
        // fragment2 is the first tab shown; the other four are added but hidden.
        assertTrue(a.fragment2.isVisible());
        for (Fragment f : new Fragment[]{a.fragment1, a.fragment3, a.fragment4, a.fragment5}) {
            assertTrue(f.isHidden());
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
        assertTrue(MainActivity.bp.isInitialized());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(View.GONE, a.splash.getVisibility());
    }

    @Test
    public void bottomItemsSwapFragmentsRecolourAndOnlyFavouritesToasts() {
        MainActivity a = Screens.launch();
        // Each row holds a bottom item, the index of the fragment that must be visible, and the
        // colour expected on the header and status bar. The ids and fragment numbers do not line
        // up by name; for example, action_info shows fragment4 with tab_popular.
        int[][] map = {
                {R.id.action_wallpaper, 1, R.color.tab_categories},
                {R.id.action_info, 4, R.color.tab_popular},
                {R.id.action_popular, 3, R.color.tab_random},
                {R.id.action_favorites, 5, R.color.tab_favorites},
                {R.id.action_random, 2, R.color.tab_new}};
        // Index 0 is null so that fragments[i] is fragment i.
        Fragment[] fragments = {null, a.fragment1, a.fragment2, a.fragment3, a.fragment4, a.fragment5};
        for (int[] row : map) {
            ShadowToast.reset();
            a.navigation.setSelectedItemId(row[0]);
            Waits.settle();
            for (int i = 1; i <= 5; i++) {
                // Exactly one fragment is visible for each item.
                assertEquals("item " + row[0] + " fragment " + i, i == row[1], fragments[i].isVisible());
            }
            int colour = ContextCompat.getColor(a, row[2]);
            assertEquals(colour, ((ColorDrawable) a.headerbg.getBackground()).getColor());
            assertEquals(colour, a.getWindow().getStatusBarColor());
            // Only the favourites item leaves a toast.
            assertEquals(row[0] == R.id.action_favorites ? "Swipe to remove from favorite" : null,
                    ShadowToast.getTextOfLatestToast());
        }
        // An unknown item changes nothing.
        assertFalse(new MainNavigationListener(a).onNavigationItemSelected(new RoboMenuItem(R.id.share)));
        assertTrue(a.fragment2.isVisible());
    }

    @Test
    public void recreatedActivityKeepsOneOfEachFragmentAndTheShownTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().navigation.setSelectedItemId(R.id.action_favorites);
        Waits.settle();
        // After recreate, five fragments means the restored ones were reused rather than added
        // again, and the favourites tab is still shown.
        MainActivity a = controller.recreate().get();
        Waits.settle();
        assertEquals(5, a.fm.getFragments().size());
        assertTrue(a.fragment5.isVisible());
        a.navigation.setSelectedItemId(R.id.action_info);
        Waits.settle();
        assertTrue(a.fragment4.isVisible());
        assertTrue(a.fragment5.isHidden());
    }

    @Test
    public void drawerRemoveAdsDialogBuysThroughBillingAndCancels() {
        MainActivity a = Screens.launch();
        String[] refused = new String[1];
        // A new BillingHandler replaces the shared one so that its error callback records the
        // refusal message.
        MainActivity.bp = new BillingHandler(a, "", new BillingListener() {
            public void onProductPurchased(String id, PurchaseInfo d) { }
            public void onPurchaseHistoryRestored() { }
            public void onBillingError(int code, Throwable e) { refused[0] = e.getMessage(); }
            public void onBillingInitialized() { }
        });
        drawer(a, R.id.bye);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.settle();
        // The message must end with the product id, which shows the positive button asked billing
        // for that product; nothing is started.
        assertTrue(refused[0], refused[0].endsWith(a.getString(R.string.remove_ads_PRODUCT_ID)));
        assertNull(shadowOf(a).getNextStartedActivity());

        drawer(a, R.id.bye);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog without buying.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waits.settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void purchaseItemsOpenPurchaseActivityWhereOkIsRefusedAndCancelCloses() {
        MainActivity a = Screens.launch();
        Intent purchase = null;
        // Each purchase tab's item opens PurchaseActivity, and the last intent is used to build
        // that screen.
        for (int tab : PURCHASE_TABS) {
            assertNotNull(purchaseItem(a, tab));
            ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.purchase, 0);
            purchase = shadowOf(a).getNextStartedActivity();
            assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        }
        PurchaseActivity p = Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove all ads", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.settle();
        // The purchase fails in this environment, so the screen toasts and stays open; cancel then
        // finishes it.
        assertEquals("purchase not successful", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waits.settle();
        assertTrue(p.isFinishing());
    }

    @Test
    public void ownedRemoveAdsHidesBannerAndShowsAdFreeIcons() {
        MainActivity a = Screens.launch();
        // Marking the product owned and calling onBillingInitialized again applies the ad-free
        // state without a restart.
        MainActivity.bp.purchaseCache.addProductIdForTest(a.getString(R.string.remove_ads_PRODUCT_ID));
        a.onBillingInitialized();
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
        for (int tab : PURCHASE_TABS) {
            MenuItem item = purchaseItem(a, tab);
            assertEquals(R.drawable.ic_ad_free, shadowOf(item.getIcon()).getCreatedFromResId());
            ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.purchase, 0);
            // Once ads are removed, the purchase item starts nothing.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void restoreToastsFailureWhileDisconnectedAndRestartsOnSuccess() {
        MainActivity a = Screens.launch();
        // release disconnects billing, so restore must fail with a toast and leave the activity
        // running.
        MainActivity.bp.release();
        drawer(a, R.id.restore);
        assertEquals(a.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        MainActivity.bp.initialize();
        // The product id is seeded so the next check shows restore cleared the cache. On success
        // the activity finishes and starts itself again without animation.
        MainActivity.bp.purchaseCache.addProductIdForTest(a.getString(R.string.remove_ads_PRODUCT_ID));
        drawer(a, R.id.restore);
        assertFalse(MainActivity.bp.purchaseCache.includesProductId(a.getString(R.string.remove_ads_PRODUCT_ID)));
        assertEquals("Purchase restored", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }

    @Test
    public void drawerLinksStartTheirIntentsAndCloseTheDrawer() {
        MainActivity a = Screens.launch();
        DrawerLayout layout = a.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open, so the later check shows the
        // selection closed it.
        layout.openDrawer(GravityCompat.START, false);
        // Feedback starts nothing while no mail app resolves.
        assertFalse(drawer(a, R.id.nav_feedback));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(open(layout));

        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        // Resolving SENDTO for mailto lets the feedback item start a chooser.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        drawer(a, R.id.nav_feedback);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mailto = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mailto.getDataString());

        drawer(a, R.id.rate_5);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store's details uri for this app's own package.
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());

        drawer(a, R.id.share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));

        drawer(a, R.id.ad_settings);
        assertEquals(CustomAodAds.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // An unknown item closes the drawer too and is not marked selected.
        layout.openDrawer(GravityCompat.START, false);
        assertFalse(a.onNavigationItemSelected(new RoboMenuItem(R.id.action_random)));
        assertFalse(open(layout));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void autoChangeRepeatsEveryMinuteToReceiverThatToasts() {
        MainActivity a = Screens.launch();
        // One repeating alarm is scheduled. Firing it sends its PendingIntent to
        // AutochangeReceiver, whose toast is then checked.
        drawer(a, R.id.auto_wallhcange);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // 60000 ms is one minute between runs; RTC_WAKEUP fires at wall-clock time and wakes the
        // device.
        assertEquals(60000, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AutochangeReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // fireAlarm sends the stored PendingIntent at once instead of waiting a minute.
        alarms.fireAlarm(alarm);
        Waits.settle();
        assertEquals("Wallpaper updated", ShadowToast.getTextOfLatestToast());
    }
}
