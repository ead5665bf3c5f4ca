/*
 * Deletes one favourite through the DAO on an AsyncTask background thread. Only the first argument
 * is used, and calling execute with no arguments throws.
 */
package tech.zenvenor.screenpapers.android_room;

import android.os.AsyncTask;

@SuppressWarnings("unchecked")
public final class DeleteFavAsyncTask extends AsyncTask<FavModel,Void,Void> {
  public DeleteFavAsyncTask(FavDao favDao) {
    this.favDao = favDao;
  }

  private FavDao favDao;

  @Override
  public Void doInBackground(FavModel... favModels) {
    favDao.delete(favModels[0]);
    return null;
  }
}
