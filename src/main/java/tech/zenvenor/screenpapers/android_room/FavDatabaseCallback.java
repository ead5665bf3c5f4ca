/*
 * Schema delegate given to RoomOpenHelper for version 1 of the favourites database. It creates
 * fav_table and Room's master table, and drops fav_table on a destructive migration. It forwards
 * create, open and destructive-migration events to the callbacks registered on FavDatabase_Impl.
 * On open it checks that the existing fav_table matches the expected columns.
 */
package tech.zenvenor.screenpapers.android_room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FavDatabaseCallback extends RoomOpenHelper.Delegate {
  public FavDatabaseCallback(FavDatabase_Impl this_, int version) {
    super(version);
    this.database = this_;
  }

  final FavDatabase_Impl database;

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. The other three columns are
    // nullable TEXT.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `fav_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doc_id` TEXT, `paper_url` TEXT, `time_stamp` TEXT)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The master-table row stores the identity string that RoomOpenHelper checks against the one
    // given in FavDatabase_Impl, so the two must stay identical.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f0fa1a5da0d7b69c765f597e7c7dd61')");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("DROP TABLE IF EXISTS `fav_table`");
    // Only fav_table is dropped. Callbacks are then told that a destructive migration happened,
    // and a null callback list is skipped.
    final List<? extends RoomDatabase.Callback> _callbacks = database.getCallbacks();
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase _db) {
    final List<? extends RoomDatabase.Callback> _callbacks = database.getCallbacks();
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The open database is recorded and the invalidation tracker is set up before user callbacks
    // run, so LiveData queries find a ready database.
    database.setDatabase(_db);
    database.internalInitInvalidationTracker(_db);
    final List<? extends RoomDatabase.Callback> _callbacks = database.getCallbacks();
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(SupportSQLiteDatabase _db) {
    // Room removes FTS sync triggers before migrating, although this schema declares no FTS
    // tables.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase _db) {
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsFav_table = new HashMap<String, TableInfo.Column>(4);
    // Expected shape: id is a NOT NULL INTEGER at primary-key position 1, and the other columns
    // are nullable TEXT outside the key with no defaults.
    _columnsFav_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFav_table.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFav_table.put("paper_url", new TableInfo.Column("paper_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFav_table.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet _foreignKeysFav_table = new HashSet<>(0);
    final HashSet _indicesFav_table = new HashSet<>(0);
    final TableInfo _infoFav_table = new TableInfo("fav_table", _columnsFav_table, _foreignKeysFav_table, _indicesFav_table);
    final TableInfo _existingFav_table = TableInfo.read(_db, "fav_table");
    // Any difference from the on-disk table, whether in columns, foreign keys or indices, yields
    // an invalid result that carries both descriptions.
    if (!_infoFav_table.equals(_existingFav_table)) {
      return new RoomOpenHelper.ValidationResult(false, "fav_table(tech.zenvenor.screenpapers.android_room.Fav_model).\n"
              + " Expected:\n" + _infoFav_table + "\n"
              + " Found:\n" + _existingFav_table);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
