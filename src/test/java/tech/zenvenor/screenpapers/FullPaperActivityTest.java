/*
 * Opens FullPaperActivity the way the app does: launch MainActivity, tap the first grid paper,
 * capture the intent and build the activity from it. The helper then waits for the bitmap to load.
 * Tests read Firestore counters before and after an action to check each increment. They read the
 * ad-counter SharedPreferences to follow the custom AOD countdown. paperIntent is kept so open can
 * rebuild the screen for repeat visits within one test.
 */
package tech.zenvenor.screenpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import firestore.DocumentSnap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FullPaperActivityTest {

    /**
     * Set by tapFirstPaper; open reuses it, so tapFirstPaper must run first.
     */
    private Intent paperIntent;

    /** Starts the launcher, taps the first paper of its grid and opens the full paper it asks for. */
    private FullPaperActivity openFirstPaper() {
        tapFirstPaper();
        return open();
    }

    private void tapFirstPaper() {
        MainActivity main = Screens.launch();
        RecyclerView grid = main.fragment2.requireView().findViewById(R.id.recycler_view);
        Waits.until(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        paperIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(FullPaperActivity.class.getName(), paperIntent.getComponent().getClassName());
    }

    private FullPaperActivity open() {
        FullPaperActivity full = Robolectric.buildActivity(FullPaperActivity.class, paperIntent).setup().get();
        // The image loads asynchronously; tests act only after drawable_bitmap is set.
        Waits.until(() -> full.drawable_bitmap != null);
        return full;
    }

    private static long count(String doc, String field) {
        Task<DocumentSnap> read = FirebaseFirestore.getInstance().collection("papers").document(doc).get();
        Waits.until(read::isComplete);
        Long value = read.getResult().getLong(field);
        // A missing counter field counts as 0, so a first increment then reads 1.
        return value == null ? 0 : value;
    }

    private static SharedPreferences adPrefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("tech.zenvenor.screenpapers.adscounter", Context.MODE_PRIVATE);
    }

    private static int aodCounter() {
        // -1 means nothing has been stored yet.
        return adPrefs().getInt("Customaod_adCounter", -1);
    }

    private static int iconOf(View fab) {
        // Returns the resource id the fab's drawable was created from, so icons are compared by id
        // rather than by pixels.
        return shadowOf(((ImageView) fab).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fullPaperShowsImageBannerAndCloses() {
        FullPaperActivity full = openFirstPaper();
        assertEquals(View.GONE, full.progress_rl.getVisibility());
        assertEquals(full.getString(R.string.progress_tv), full.progress_text.getText().toString());
        assertNotNull(full.full_paper.getDrawable());
        assertEquals(View.VISIBLE, full.findViewById(R.id.adView).getVisibility());

        full.close_fab.performClick();
        assertTrue(full.isFinishing());
        // Leaving a first visit stores 9.
        assertEquals(9, aodCounter());
    }

    @Test
    public void backShowsCustomAodAdOnEveryThirdVisit() {
        FullPaperActivity full = openFirstPaper();
        // Backing out of the first and second visits stores 9 and then 10 and starts nothing.
        // Backing out of the third, with 10 stored, starts CustomAodAds and stores 1.
        for (int stored = 9; stored <= 10; stored++) {
            full.onBackPressed();
            assertNull(shadowOf(full).getNextStartedActivity());
            assertEquals(stored, aodCounter());
            // Each open builds a new activity from the same intent, as a fresh visit.
            full = open();
        }
        full.onBackPressed();
        assertEquals(CustomAodAds.class.getName(),
                shadowOf(full).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, aodCounter());
    }

    @Test
    public void ownedRemoveAdsHidesBannerAndCustomAodAd() {
        tapFirstPaper();
        // The product is marked owned before the screen is built, so the screen sees it when it is
        // created.
        MainActivity.bp.purchaseCache.addProductIdForTest(
                RuntimeEnvironment.getApplication().getString(R.string.keyRemoveAds));
        // A stored 10 would start the ad on back without ownership, as the test above shows.
        // Owning the product must leave the ad unstarted and the counter unchanged.
        adPrefs().edit().putInt("Customaod_adCounter", 10).commit();
        FullPaperActivity full = open();
        assertEquals(View.GONE, full.findViewById(R.id.adView).getVisibility());
        full.onBackPressed();
        assertNull(shadowOf(full).getNextStartedActivity());
        assertEquals(10, aodCounter());
    }

    @Test
    public void speedDialSetsWallpaperForEachMode() {
        FullPaperActivity full = openFirstPaper();
        String doc = full.doc_id;
        long pc = count(doc, "pc");
        long sets = count(doc, "set_counts");
        // The shadow records the bitmap set for each wallpaper flag.
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(full));
        // the items as the user reads them, and the screens each must set: {home, lock}
        int[] titles = {R.string.set_home, R.string.set_lock, R.string.set_home_and_lock};
        // Row i pairs with titles[i]; for example, set_lock expects only FLAG_LOCK to hold a
        // bitmap.
        boolean[][] expected = {{true, false}, {false, true}, {true, true}};
        for (int i = 0; i < titles.length; i++) {
            // Wallpapers and toasts are reset per mode, so each mode is judged only on its own
            // result.
            ShadowWallpaperManager.reset();
            ShadowToast.reset();
            // The speed dial's first child opens the popup, and items are matched by title so
            // their order is not assumed.
            full.fabSpeedDial.getChildAt(0).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            MenuItem item = null;
            for (int k = 0; k < menu.getMenu().size(); k++) {
                if (full.getString(titles[i]).contentEquals(menu.getMenu().getItem(k).getTitle())) {
                    item = menu.getMenu().getItem(k);
                }
            }
            // The popup is not really shown, so its click listener is invoked directly with the
            // chosen item.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
            // isImageDownloaded marks the download as done; the extra 60 ms lets the posts that
            // follow it run before the toast is read.
            Waits.until(() -> full.isImageDownloaded);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60));
            assertEquals(full.getString(R.string.completed), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, full.progress_rl.getVisibility());
            boolean[] set = {wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null,
                    wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null};
            assertArrayEquals(full.getString(titles[i]), expected[i], set);
        }
        // Three sets add three to both pc and set_counts.
        assertEquals(pc + 3, count(doc, "pc"));
        assertEquals(sets + 3, count(doc, "set_counts"));
    }

    @Test
    public void downloadSavesJpegOnceThenSaysAlreadyDownloaded() throws Exception {
        FullPaperActivity full = openFirstPaper();
        String doc = full.doc_id;
        long downloads = count(doc, "downloads");
        ShadowContentResolver resolver = shadowOf(full.getContentResolver());
        // the media store's first row of this run gets id 1; its stream is kept here
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Robolectric's resolver hands this stream to the activity when it opens that row for
        // writing, so the test can inspect the bytes.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);

        full.download_fab.performClick();
        assertEquals("Wallpaper downloaded", ShadowToast.getTextOfLatestToast());
        byte[] jpeg = saved.toByteArray();
        // A JPEG stream starts with the bytes FF D8.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        // The single insert names the file after the doc id and places it under the relative path
        // checked next.
        assertEquals(doc + ".jpg", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Pictures/ScreenPapers", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(downloads + 1, count(doc, "downloads"));

        // on a device the media store now holds the file there
        File folder = Environment.getExternalStoragePublicDirectory("Pictures/ScreenPapers");
        // Robolectric's media store creates no file, so the test creates one where a device would
        // hold the saved image.
        folder.mkdirs();
        assertTrue(new File(folder, doc + ".jpg").createNewFile());
        full.download_fab.performClick();
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
        // Still one insert: the second tap stopped at the existing-file check.
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(View.GONE, full.progress_rl.getVisibility());
    }

    @Test
    public void imageInfoLoadsBitmapWhenNoneHeldThenUsesHeldOne() {
        FullPaperActivity full = openFirstPaper();
        ShadowToast.reset();
        full.img_info_fab.performClick();
        // The first tap has no img1_bitmap, so the picture is fetched asynchronously and the toast
        // comes later; the fetched picture measures 360 by 640.
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image dimensions- 360 X 640", ShadowToast.getTextOfLatestToast());
        assertTrue(full.isImageDownloaded);

        // With img1_bitmap set, the second tap reports its size at once, with no wait.
        full.img1_bitmap = Bitmap.createBitmap(12, 34, Bitmap.Config.ARGB_8888);
        full.img_info_fab.performClick();
        assertEquals("Image dimensions- 12 X 34", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartAddsAndRemovesFavouriteInRoom() {
        FullPaperActivity full = openFirstPaper();
        String doc = full.doc_id;
        long favs = count(doc, "fav_count");
        long pc = count(doc, "pc");
        // The test starts from whatever Room holds, so it works whether or not the paper is
        // already a favourite.
        boolean wasFav = full.fav_model != null;
        for (int tap = 1; tap <= 2; tap++) {
            // fav is the expected state after this tap: flipped on tap 1 and back to the start on
            // tap 2.
            boolean fav = wasFav ^ (tap == 1);
            full.fav_fab.performClick();
            Waits.until(() -> {
                try {
                    // getTask may throw a checked exception; wrapping it turns the wait into a
                    // test failure.
                    return (full.favRepository.getTask(doc) != null) == fav;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            // Within a visit the empty icon is ic_favorite_border, but a new visit shows
            // ic_fav_border, so both resources are checked.
            assertEquals(fav ? R.drawable.ic_favorite : R.drawable.ic_favorite_border, iconOf(full.fav_fab));
            if (tap == 1) {
                // a new visit takes the icon from Room
                assertEquals(fav ? R.drawable.ic_favorite : R.drawable.ic_fav_border, iconOf(open().fav_fab));
            }
        }
        // Adding and removing each bump fav_count, so two taps add 2.
        assertEquals(favs + 2, count(doc, "fav_count"));
        // pc is only bounded below, because the extra visit opened on tap 1 may also add to it.
        assertTrue(count(doc, "pc") >= pc + 2);
    }

    @Test
    public void shareOpensChooserWithImage() {
        FullPaperActivity full = openFirstPaper();
        long shares = count(full.doc_id, "share_count");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // The shared image goes to the first media row; the test captures what the activity writes
        // there.
        shadowOf(full.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), image);
        full.share_fab.performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ACTION_CHOOSER wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(image.size() > 0);
        assertEquals(shares + 1, count(full.doc_id, "share_count"));
    }
}
