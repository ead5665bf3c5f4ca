/*
 * Supplies the delete statement that FavDaoImpl.delete runs. It matches a row only by its id and
 * ignores the other fields of the passed FavModel.
 */
package tech.zenvenor.screenpapers.android_room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class FavDeletionAdapter extends EntityDeletionOrUpdateAdapter<FavModel> {
  public FavDeletionAdapter(FavDaoImpl this_, RoomDatabase __db) {
    super(__db);
    this.daoImpl = this_;
  }

  final FavDaoImpl daoImpl;

  @Override
  public String createQuery() {
    return "DELETE FROM `fav_table` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, FavModel value) {
    // Example: a model with id 5 deletes the row whose id is 5.
    statement.bindLong(1, value.getId());
  }
}
