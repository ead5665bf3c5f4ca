package tech.zenvenor.screenpapers.android_room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

@SuppressWarnings("unchecked")
public final class FavDeletionAdapter extends EntityDeletionOrUpdateAdapter<FavModel> {
  public FavDeletionAdapter(FavDaoImpl this_, RoomDatabase __db) {
    super(__db);
    this.daoImpl = this_;
    q5.f_2.h("database", __db);
  }

  final FavDaoImpl daoImpl;

  @Override
  public String createQuery() {
    // Rows are matched by id alone, so a model whose id is still 0 deletes nothing.
    return "DELETE FROM `fav_table` WHERE `id` = ?";
  }

  @Override
  public void bind(s0.i_2 statement, FavModel value) {
    statement.K(1, value.getId());
  }
}
