/*
 * Room-style implementation of FavDao over fav_table. Writes go through the insertion and deletion
 * adapters inside a transaction that commits only if the adapter call returns normally. getTask
 * queries synchronously and returns at most one row. getAllFavs returns LiveData whose query
 * reruns on a background thread whenever fav_table is invalidated.
 */
package tech.zenvenor.screenpapers.android_room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FavDaoImpl implements FavDao {
  /**
   * Package-visible so that AllFavsCallable can run its query on the same database.
   */
  final RoomDatabase __db;

  private final EntityInsertionAdapter<FavModel> __insertionAdapterOfFav_model;

  private final EntityDeletionOrUpdateAdapter<FavModel> __deletionAdapterOfFav_model;

  public FavDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFav_model = new FavInsertionAdapter(this, __db);
    this.__deletionAdapterOfFav_model = new FavDeletionAdapter(this, __db);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FavModel favModel) {
    // Room's guard is checked first. The transaction is then begun, marked successful and always
    // ended, so an exception from the adapter rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFav_model.insert(favModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavModel favModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by primary key only. A FavModel whose id was never set stays at 0, matches no row,
      // and nothing is removed.
      __deletionAdapterOfFav_model.handle(favModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FavModel getTask(final String doc_id) {
    // LIKE with a plain argument acts as an ASCII case-insensitive equality, and any % or _ inside
    // doc_id acts as a wildcard.
    final String _sql = "SELECT * FROM fav_table WHERE doc_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null doc_id binds SQL NULL, and NULL LIKE anything is never true, so the method then
    // returns null.
    if (doc_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, doc_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
      final int _cursorIndexOfPaperUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paper_url");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final FavModel _result;
      // Only the first matching row is mapped. With no rows the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpDoc_id;
        if (_cursor.isNull(_cursorIndexOfDocId)) {
          _tmpDoc_id = null;
        } else {
          _tmpDoc_id = _cursor.getString(_cursorIndexOfDocId);
        }
        final String _tmpPaper_url;
        if (_cursor.isNull(_cursorIndexOfPaperUrl)) {
          _tmpPaper_url = null;
        } else {
          _tmpPaper_url = _cursor.getString(_cursorIndexOfPaperUrl);
        }
        final String _tmpTime_stamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTime_stamp = null;
        } else {
          _tmpTime_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _result = new FavModel(_tmpDoc_id,_tmpPaper_url,_tmpTime_stamp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is released here because it runs only once, unlike the one that
      // AllFavsCallable holds.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FavModel>> getAllFavs() {
    final String _sql = "SELECT * FROM fav_table ORDER BY time_stamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No query runs here. The LiveData executes AllFavsCallable when it becomes active and again
    // after each change to fav_table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fav_table"}, false, new AllFavsCallable(this, _statement));
  }
}
