/*
 * Background task for FavRepository.getTask: it looks up the favourite with the given doc_id
 * through the database's DAO and yields null when no row matches.
 */
package tech.zenvenor.screenpapers.android_room;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class GetTaskCallable implements Callable<FavModel> {
  public GetTaskCallable(FavRepository this_, String docId) {
    this.repository = this_;
    this.docId = docId;
  }

  final FavRepository repository;
  final String docId;

  @Override
  public FavModel call() {
    FavDao favDao = repository.database.favDao();
    return favDao.getTask(docId);
  }
}
