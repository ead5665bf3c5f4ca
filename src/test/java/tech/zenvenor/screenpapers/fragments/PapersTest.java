/*
 * Drives the launcher under Robolectric and checks each tab against data that holds 48 papers with
 * images under stubs/img. The tabs checked are the newest grid ordered by sn with refresh and
 * opening a paper, the popular grid ordered by pc, search by tag, the category cards, and the
 * random tab with its failed count read. Each test launches a fresh activity, switches tabs
 * through the bottom navigation, finds fragments by the tags "1" to "4", and waits with
 * Waits.until for an exact adapter count, since loads finish asynchronously. Started activities
 * are only recorded by the shadow, so their intents are read back and never run.
 */
package tech.zenvenor.screenpapers.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import models.PaperModel;
import tech.zenvenor.screenpapers.CategoryOpenActivity;
import tech.zenvenor.screenpapers.FullPaperActivity;
import tech.zenvenor.screenpapers.MainActivity;
import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.Screens;
import tech.zenvenor.screenpapers.Waits;

/** The papers, search, categories and random tabs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PapersTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // A new activity for each test, so no tab, query or adapter state carries over between
        // tests.
        activity = Screens.launch();
    }

    @SuppressWarnings("unchecked")
    private <T> T fragment(String tag) {
        // The cast is unchecked: a fragment of another type fails with ClassCastException where
        // the result is assigned, and a tag with no fragment gives null.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void tab(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        Waits.settle();
    }

    private static RecyclerView grid(RecyclerView list, int count) {
        // The wait is for an exact count, so a grid that overshoots never matches and fails after
        // ten seconds.
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private static List<Integer> sns(WallpaperFragment fragment) {
        List<Integer> sns = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            // Reads each loaded document's sn in adapter order.
            sns.add(fragment.adapter.getItem(i).toObject(PaperModel.class).getSn());
        }
        return sns;
    }

    @Test
    public void newestGridIsPagedBySnRefreshesAndOpensTheFullPaper() throws Exception {
        // The action_random item shows the fragment tagged "2", which this test treats as the
        // newest grid.
        tab(R.id.action_random);
        WallpaperFragment newest = fragment("2");
        assertFalse(newest.isHidden());
        RecyclerView list = grid(newest.getView().findViewById(R.id.recycler_view), 48);
        List<Integer> sns = sns(newest);
        // Index i must hold sn 48 - i, so sn 48 is at the top and sn 1 at index 47, which shows
        // that loading reached the last paper.
        for (int i = 0; i < 48; i++) {
            assertEquals(48 - i, (int) sns.get(i));
        }

        // pull to refresh drops the loaded pages and reads them again
        assertEquals(1, Screens.pullToRefresh(newest.swipeRefreshLayout, list.getAdapter()));
        // The adapter is already empty and the spinner off before any reload arrives; the wait
        // below then sees all 48 come back.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(newest.swipeRefreshLayout.isRefreshing());
        grid(list, 48);

        // Child 0 is sn 48, so the intent must carry paper48's id, image paths and counts.
        list.getChildAt(0).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullPaperActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("paper48", full.getStringExtra("doc_id"));
        assertEquals("stubs/img/amber_full.png", full.getStringExtra("image_1_url"));
        assertEquals("stubs/img/amber_thumb.png", full.getStringExtra("thumb_url"));
        assertEquals(48, full.getIntExtra("serial_number", 0));
        assertEquals(59, full.getIntExtra("popularty_count", 0));
    }


    @Test
    public void popularGridIsOrderedByPc() {
        tab(R.id.action_info);
        WallpaperFragment popular = fragment("4");
        assertFalse(popular.isHidden());
        grid(popular.getView().findViewById(R.id.recycler_view), 48);
        // paper30 has the highest pc in the data, so it comes first.
        assertEquals("paper30", popular.adapter.getItem(0).getId());
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < 48; i++) {
            int pc = popular.adapter.getItem(i).toObject(PaperModel.class).getPc();
            // The pc values may tie but never rise. The first check always passes because last
            // starts at Integer.MAX_VALUE.
            assertTrue(pc <= last);
            last = pc;
        }
    }

    @Test
    public void upperCaseSearchListsLowerCaseTagAndClearRestoresGrid() {
        WallpaperFragment newest = fragment("2");
        RecyclerView list = grid(newest.getView().findViewById(R.id.recycler_view), 48);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        SearchView box = (SearchView) search.getActionView();
        // Passing true submits the query. The test expects the upper-case RED to match a
        // lower-case tag and list 12 papers, all with the red thumbnail.
        box.setQuery("RED", true);
        grid(list, 12);
        for (int i = 0; i < 12; i++) {
            assertEquals("stubs/img/red_thumb.png", newest.adapter.getItem(i).toObject(PaperModel.class).getThumb());
        }

        // The close button clears the query, and the grid must return to all 48 papers with sn 48
        // on top.
        box.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        grid(list, 48);
        assertEquals(48, (int) sns(newest).get(0));
    }

    @Test
    public void categoriesTabShowsOneCardEachAndOpensIt() {
        tab(R.id.action_wallpaper);
        CategoriesFragment categories = fragment("1");
        assertFalse(categories.isHidden());
        RecyclerView list = grid(categories.getView().findViewById(R.id.categories_recycler_view), 4);
        // laid out tall enough to hold all four cards at once
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Without this measure and layout the RecyclerView may not create all four children, and
        // the name loop below would then come up short.
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        // After layout, child order is screen order, so the names must come out sorted as listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.cat_text)).getText().toString());
        }
        assertEquals(List.of("Abstract", "Nature", "Ocean", "Sunset"), names);
        View nature = list.getChildAt(1);
        // The progress bar is checked only once the card's picture has loaded, since it must be
        // gone by then.
        Waits.until(() -> ((ImageView) nature.findViewById(R.id.image_category)).getDrawable() != null);
        assertEquals(View.GONE, nature.findViewById(R.id.progressbar).getVisibility());

        nature.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryOpenActivity.class.getName(), open.getComponent().getClassName());
        // The opened activity gets the tapped card's name as its category extra.
        assertEquals("Nature", open.getStringExtra("category"));
    }

    @Test
    public void randomTabListsThirtyFromARandomSnAndDrawsAgain() {
        // The action_popular item shows the fragment tagged "3", the random list.
        tab(R.id.action_popular);
        RandomFragment random = fragment("3");
        assertFalse(random.isHidden());
        RecyclerView list = grid(random.getView().findViewById(R.id.fav_recycler_view), 30);
        assertRun(random);
        Waits.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        // getSnapshots index 0 is the paper behind child 0, so its pc and sn must match the extras
        // of the intent the click sent.
        PaperModel paper = random.adapter.getSnapshots().get(0);
        assertEquals((int) paper.getPc(), full.getIntExtra("popularty_count", 0));
        assertEquals((int) paper.getSn(), full.getIntExtra("serial_number", 0));

        // The old adapter is kept to show that the button builds a new adapter and does not refill
        // the old one.
        Object first = random.adapter;
        random.getView().findViewById(R.id.random_fab).performClick();
        grid(list, 30);
        assertNotSame(first, random.adapter);
        assertRun(random);
    }

    private static void assertRun(RandomFragment random) {
        int start = random.adapter.getSnapshots().get(0).getSn();
        // The run must start between 1 and 18. Start 18, for example, gives sns 18 through 47,
        // thirty in a row.
        assertTrue(start >= 1 && start <= 48 - 30);
        for (int i = 0; i < 30; i++) {
            assertEquals(start + i, (int) random.adapter.getSnapshots().get(i).getSn());
        }
    }

    @Test
    public void failedCountReadToastsNotLoadedAndTheButtonReadsItAgain() {
        RandomFragment random = fragment("3");
        // as when the first read failed too: no list was built
        random.adapter = null;
        // The listener is called directly with an already failed task, so the failure path runs at
        // once, with no network involved.
        new TotalCountListener(random).onComplete(Tasks.forException(new IllegalStateException("offline")));
        assertEquals("Not loaded", ShadowToast.getTextOfLatestToast());
        // A failed read leaves the total marked as not yet read.
        assertFalse(random.isGetTotalSN);

        // With isGetTotalSN false, the button reads the count again before building a new run of
        // 30.
        random.getView().findViewById(R.id.random_fab).performClick();
        Waits.until(() -> random.adapter != null && random.adapter.getItemCount() == 30);
        assertTrue(random.isGetTotalSN);
        assertRun(random);
    }
}
