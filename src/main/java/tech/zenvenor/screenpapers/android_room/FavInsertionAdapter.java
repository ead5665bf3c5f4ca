/*
 * Supplies the insert statement and parameter binding that FavDaoImpl.insert runs for one
 * FavModel.
 */
package tech.zenvenor.screenpapers.android_room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class FavInsertionAdapter extends EntityInsertionAdapter<FavModel> {
  public FavInsertionAdapter(FavDaoImpl this_, RoomDatabase __db) {
    super(__db);
    this.daoImpl = this_;
  }

  final FavDaoImpl daoImpl;

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. A new
    // FavModel, whose id defaults to 0, therefore gets a fresh key, while a nonzero id that is
    // already in use aborts with a constraint error.
    return "INSERT OR ABORT INTO `fav_table` (`id`,`doc_id`,`paper_url`,`time_stamp`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, FavModel value) {
    statement.bindLong(1, value.getId());
    if (value.getDoc_id() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getDoc_id());
    }
    if (value.getPaper_url() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getPaper_url());
    }
    if (value.getTime_stamp() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getTime_stamp());
    }
  }
}
