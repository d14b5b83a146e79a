/*
 * Room database implementation for session tracking data held in four tables: session, series,
 * event, and the seriesEvent join table linking events to series. createOpenHelper supplies a
 * delegate that writes and drops this schema, turns on foreign-key enforcement when opened and
 * validates every table against its expected columns and keys. Event rows belong to a session and
 * go with it by cascade, while seriesEvent rows point at both an event and a series. Each of the
 * four DAOs is created lazily on first request and then shared, and clearAllTables defers key
 * checks so it can empty the tables in one transaction.
 */
package com.brivirel.bigfoot.local.db;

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

import com.brivirel.bigfoot.local.db.session.EventDao;
import com.brivirel.bigfoot.local.db.session.EventDaoImpl;
import com.brivirel.bigfoot.local.db.session.SeriesDao;
import com.brivirel.bigfoot.local.db.session.SeriesDaoImpl;
import com.brivirel.bigfoot.local.db.session.SeriesEventDao;
import com.brivirel.bigfoot.local.db.session.SeriesEventDaoImpl;
import com.brivirel.bigfoot.local.db.session.SessionDao;
import com.brivirel.bigfoot.local.db.session.SessionDaoImpl;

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
public final class BigFotDatabase_Impl extends BigFotDatabase {
  // The four DAO fields are volatile so the unlocked reads in the getters below see either null or
  // a fully built DAO.
  public volatile SessionDao sessionDao;

  public volatile SeriesDao seriesDao;

  public volatile SeriesEventDao seriesEventDao;

