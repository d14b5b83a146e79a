/*
 * Builds and opens the SQLite database behind AnalyticsDatabase at schema version 1. The schema
 * has a parent table of events and a child table of per-event key/value rows. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, validates and opens the schema, and hands it to
 * the configured SQLiteOpenHelper factory. Each open turns on foreign keys, so deleting an event
 * cascades to its data rows, then starts invalidation tracking and runs registered callbacks. The
 * DAO is created lazily once per database instance and shared by later callers.
 */
package com.brivirel.android.event.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  /**
   * Volatile so a thread that skips the lock in appEventDao still sees a fully constructed DAO
   * once the reference is published.
   */
  public volatile AppEventDao _appEventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's argument is the schema version, 1. The two strings passed after the delegate
    // are the identity hash and its legacy form, which RoomOpenHelper checks against
    // room_master_table when the database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_events` (`event_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`event_id`))");
        // Each data row is keyed by (event_id, key), so one event holds at most one value per key;
        // the value itself may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_events_data` (`event_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`event_id`, `key`), FOREIGN KEY(`event_id`) REFERENCES `app_events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_events_data_event_id_key` ON `app_events_data` (`event_id`, `key`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper; a mismatch on
        // a later open is treated as a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07deed54ffbcf3ff608f768c5003580a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `app_events`");
        db.execSQL("DROP TABLE IF EXISTS `app_events_data`");
        if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AnalyticsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Lets registered callbacks react after both tables are dropped during a destructive
            // migration.
            AnalyticsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AnalyticsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AnalyticsDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored first so invalidation tracking and the callbacks below run
        // against it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text search sync triggers before migrating; this schema declares no FTS
        // tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null, primary key position and default.
        // event_id is position 1 of a single-column key and the other columns are 0.
        final HashMap<String, TableInfo.Column> _columnsAppEvents = new HashMap<String, TableInfo.Column>(4);
        _columnsAppEvents.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, 1));
        _columnsAppEvents.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsAppEvents.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsAppEvents.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppEvents = new TableInfo("app_events", _columnsAppEvents, _foreignKeysAppEvents, _indicesAppEvents);
        final TableInfo _existingAppEvents = TableInfo.read(db, "app_events");
        // Any difference from the live table, for example a missing column or changed nullability,
        // returns a failed result carrying both descriptions, and the open does not proceed.
        if (!_infoAppEvents.equals(_existingAppEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "app_events(com.brivirel.android.event.db.AppEventInfo).\n"
                  + " Expected:\n" + _infoAppEvents + "\n"
                  + " Found:\n" + _existingAppEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsAppEventsData = new HashMap<String, TableInfo.Column>(3);
        _columnsAppEventsData.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, 1));
        // In the composite key, event_id is position 1 and key is position 2, matching PRIMARY
        // KEY(event_id, key) in the DDL.
        _columnsAppEventsData.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
        _columnsAppEventsData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEventsData = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments mirror the DDL: parent table, on-delete CASCADE, on-update NO ACTION, then the
        // child columns and the parent columns.
        _foreignKeysAppEventsData.add(new TableInfo.ForeignKey("app_events", "CASCADE", "NO ACTION", Arrays.asList("event_id"), Arrays.asList("event_id")));
        final HashSet<TableInfo.Index> _indicesAppEventsData = new HashSet<TableInfo.Index>(1);
        _indicesAppEventsData.add(new TableInfo.Index("index_app_events_data_event_id_key", true, Arrays.asList("event_id", "key"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAppEventsData = new TableInfo("app_events_data", _columnsAppEventsData, _foreignKeysAppEventsData, _indicesAppEventsData);
        final TableInfo _existingAppEventsData = TableInfo.read(db, "app_events_data");
        if (!_infoAppEventsData.equals(_existingAppEventsData)) {
          return new RoomOpenHelper.ValidationResult(false, "app_events_data(com.brivirel.android.event.db.AppEventData).\n"
                  + " Expected:\n" + _infoAppEventsData + "\n"
                  + " Found:\n" + _existingAppEventsData);
        }
        // Reached only when both tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "07deed54ffbcf3ff608f768c5003580a", "1c0cf813aaddec509d5c354f56ba0249");
    // The helper takes its file name from config and routes create, open and migrate events
    // through _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are observed; there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_events","app_events_data");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks until commit, so the two deletes can run in either order
      // while foreign_keys is ON.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `app_events`");
      _db.execSQL("DELETE FROM `app_events_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally whether or not the deletes succeeded; the full checkpoint moves
      // write-ahead log content into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller still holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairs the DAO interface with the converter classes its implementation lists, so Room can
    // confirm they were provided.
    _typeConvertersMap.put(AppEventDao.class, AppEventDaoImpl.getTypeConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are registered for this schema.
    return Arrays.asList();
  }

  @Override
  public AppEventDao appEventDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two racing threads from each creating one.
    if (_appEventDao != null) {
      return _appEventDao;
    } else {
      synchronized(this) {
        if(_appEventDao == null) {
          _appEventDao = new AppEventDaoImpl(this);
        }
        return _appEventDao;
      }
    }
  }
}
