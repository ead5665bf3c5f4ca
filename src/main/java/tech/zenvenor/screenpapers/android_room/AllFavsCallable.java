/*
 * Runs the all-favourites query and maps each cursor row to a FavModel for the LiveData built in
 * FavDaoImpl.getAllFavs. The invalidation tracker calls this again whenever fav_table changes, and
 * every call executes the same prepared statement. For that reason the statement is held for the
 * callable's lifetime and released only in finalize.
 */
package tech.zenvenor.screenpapers.android_room;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AllFavsCallable implements Callable<List<FavModel>> {
  private final RoomSQLiteQuery statement;

  public AllFavsCallable(FavDaoImpl this_, RoomSQLiteQuery statement) {
    this.daoImpl = this_;
    this.statement = statement;
  }

  final FavDaoImpl daoImpl;

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public List<FavModel> call() {
    final Cursor _cursor = DBUtil.query(daoImpl.__db, statement, false, null);
    try {
      // Column positions are resolved by name once per run. A missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
      final int _cursorIndexOfPaperUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paper_url");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      // Rows come back ordered by time_stamp DESC, and time_stamp is TEXT, so the order is by
      // characters: "9" sorts ahead of "10".
      final List<FavModel> _result = new ArrayList<FavModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavModel _item;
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
        // The constructor takes no id, so the primary key is copied in afterwards with setId. Null
        // text columns stay null in the model.
        _item = new FavModel(_tmpDoc_id,_tmpPaper_url,_tmpTime_stamp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
