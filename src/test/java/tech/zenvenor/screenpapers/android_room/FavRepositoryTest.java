/*
 * Tests FavViewModel and FavRepository against the Room database with all background work made
 * step-by-step. setUp routes AsyncTasks and architecture disk I/O into a queue, and settle drains
 * that queue on one worker thread and idles the main looper until both are empty. The observer
 * mirrors the LiveData list into listed as document ids, so each test acts through the view model
 * or repository, settles, and then checks repository.getTask and listed. tearDown clears the
 * tables and puts the default executors back.
 */
package tech.zenvenor.screenpapers.android_room;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FavRepositoryTest {
  // Background work (the AsyncTasks, Room's LiveData and invalidation queries) is queued here and
  // run one task at a time on a worker thread by settle(), so the test knows when it is done.
  private final Queue<Runnable> background = new ConcurrentLinkedQueue<>();
  /**
   * A single thread runs the queued tasks in order, one at a time, and keeps them off the test
   * thread, which isMainThread below treats as the main one.
   */
  private final ExecutorService worker = Executors.newSingleThreadExecutor();
  private final List<String> listed = new ArrayList<>();
  /**
   * Each emission replaces the whole list, so listed always holds the latest list in the order
   * LiveData gave it.
   */
  private final Observer<List<FavModel>> observer = favs -> {
    listed.clear();
    for (FavModel fav : favs) {
      listed.add(fav.getDoc_id());
    }
  };
  private FavViewModel viewModel;
  private FavRepository repository;

  @Before
  public void setUp() {
    // AsyncTasks are queued instead of run, and they run only when settle drains the queue.
    ShadowPausedAsyncTask.overrideExecutor(background::add);
    ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
      @Override
      public void executeOnDiskIO(Runnable runnable) {
        background.add(runnable);
      }

      @Override
      public void postToMainThread(Runnable runnable) {
        // Posts go to the paused main looper and run only when settle idles it.
        new Handler(getMainLooper()).post(runnable);
      }

      @Override
      public boolean isMainThread() {
        // True only on the test thread that owns the main looper; tasks on the worker see false.
        return getMainLooper().isCurrentThread();
      }
    });
    Application application = RuntimeEnvironment.getApplication();
    viewModel = new FavViewModel(application);
    repository = new FavRepository(application);
    // observeForever keeps the LiveData active without a lifecycle owner. The settle that follows
    // delivers its first list before any test acts.
    viewModel.getAllFavs().observeForever(observer);
    settle();
  }

  @After
  public void tearDown() throws Exception {
    viewModel.getAllFavs().removeObserver(observer);
    // The database is a process-wide singleton that outlives each test, so its rows are cleared.
    worker.submit(repository.database::clearAllTables).get(10, TimeUnit.SECONDS);
    settle();
    // A null delegate makes ArchTaskExecutor go back to its default executor.
    ArchTaskExecutor.getInstance().setDelegate(null);
    ShadowPausedAsyncTask.reset();
    worker.shutdownNow();
  }

  private void settle() {
    // The outer loop repeats because a task can post to the looper, and a looper message can queue
    // more background work. An insert, for example, leads to an invalidation, then a requery, then
    // a posted value.
    while (!background.isEmpty() || !shadowOf(getMainLooper()).isIdle()) {
      Runnable task;
      while ((task = background.poll()) != null) {
        try {
          // A task that throws or runs longer than 10 s fails the test as an AssertionError.
          worker.submit(task).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
          throw new AssertionError(e);
        }
      }
      shadowOf(getMainLooper()).idle();
    }
  }

  @Test
  public void addedFavouriteIsFoundAndListed() throws Exception {
    viewModel.insert(new FavModel("doc1", "https://example.com/1.jpg", "2024-01-01-10-00-00"));
    settle();

    FavModel found = repository.getTask("doc1");
    assertEquals("https://example.com/1.jpg", found.getPaper_url());
    assertEquals(List.of("doc1"), listed);
  }

  @Test
  public void deletedFavouriteLeavesTheList() throws Exception {
    viewModel.insert(new FavModel("doc1", "https://example.com/1.jpg", "2024-01-01-10-00-00"));
    settle();

    repository.delete(repository.getTask("doc1"));
    settle();

    // Deleting the only row makes the next emitted list empty.
    assertEquals(List.of(), listed);
  }

  @Test
  public void unknownIdGivesNull() throws Exception {
    // Nothing was inserted in this test, and tearDown cleared the rows of earlier ones.
    assertNull(repository.getTask("unknown"));
  }

  @Test
  public void listIsNewestFirst() {
    viewModel.insert(new FavModel("older", "https://example.com/1.jpg", "2024-01-01-10-00-00"));
    viewModel.insert(new FavModel("newest", "https://example.com/2.jpg", "2024-03-01-10-00-00"));
    viewModel.insert(new FavModel("middle", "https://example.com/3.jpg", "2024-02-01-10-00-00"));
    settle();

    // The rows went in out of order, so the expected order follows the fixed-width timestamp
    // strings newest first, not the order of insertion.
    assertEquals(List.of("newest", "middle", "older"), listed);
  }
}