  public volatile EventDao eventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        // Tables are written parents first: event refers to session, and seriesEvent refers to
        // both event and series. IF NOT EXISTS and INSERT OR REPLACE let this run over an existing
        // schema without duplicates, and the identity string must stay equal to the first string
        // passed after the delegate.
        _db.K("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `number` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `context` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.K("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Deleting a session row removes its events through ON DELETE CASCADE, but only while
        // foreign keys are on, which d() turns on.
        _db.K("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `source` TEXT, `is_reported` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`session_id`) REFERENCES `session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key allows one row per event and series pair; with enforcement on,
        // deleting an event or series still referenced here fails the key check rather than
        // removing the link.
        _db.K("CREATE TABLE IF NOT EXISTS `seriesEvent` (`eventId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, PRIMARY KEY(`eventId`, `seriesId`), FOREIGN KEY(`eventId`) REFERENCES `event`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`seriesId`) REFERENCES `series`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.K("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.K("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b44b193b8e752fb9658b731d7ef24717')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // Drops all four tables, then runs the callbacks in list order with the same database; a
        // null callback list is skipped.
        _db.K("DROP TABLE IF EXISTS `session`");
        _db.K("DROP TABLE IF EXISTS `series`");
        _db.K("DROP TABLE IF EXISTS `event`");
        _db.K("DROP TABLE IF EXISTS `seriesEvent`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(SupportSQLiteDatabase _db) {
        // Only forwards to the registered callbacks, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // mDatabase is set first so the tracker setup and callbacks run with it in place.
        mDatabase = _db;
        // SQLite leaves foreign keys off on each new connection, so without this line the CASCADE
        // on event and the checks on seriesEvent would be ignored.
        _db.K("PRAGMA foreign_keys = ON");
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
        // Expected columns mirror the CREATE statements: the boolean is true exactly for NOT NULL
        // columns, and the integer is the column's place in the primary key, 1 for id and 0
        // elsewhere.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(6);
        _columnsSession.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSession.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
        _columnsSession.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, 1));
        _columnsSession.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsSession.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
        _columnsSession.put("context", new TableInfo.Column("context", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.a(_db, "session");
        // Tables are checked in order session, series, event, seriesEvent, and the first mismatch
        // returns at once with the expected and found shapes, so later tables are not compared.
        if (!_infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "session(com.brivirel.bigfoot.local.db.session.UserSessionEntity).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        final HashMap<String, TableInfo.Column> _columnsSeries = new HashMap<String, TableInfo.Column>(5);
        _columnsSeries.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSeries.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSeries.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeries = new TableInfo("series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        final TableInfo _existingSeries = TableInfo.a(_db, "series");
        if (!_infoSeries.equals(_existingSeries)) {
          return new RoomOpenHelper.ValidationResult(false, "series(com.brivirel.bigfoot.local.db.session.SeriesEntity).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries);
        }
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(8);
        _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsEvent.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsEvent.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsEvent.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, 1));
        _columnsEvent.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(1);
        // The second and third strings are the delete and update actions, matching ON DELETE
        // CASCADE ON UPDATE NO ACTION in the CREATE statement; a change to either side must be
        // made in both places.
        _foreignKeysEvent.add(new TableInfo.ForeignKey("session", "CASCADE", "NO ACTION", Arrays.asList("session_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.a(_db, "event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(com.brivirel.bigfoot.local.db.session.EventEntity).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // The seriesEvent key is composite, so eventId has position 1 and seriesId position 2,
        // following PRIMARY KEY(eventId, seriesId).
        final HashMap<String, TableInfo.Column> _columnsSeriesEvent = new HashMap<String, TableInfo.Column>(2);
        _columnsSeriesEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, 1));
        _columnsSeriesEvent.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeriesEvent = new HashSet<TableInfo.ForeignKey>(2);
        // Both keys use NO ACTION for delete and update, as in the CREATE statement.
        _foreignKeysSeriesEvent.add(new TableInfo.ForeignKey("event", "NO ACTION", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
        _foreignKeysSeriesEvent.add(new TableInfo.ForeignKey("series", "NO ACTION", "NO ACTION", Arrays.asList("seriesId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSeriesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeriesEvent = new TableInfo("seriesEvent", _columnsSeriesEvent, _foreignKeysSeriesEvent, _indicesSeriesEvent);
        final TableInfo _existingSeriesEvent = TableInfo.a(_db, "seriesEvent");
        if (!_infoSeriesEvent.equals(_existingSeriesEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "seriesEvent(com.brivirel.bigfoot.local.db.session.SeriesEvent).\n"
                  + " Expected:\n" + _infoSeriesEvent + "\n"
                  + " Found:\n" + _existingSeriesEvent);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b44b193b8e752fb9658b731d7ef24717", "00ecf62e9f8799de43d1bb003a1870ee");
    // The RoomOpenHelper built above goes into this configuration, and the helper made from it is
    // what this method returns.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final SupportSQLiteOpenHelper _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All four tables are watched, with no shadow tables or views; a new table must be added to
    // this list too.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session","series","event","seriesEvent");
  }

  @Override
  public void clearAllTables() {
    // The deletes, checkpoint and VACUUM block, so this throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().O0();
    try {
      super.beginTransaction();
      // Defers key checks to commit. Example: deleting session cascades into event while
      // seriesEvent rows still reference those events, which would fail at once; deferred, the
      // check waits until seriesEvent and event are also empty, so the order of the deletes does
      // not matter.
      _db.K("PRAGMA defer_foreign_keys = TRUE");
      _db.K("DELETE FROM `session`");
      _db.K("DELETE FROM `seriesEvent`");
      _db.K("DELETE FROM `series`");
      _db.K("DELETE FROM `event`");
      super.setTransactionSuccessful();
    } finally {
      // Checkpoint and VACUUM run after the transaction has ended, even if a delete threw; SQLite
      // cannot VACUUM inside a transaction.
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
    // Each DAO interface maps to the converter classes its implementation reports.
    _typeConvertersMap.put(SessionDao.class, SessionDaoImpl.getConverters());
    _typeConvertersMap.put(SeriesDao.class, SeriesDaoImpl.getConverters());
    _typeConvertersMap.put(SeriesEventDao.class, SeriesEventDaoImpl.getConverters());
    _typeConvertersMap.put(EventDao.class, EventDaoImpl.getConverters());
    return _typeConvertersMap;
  }

  @Override
  public SessionDao getEventsWithSeriesDao() {
    // Double-checked creation: once built, the DAO is returned without locking, and the lock on
    // this makes concurrent first calls share one instance.
    if (sessionDao != null) {
      return sessionDao;
    } else {
      synchronized(this) {
        if(sessionDao == null) {
          sessionDao = new SessionDaoImpl(this);
        }
        return sessionDao;
      }
    }
  }

  @Override
  public SeriesDao getUserSessionDao() {
    // Same lazy pattern for the series DAO, sharing this object's lock with the other getters.
    if (seriesDao != null) {
      return seriesDao;
    } else {
      synchronized(this) {
        if(seriesDao == null) {
          seriesDao = new SeriesDaoImpl(this);
        }
        return seriesDao;
      }
    }
  }

  @Override
  public SeriesEventDao getEventDao() {
    // Same pattern for the series-event DAO; a DAO once set is returned as is.
    if (seriesEventDao != null) {
      return seriesEventDao;
    } else {
      synchronized(this) {
        if(seriesEventDao == null) {
          seriesEventDao = new SeriesEventDaoImpl(this);
        }
        return seriesEventDao;
      }
    }
  }

  @Override
  public EventDao getSeriesDao() {
    // Same pattern for the event DAO, built with this database as its argument.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new EventDaoImpl(this);
        }
        return eventDao;
      }
    }
  }
}
