/*
 * Lifecycle-scoped entry point for UI code. It passes favourite inserts, deletes and the
 * all-favourites LiveData through to one FavRepository created with the application.
 */
package tech.zenvenor.screenpapers.android_room;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

@SuppressWarnings("unchecked")
public final class FavViewModel extends AndroidViewModel {
  public LiveData<List<FavModel>> getAllFavs() {
    Log.v(TAG,"LiveData<List<Fav_model>> getAllFavs()");
    return allFavs;
  }

  private FavRepository repository;
  private LiveData<List<FavModel>> allFavs;
  private LiveData favouritesList=null;
  private String TAG="tech.zenvenor.screenpaperssss.android_room.FavViewModel";

  public FavViewModel( Application application) {
    super(application);
    repository = new FavRepository(application);
    // The repository's LiveData is taken once, so observers across configuration changes keep
    // watching the same query.
    allFavs = repository.getAllFavs();
    Log.v(TAG,"FavViewModel(@NonNull Application application)");
  }

  public void insert(FavModel favModel) {
    Log.v(TAG,"repository.insert(favModel)");
    repository.insert(favModel);
  }

  /**
   * Returns at once; the deletion happens on a background thread.
   */
  public void delete(FavModel favModel) {
    repository.delete(favModel);
  }

}
