/*
 * Inserts one favourite through the DAO on an AsyncTask background thread and logs creation and
 * completion. Only the first argument is inserted, and calling execute with no arguments throws.
 */
package tech.zenvenor.screenpapers.android_room;

import android.os.AsyncTask;
import android.util.Log;

@SuppressWarnings("unchecked")
public final class InsertFavAsyncTask extends AsyncTask<FavModel,Void,Void> {
  public InsertFavAsyncTask(FavDao favDao) {
    Log.v(FavRepository.TAG,"InsertNoteAsyncTask(FavDao favDao) ");
    this.favDao=favDao;
  }

  private FavDao favDao;

  @Override
  public Void doInBackground(FavModel... favModels) {
    favDao.insert(favModels[0]);
    Log.v(FavRepository.TAG,"favDao.insert(favModels[0])");
    return null;
  }
}
