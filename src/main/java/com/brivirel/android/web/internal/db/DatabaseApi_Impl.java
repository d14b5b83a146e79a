/*
 * Room database implementation for a single content_info table keyed by web_url. createOpenHelper
 * wraps a delegate whose methods write and drop that schema, forward to registered callbacks and
 * check the live table against the expected shape. The content DAO is created lazily once and then
 * shared, and the invalidation tracker watches the same single table.
 */
package com.brivirel.android.web.internal.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.web.internal.db.content.ContentInfoDao;
import com.brivirel.android.web.internal.db.content.ContentInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class DatabaseApi_Impl extends DatabaseApi {
  // Volatile so the unlocked read in getContentDao sees either null or a fully built DAO.
  public volatile ContentInfoDao contentDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS and the master row uses INSERT OR REPLACE, so running
        // this over an existing schema adds nothing twice. The identity string written here equals
        // the first string passed after the delegate below, so both must change together with the
        // table.
        _db.K("CREATE TABLE IF NOT EXISTS `content_info` (`web_url` TEXT NOT NULL, `local_path` TEXT, `last_update_time` INTEGER, `e_tag` TEXT, `type` TEXT NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`web_url`))");
        _db.K("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.K("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3702e0f369a84ed18f1f47af753844c3')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // The table is dropped before callbacks run, in list order with the same database; a null
        // callback list is skipped.
        _db.K("DROP TABLE IF EXISTS `content_info`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker setup and the callbacks, so code reached from them
        // already finds this database there.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        DBUtil.b(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // Expected columns mirror the CREATE statement: the boolean is true exactly for NOT NULL
        // columns, and the integer is the column's place in the primary key, 1 for web_url and 0
        // elsewhere.
        final HashMap<String, TableInfo.Column> _columnsContentInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsContentInfo.put("web_url", new TableInfo.Column("web_url", "TEXT", true, 1, null, 1));
        _columnsContentInfo.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, 1));
        _columnsContentInfo.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", false, 0, null, 1));
        _columnsContentInfo.put("e_tag", new TableInfo.Column("e_tag", "TEXT", false, 0, null, 1));
        _columnsContentInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsContentInfo.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentInfo = new TableInfo("content_info", _columnsContentInfo, _foreignKeysContentInfo, _indicesContentInfo);
        final TableInfo _existingContentInfo = TableInfo.a(_db, "content_info");
        // Any difference from the table read back fails validation with a message holding both
        // shapes; an equal table passes with no message.
        if (!_infoContentInfo.equals(_existingContentInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "content_info(com.brivirel.android.web.internal.db.content.ContentInfoData).\n"
                  + " Expected:\n" + _infoContentInfo + "\n"
                  + " Found:\n" + _existingContentInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3702e0f369a84ed18f1f47af753844c3", "ca87b11e011d8c3fac98204cb124e3ab");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final SupportSQLiteOpenHelper _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only content_info is tracked, with no shadow tables or views; a new table must be named here
    // as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_info");
  }

  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM below block, so this throws when called on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().O0();
    try {
      super.beginTransaction();
      _db.K("DELETE FROM `content_info`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after endTransaction, even if the delete threw; SQLite
      // cannot VACUUM inside an open transaction.
      super.endTransaction();
      _db.Q0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.y1()) {
        _db.K("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The content DAO interface maps to the converter classes its implementation reports.
    _typeConvertersMap.put(ContentInfoDao.class, ContentInfoDaoImpl.getConverters());
    return _typeConvertersMap;
  }

  @Override
  public ContentInfoDao getContentDao() {
    // Double-checked creation: once built, the DAO is returned without locking, and the lock on
    // this makes concurrent first calls share one instance.
    if (contentDao != null) {
      return contentDao;
    } else {
      synchronized(this) {
        if(contentDao == null) {
          contentDao = new ContentInfoDaoImpl(this);
        }
        return contentDao;
      }
    }
  }
}
