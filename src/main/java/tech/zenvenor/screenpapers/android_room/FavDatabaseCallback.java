package tech.zenvenor.screenpapers.android_room;

import N5.m_2;

import androidx.room.RoomOpenHelper;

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
  public void createAllTables(s0.b_2 _db) {
    // IF NOT EXISTS makes running this again on an existing file harmless.
    _db.m("CREATE TABLE IF NOT EXISTS `fav_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doc_id` TEXT, `paper_url` TEXT, `time_stamp` TEXT)");
    _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // This hash must equal the first one given to RoomOpenHelper in FavDatabase_Impl; INSERT OR
    // REPLACE keeps a single row with id 42.
    _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f0fa1a5da0d7b69c765f597e7c7dd61')");
  }

  @Override
  public void dropAllTables(s0.b_2 _db) {
    _db.m("DROP TABLE IF EXISTS `fav_table`");
    final List<? extends C0.g_2> _callbacks = database.mCallbacks;
    if (_callbacks != null) {
      for (C0.g_2 _callback : _callbacks) {
        _callback.getClass();
      }
    }
  }

  @Override
  public void onCreate(s0.b_2 _db) {
    final List<? extends C0.g_2> _callbacks = database.mCallbacks;
    if (_callbacks != null) {
      for (C0.g_2 _callback : _callbacks) {
        _callback.getClass();
        q5.f_2.h("db", (Object)_db);
      }
    }
  }

  @Override
  public void onOpen(s0.b_2 _db) {
    // The open database is stored before the invalidation tracker is set up on it and before any
    // callback runs.
    database.mDatabase = _db;
    database.internalInitInvalidationTracker(_db);
    final List<? extends C0.g_2> _callbacks = database.mCallbacks;
    if (_callbacks != null) {
      for (C0.g_2 _callback : _callbacks) {
        _callback.getClass();
        C0.g_2.a(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(s0.b_2 _db) {
    m_2.a(_db);
  }

  @Override
  public void onPostMigrate(s0.b_2 _db) {
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(s0.b_2 _db) {
    // This expected layout must match createAllTables exactly; changing a column in one place only
    // makes validation fail when the database opens.
    final HashMap<String, q0.a_2> _columnsFav_table = new HashMap<String, q0.a_2>(4);
    _columnsFav_table.put("id", new q0.a_2(1, 1, "id", "INTEGER", null, true));
    _columnsFav_table.put("doc_id", new q0.a_2(0, 1, "doc_id", "TEXT", null, false));
    _columnsFav_table.put("paper_url", new q0.a_2(0, 1, "paper_url", "TEXT", null, false));
    _columnsFav_table.put("time_stamp", new q0.a_2(0, 1, "time_stamp", "TEXT", null, false));
    final HashSet _foreignKeysFav_table = new HashSet<>(0);
    final HashSet _indicesFav_table = new HashSet<>(0);
    final q0.e_2 _infoFav_table = new q0.e_2("fav_table", _columnsFav_table, _foreignKeysFav_table, _indicesFav_table);
    final q0.e_2 _existingFav_table = q0.e_2.a(_db, "fav_table");
    // On a mismatch the result carries both the expected and the found table description, for the
    // error message.
    if (!_infoFav_table.equals(_existingFav_table)) {
      return new RoomOpenHelper.ValidationResult("fav_table(tech.zenvenor.screenpapers.android_room.Fav_model).\n"
              + " Expected:\n" + _infoFav_table + "\n"
              + " Found:\n" + _existingFav_table, false);
    }
    return new RoomOpenHelper.ValidationResult(null, true);
  }
}
