/*
 * Concrete Room database for favourites. createOpenHelper joins the FavDatabaseCallback schema
 * delegate to the configured SQLite helper factory, and createInvalidationTracker watches
 * fav_table. favDao lazily creates one shared FavDaoImpl. getCallbacks and setDatabase expose
 * base-class state so the delegate can notify callbacks and record the open database.
 */
package tech.zenvenor.screenpapers.android_room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavDatabase_Impl extends FavDatabase {
  private volatile FavDao _favDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The first identity string must equal the one that createAllTables writes into
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new FavDatabaseCallback(this, 1), "5f0fa1a5da0d7b69c765f597e7c7dd61", "210c8a77b1a3615adaed79680bae5962");
    final Context _context = config.context;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so only direct writes to fav_table trigger LiveData
    // refreshes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fav_table");
  }

  @Override
  public void clearAllTables() {
    // This is blocking work and is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `fav_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint moves the changes into the main file.
      // VACUUM runs only when no transaction is open, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavDao.class, FavDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public FavDao favDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside synchronized stops two threads from each creating a DAO.
    if (_favDao != null) {
      return _favDao;
    } else {
      synchronized(this) {
        if(_favDao == null) {
          _favDao = new FavDaoImpl(this);
        }
        return _favDao;
      }
    }
  }

  /**
   * Package-visible bridge to the base class's registered callbacks, used by FavDatabaseCallback.
   */
  List<? extends RoomDatabase.Callback> getCallbacks() {
    return mCallbacks;
  }

  /**
   * Called from FavDatabaseCallback.onOpen to record the opened database in the base class.
   */
  void setDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }
}
