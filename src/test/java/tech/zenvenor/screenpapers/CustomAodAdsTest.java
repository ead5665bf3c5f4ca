/*
 * Checks the CustomAodAds screen. Its install button opens the store listing and adds one to a
 * click total in Firestore, and its close button finishes the screen. When the intent pinned to a
 * package cannot resolve, the link opens without a package. clicks reads the total synchronously
 * by waiting for the task to complete.
 */
package tech.zenvenor.screenpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import firestore.DocumentSnap;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The custom-AOD ad that FullPaperActivity starts (explicitly, without extras) every few visits. */
@RunWith(RobolectricTestRunner.class)
public class CustomAodAdsTest {

    private static final String LINK = "https://play.google.com/store/apps/details?id=com.example.customaod";

    private static long clicks() {
        // Reads the counter document afresh on each call, so two calls around a click show the
        // increment.
        Task<DocumentSnap> read = FirebaseFirestore.getInstance().collection("caod_ads_counter").document("clicks").get();
        Waits.until(read::isComplete);
        // getLong returns a Long; unboxing it into long throws if the total field is absent.
        return read.getResult().getLong("total");
    }

    /** The button whose onClick the layout names as installCustomAOD. */
    private static View installButton(CustomAodAds ad) {
        ArrayList<View> found = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(found, ad.getString(R.string.install), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the install text, so the click cannot land on the wrong view.
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void installOpensStoreAndCountsClickThenCloseFinishes() {
        CustomAodAds ad = Robolectric.buildActivity(CustomAodAds.class).setup().get();
        // Read before the click so the assertion checks a difference, not an absolute total shared
        // with other tests.
        long before = clicks();
        installButton(ad).performClick();
        Intent store = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(LINK, store.getDataString());
        // The first intent is pinned to a package; the next test shows what is started when that
        // package cannot resolve.
        assertEquals("com.example.customaod", store.getPackage());
        assertEquals(before + 1, clicks());

        ad.findViewById(R.id.custom_aod_ads_close_btn).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void installFallsBackToPlainLinkWhenPackageDoesNotResolve() {
        // checkActivities(true) makes starting an unresolvable intent throw, so the pinned intent
        // fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        // A browser-like activity that accepts VIEW intents for https, so only the unpinned link
        // can resolve.
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, web);

        CustomAodAds ad = Robolectric.buildActivity(CustomAodAds.class).setup().get();
        installButton(ad).performClick();
        Intent opened = shadowOf(ad).getNextStartedActivity();
        assertEquals(LINK, opened.getDataString());
        // No package means the fallback intent, not the pinned one, was started.
        assertNull(opened.getPackage());
    }
}
