/*
 * Builds the Room database with three tables: session, version and event. Each session row
 * references a version by its number, and each event row references a session by its id, both with
 * ON DELETE CASCADE. createOpenHelper gives a RoomOpenHelper delegate to the configured SQLite
 * open helper factory; that delegate creates, drops, opens and validates the schema against the
 * expected columns, foreign keys and indices. The three DAO accessors each lazily build one
 * implementation per database instance and keep it in a volatile field. clearAllTables empties
 * every table in one transaction, then checkpoints and vacuums the file.
 */
package com.brivirel.am4.core.local.db;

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

import com.brivirel.am4.core.local.db.session.EventDao;
import com.brivirel.am4.core.local.db.session.EventDao_Impl;
import com.brivirel.am4.core.local.db.session.SessionDao;
import com.brivirel.am4.core.local.db.session.SessionDao_Impl;
import com.brivirel.am4.core.local.db.session.VersionDao;
import com.brivirel.am4.core.local.db.session.VersionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class Am4Database_Impl extends Am4Database {
  /**
   * Cached DAOs are volatile so that a thread seeing a non-null value on the unsynchronized fast
   * path in the accessors also sees a fully constructed object.
   */
  public volatile VersionDao versionDao;

  public volatile EventDao eventDao;

  public volatile SessionDao sessionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The delegate is built for schema version 1. The first hash string after the delegate is the
    // same identity hash that createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // SQLite resolves a foreign key target only when rows are written, not at CREATE time, so
        // creating session before the version table it references is accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `number_in_app` INTEGER NOT NULL, `number_in_version` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `version_number` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`version_number`) REFERENCES `version`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `version` (`number` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`number`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`session_id`) REFERENCES `session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table holds one row with id 42 carrying the identity hash, and INSERT OR
        // REPLACE keeps it at one row if this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ddac960db820313cee9472db73d606b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the three entity tables and leaves room_master_table in place, then lets each
        // registered callback react to the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `session`");
        db.execSQL("DROP TABLE IF EXISTS `version`");
        db.execSQL("DROP TABLE IF EXISTS `event`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first so that the tracker setup and the callbacks below work against
        // this connection.
        mDatabase = db;
        // SQLite keeps foreign key enforcement off per connection, so it is switched on at every
        // open. Without it, deleting a version or a session would not cascade to its child rows.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers after a migration; this schema declares no FTS
        // tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are the name, SQL type, not-null flag, position in the primary key (1
        // for id, 0 otherwise), default value (null throughout) and a final 1. end_date is the
        // only nullable column in any table.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(7);
        _columnsSession.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSession.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
        _columnsSession.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, 1));
        _columnsSession.put("number_in_app", new TableInfo.Column("number_in_app", "INTEGER", true, 0, null, 1));
        _columnsSession.put("number_in_version", new TableInfo.Column("number_in_version", "INTEGER", true, 0, null, 1));
        _columnsSession.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
        _columnsSession.put("version_number", new TableInfo.Column("version_number", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // and then the child and parent column lists, matching the CREATE statement.
        _foreignKeysSession.add(new TableInfo.ForeignKey("version", "CASCADE", "NO ACTION", Arrays.asList("version_number"), Arrays.asList("number")));
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        // TableInfo.read inspects the live table, and equals compares columns, foreign keys and
        // indices. A missing column or changed nullability therefore fails validation, and the
        // message shows both the expected and the found description.
        final TableInfo _existingSession = TableInfo.read(db, "session");
        // Validation stops at the first table that differs, so the message names one table only.
        if (!_infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "session(com.brivirel.am4.core.local.db.session.UserSessionEntity).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        final HashMap<String, TableInfo.Column> _columnsVersion = new HashMap<String, TableInfo.Column>(2);
        _columnsVersion.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        _columnsVersion.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersion = new TableInfo("version", _columnsVersion, _foreignKeysVersion, _indicesVersion);
        final TableInfo _existingVersion = TableInfo.read(db, "version");
        if (!_infoVersion.equals(_existingVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "version(com.brivirel.am4.core.local.db.session.VersionEntity).\n"
                  + " Expected:\n" + _infoVersion + "\n"
                  + " Found:\n" + _existingVersion);
        }
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(6);
        _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsEvent.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, 1));
        _columnsEvent.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEvent.add(new TableInfo.ForeignKey("session", "CASCADE", "NO ACTION", Arrays.asList("session_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(db, "event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(com.brivirel.am4.core.local.db.session.EventEntity).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Reached only when session, version and event all match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1ddac960db820313cee9472db73d606b", "21102f1016910122433553d6a534587a");
    // The file name comes from config.name, and the RoomOpenHelper is the callback, so creation,
    // upgrade and open all go through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, both maps are empty, and invalidation tracking covers
    // exactly the three entity tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session","version","event");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so deleting session rows before their event rows
      // cannot fail partway. By commit all three tables are empty and no reference remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `session`");
      _db.execSQL("DELETE FROM `version`");
      _db.execSQL("DELETE FROM `event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed transaction. A full WAL checkpoint writes pending
      // pages back into the main file. VACUUM, which SQLite rejects inside a transaction, runs
      // only when no outer transaction is still open, and it compacts the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation reports needing.
    _typeConvertersMap.put(VersionDao.class, VersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, which matches the empty migration list returned by
    // getAutoMigrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked locking: later callers read the volatile field without a lock. Only early
   * callers synchronize on this database, and the inner null check stops two racing threads from
   * each building a SessionDao_Impl.
   */
  @Override
  public SessionDao sessionDao() {
    if (sessionDao != null) {
      return sessionDao;
    } else {
      synchronized(this) {
        if(sessionDao == null) {
          sessionDao = new SessionDao_Impl(this);
        }
        return sessionDao;
      }
    }
  }

  /**
   * Same lazy single-instance scheme as sessionDao(), sharing the same lock.
   */
  @Override
  public EventDao eventDao() {
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new EventDao_Impl(this);
        }
        return eventDao;
      }
    }
  }

  /**
   * Same lazy single-instance scheme as sessionDao(), sharing the same lock.
   */
  @Override
  public VersionDao versionDao() {
    if (versionDao != null) {
      return versionDao;
    } else {
      synchronized(this) {
        if(versionDao == null) {
          versionDao = new VersionDao_Impl(this);
        }
        return versionDao;
      }
    }
  }
}
