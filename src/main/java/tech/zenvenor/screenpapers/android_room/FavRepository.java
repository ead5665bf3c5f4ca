/*
 * Sits between FavViewModel and the DAO. It fetches the singleton database and its DAO once and
 * keeps the all-favourites LiveData created at construction. Inserts and deletes go to AsyncTask
 * background threads, and getTask's lookup runs on a short-lived executor.
 */
package tech.zenvenor.screenpapers.android_room;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@SuppressWarnings("unchecked")
public final class FavRepository {
  private FavDao favDao;

  static String TAG="tech.zenvenor.screenpaperssss.android_room.FavRepository";
  FavDatabase database;
  private LiveData data=null;
  private List<FavModel> datafav;

  public LiveData<List<FavModel>> getAllFavs() {
    Log.v(TAG,"LiveData<List<Fav_model>> getAllFavs() ");
    return allFavs;
  }

  private LiveData<List<FavModel>> allFavs;

  public FavRepository(Application application) {
    database=FavDatabase.getInstance(application);
    favDao=database.favDao();
    // Created once here, so every caller of getAllFavs shares the same observable query.
    allFavs=favDao.getAllFavs();
    Log.v(TAG,"FavRepository(Application application)");
  }

  public void insert(FavModel favModel) {
    // Returns at once; the row is written later on a background thread.
    new InsertFavAsyncTask(favDao).execute(favModel);
    Log.v(TAG,"InsertNoteAsyncTask(favDao).execute(favModel)");
  }

  /**
   * Blocks the calling thread until the lookup returns. A DAO exception surfaces as
   * ExecutionException, and an interrupt while waiting surfaces as InterruptedException.
   */
  public FavModel getTask(String doc_id) throws InterruptedException, ExecutionException {
    // runs the lookup on a background thread and waits for its result
    Callable<FavModel> taskCallable = new GetTaskCallable(this,doc_id);
    ExecutorService lookup = Executors.newSingleThreadExecutor();
    Future<FavModel> taskFuture = lookup.submit(taskCallable);
    // the thread ends once this one lookup is done
    lookup.shutdown();
    return taskFuture.get();
  }
  public void delete(FavModel favModel) {
    new DeleteFavAsyncTask(favDao).execute(favModel);
  }

  public boolean search(String doc_id) {
    if (data!=null) {
      return true;
    }
    else {
      return false;
    }
  }
  }
