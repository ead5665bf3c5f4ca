/*
 * Drives the category screen and the favourites tab from MainActivity. Room tables are cleared on
 * a worker thread before launch and after each test, so each test starts empty. For a category,
 * tapping a card yields the CategoryOpenActivity intent, and the screen's grid count is compared
 * with the same Firestore query run directly. For favourites, rows inserted into Room must show
 * newest first, open FullPaperActivity on tap, leave on swipe, and reveal the broken heart when
 * none remain. The last test checks the diff callback's identity and content rules.
 */
package tech.zenvenor.screenpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import firestore.FieldName;
import tech.zenvenor.screenpapers.adapters.FavoritesAdapter;
import tech.zenvenor.screenpapers.adapters.FavoritesDiffCallback;
import tech.zenvenor.screenpapers.android_room.FavDao;
import tech.zenvenor.screenpapers.android_room.FavDatabase;
import tech.zenvenor.screenpapers.android_room.FavModel;
import tech.zenvenor.screenpapers.android_room.FavViewModel;

/** The category screen and the favourites tab, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesAndCategoryTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // Clearing before launch keeps rows from an earlier test out of the first list the tab
        // observes.
        onDisk(FavDatabase.getInstance(RuntimeEnvironment.getApplication())::clearAllTables);
        activity = Screens.launch();
    }

    @After
    public void clear() throws Exception {
        onDisk(FavDatabase.getInstance(RuntimeEnvironment.getApplication())::clearAllTables);
    }

    private static void onDisk(Runnable work) throws Exception {
        // A new single-thread executor runs the work off the main thread, which Room requires by
        // default. get waits up to 10 s and rethrows any failure from the work.
        Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
    }

    private void tab(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        // Lets the tab switch finish before the caller looks up the fragment's views.
        Waits.settle();
    }


    @Test
    public void categoryScreenShowsItsQueryRefreshesBuysAndGoesBack() throws Exception {
        tab(R.id.action_wallpaper);
        // Tag "1" is the fragment shown for action_wallpaper, which holds the categories list.
        RecyclerView cards = activity.fm.findFragmentByTag("1").getView().findViewById(R.id.categories_recycler_view);
        // The second card is tapped, so at least two children must be laid out first.
        Waits.until(() -> cards.getChildCount() > 1);
        cards.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();

        // Robolectric only records the started intent, so the screen is built from that intent by
        // hand.
        ActivityController<CategoryOpenActivity> controller = Robolectric.buildActivity(CategoryOpenActivity.class, open).setup();
        CategoryOpenActivity screen = controller.get();
        Waits.settle();
        assertEquals("Nature", ((TextView) screen.findViewById(R.id.header)).getText().toString());
        // the grid holds what the screen's query (fields hidden as written) returns from the store
        int[] expected = {-1};
        FirebaseFirestore.getInstance().collection("papers")
                .whereEqualTo(FieldName.of(""), "Nature").orderBy(FieldName.of(""), 2).get()
                .addOnCompleteListener(t -> expected[0] = t.getResult().size());
        // The count comes from the same store the screen queries, so the assertion holds whatever
        // the data holds.
        Waits.until(() -> expected[0] >= 0);
        assertEquals(expected[0], screen.adapter.getItemCount());

        // A refresh must stop the spinner and reload the grid to the same count.
        assertEquals(1, Screens.pullToRefresh(screen.swipeRefreshLayout, screen.adapter));
        assertFalse(screen.swipeRefreshLayout.isRefreshing());
        Waits.settle();
        assertEquals(expected[0], screen.adapter.getItemCount());

        Toolbar toolbar = screen.findViewById(R.id.category_list_toolbar);
        // performIdentifierAction returns true only when the item was found and performed.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.purchase_btn, 0));
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening the purchase screen leaves the category screen running.
        assertFalse(screen.isFinishing());

        // The toolbar's home item finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    /**
     * Builds one drag gesture from the item's centre: down, ten moves of dx/10 each 10 ms apart,
     * then up at dx after 110 ms. For example, dx = -360 moves 36 px left per step. The 2 s idle
     * lets the swipe animation and its callbacks finish.
     */
    private static void swipe(RecyclerView list, View item, int dx) {
        long t = SystemClock.uptimeMillis();
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void favouritesListNewestFirstOpenSwipeDeleteAndBrokenHeart() throws Exception {
        FavDao dao = FavDatabase.getInstance(RuntimeEnvironment.getApplication()).favDao();
        // Inserted in this order, the newer row is added second but carries the later saved-time
        // string, so newest-first order must put it at position 0.
        onDisk(() -> dao.insert(new FavModel("older", "stubs/img/red_full.png", "2024-01-01-10-00-00")));
        onDisk(() -> dao.insert(new FavModel("newer", "stubs/img/blue_full.png", "2024-02-01-10-00-00")));
        tab(R.id.action_favorites);
        View page = activity.fm.findFragmentByTag("5").getView();
        RecyclerView list = page.findViewById(R.id.fav_recycler_view);
        FavoritesAdapter adapter = (FavoritesAdapter) list.getAdapter();
        // Two children mean the Room query result has reached the adapter.
        Waits.until(() -> list.getChildCount() == 2);
        assertEquals("newer", adapter.getFavAt(0).getDoc_id());
        assertEquals("older", adapter.getFavAt(1).getDoc_id());
        // The broken-heart placeholder is hidden while rows exist.
        assertEquals(View.GONE, page.findViewById(R.id.broken_heart).getVisibility());

        // Tapping a row starts FullPaperActivity with the row's doc id and image path as extras.
        list.getChildAt(0).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullPaperActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("newer", full.getStringExtra("doc_id"));
        assertEquals("stubs/img/blue_full.png", full.getStringExtra("image_1_url"));

        // The first swipe goes left and the second goes right, so both directions delete a row.
        swipe(list, list.getChildAt(0), -list.getWidth());
        Waits.until(() -> adapter.getItemCount() == 1);
        assertEquals("older", adapter.getFavAt(0).getDoc_id());
        swipe(list, list.getChildAt(0), list.getWidth());
        Waits.until(() -> adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.broken_heart).getVisibility());

        // the list is observed for as long as the tab's view lives, not the activity
        Fragment tab = activity.fm.findFragmentByTag("5");
        // The provider is keyed to the fragment, so this is the same ViewModel and LiveData the
        // tab observes.
        LiveData<List<FavModel>> favs = new ViewModelProvider(tab).get(FavViewModel.class).getAllFavs();
        // commitNow detaches synchronously and destroys the fragment's view, which removes
        // observers tied to the view's lifecycle.
        activity.fm.beginTransaction().detach(tab).commitNow();
        assertFalse(favs.hasObservers());
        activity.fm.beginTransaction().attach(tab).commitNow();
        assertTrue(favs.hasObservers());
    }

    @Test
    public void favouritesDiffMatchesRowsByIdAndTellsAChangedRowFromAnEqualOne() {
        // areItemsTheSame compares the Room id only. areContentsTheSame compares doc id, image
        // path and saved-time string, so a change in any one of them makes rows differ.
        FavoritesDiffCallback diff = new FavoritesDiffCallback();
        FavModel fav = new FavModel("doc", "stubs/img/red_full.png", "2024-01-01-10-00-00");
        fav.setId(1);
        FavModel sameRow = new FavModel("doc", "stubs/img/blue_full.png", "2024-02-01-10-00-00");
        sameRow.setId(1);
        FavModel otherRow = new FavModel("doc", "stubs/img/red_full.png", "2024-01-01-10-00-00");
        otherRow.setId(2);
        assertTrue(diff.areItemsTheSame(fav, sameRow));
        assertFalse(diff.areItemsTheSame(fav, otherRow));
        // This new model never has its id set, yet its contents still match, so the id is not part
        // of the content comparison.
        assertTrue(diff.areContentsTheSame(fav, new FavModel("doc", "stubs/img/red_full.png", "2024-01-01-10-00-00")));
        assertFalse(diff.areContentsTheSame(fav, new FavModel("doc", "stubs/img/blue_full.png", "2024-01-01-10-00-00")));
        assertFalse(diff.areContentsTheSame(fav, new FavModel("doc", "stubs/img/red_full.png", "2024-02-01-10-00-00")));
        assertFalse(diff.areContentsTheSame(fav, new FavModel("other", "stubs/img/red_full.png", "2024-01-01-10-00-00")));
    }
}
