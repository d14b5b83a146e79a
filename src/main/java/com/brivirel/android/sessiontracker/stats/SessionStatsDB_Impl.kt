/*
 * Concrete database for the session_stats and session_trigger_model tables. createOpenHelper
 * builds the SQLite helper, and its callback creates, drops and validates both tables against a
 * fixed identity hash. The two DAO getters hand out lazily built implementations bound to this
 * instance. The invalidation tracker watches the same two tables, so a schema change must be
 * applied to createAllTables, onValidateSchema and createInvalidationTracker together.
 */
package com.brivirel.android.sessiontracker.stats

import androidx.room.InvalidationTracker
import roomdb.ComposeNodeScope
import roomdb.DatabaseConfiguration
import roomutil.DBUtil
import roomutil.TableInfo
import sessionevent.SessionEventDao
import sessioneventdao.SessionEventDaoImpl
import sessiontrigger.SessionTriggerDao
import input.pointer.SessionTriggerDaoImpl
import sqlite.SupportSQLiteOpenHelper
import sqlitedb.SupportSQLiteDatabase
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

public class SessionStatsDB_Impl : SessionStatsDB() {
    /**
     * Built on the first call to getSessionEventDao and reused afterwards; Kotlin's default lazy
     * initializer is synchronized, so concurrent first callers still share one instance.
     */
    private val _sessionEventDao: Lazy<SessionEventDao> = lazy {
        SessionEventDaoImpl(this)
    }

    private val _sessionTriggerDao: Lazy<SessionTriggerDao> = lazy {
        SessionTriggerDaoImpl(this)
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The first hash string passed after the callback is the same value that createAllTables
        // writes into room_master_table, so the two literals must stay identical.
        val _openCallback: ComposeNodeScope = ComposeNodeScope(config, object : ComposeNodeScope.Callback(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; IF NOT EXISTS makes
                // a repeated call leave existing tables and their data untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS `session_stats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_date` INTEGER NOT NULL, `session_event` INTEGER NOT NULL)")
                // `group` must stay backtick-quoted because GROUP is an SQL keyword; tag is the
                // primary key, so a second row with an existing tag conflicts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `session_trigger_model` (`tag` TEXT NOT NULL, `group` TEXT NOT NULL, `start_offset` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `repeat_count` INTEGER NOT NULL, `repeat_mode` INTEGER NOT NULL, `consumed_count` INTEGER NOT NULL, `last_consumed_value` INTEGER NOT NULL, `interval_unit` INTEGER NOT NULL, PRIMARY KEY(`tag`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps a single row, so a rerun overwrites the
                // stored hash instead of adding another row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a37d137931c79cd7b0c3c45429662462')")
            }

            // Only the two data tables are dropped; room_master_table survives, and a later
            // createAllTables call overwrites its row.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `session_stats`")
                db.execSQL("DROP TABLE IF EXISTS `session_trigger_model`")
            }

            override fun onCreate() {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stores the opened handle in mDatabase before invalidation tracking is
                // initialised on that same handle.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db)
            }

            // Builds the expected shape of each table and compares it with TableInfo.read of the
            // live database. The first mismatch returns a failed result whose message shows
            // Expected and Found. As a result, session_trigger_model is never checked when
            // session_stats already differs.
            override fun onValidateSchema(db: SupportSQLiteDatabase): ComposeNodeScope.ValidationResult {
                val _columnsSessionStats: MutableMap<String, TableInfo.Column> = HashMap(3)
                // The fourth argument is 1 only for the primary-key column (_id here, tag below)
                // and 0 for every other column. Every column passes true as the third argument,
                // which matches NOT NULL in createAllTables.
                _columnsSessionStats.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                _columnsSessionStats.put("event_date", TableInfo.Column("event_date", "INTEGER", true, 0, null, 1))
                _columnsSessionStats.put("session_event", TableInfo.Column("session_event", "INTEGER", true, 0, null, 1))
                // Because the foreign-key and index sets are empty, an index added to the live
                // table makes the equals check fail.
                val _foreignKeysSessionStats: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesSessionStats: MutableSet<TableInfo.Index> = HashSet(0)
                val _infoSessionStats: TableInfo = TableInfo("session_stats", _columnsSessionStats, _foreignKeysSessionStats, _indicesSessionStats)
                val _existingSessionStats: TableInfo = TableInfo.read(db, "session_stats")
                if (!_infoSessionStats.equals(_existingSessionStats)) {
                    return ComposeNodeScope.ValidationResult("""
                            |session_stats(com.brivirel.android.sessiontracker.stats.SessionEvent).
                            | Expected:
                            |""".trimMargin() + _infoSessionStats + """

                            | Found:
                            |""".trimMargin() + _existingSessionStats, false)
                }
                // A capacity of 9 matches the nine columns; a column added to createAllTables but
                // not here fails validation with the Expected/Found message.
                val _columnsSessionTriggerModel: MutableMap<String, TableInfo.Column> = HashMap(9)
                _columnsSessionTriggerModel.put("tag", TableInfo.Column("tag", "TEXT", true, 1, null, 1))
                _columnsSessionTriggerModel.put("group", TableInfo.Column("group", "TEXT", true, 0, null, 1))
                _columnsSessionTriggerModel.put("start_offset", TableInfo.Column("start_offset", "INTEGER", true, 0, null, 1))
                _columnsSessionTriggerModel.put("interval", TableInfo.Column("interval", "INTEGER", true, 0, null, 1))
                _columnsSessionTriggerModel.put("repeat_count", TableInfo.Column("repeat_count", "INTEGER", true, 0, null, 1))
                _columnsSessionTriggerModel.put("repeat_mode", TableInfo.Column("repeat_mode", "INTEGER", true, 0, null, 1))
                _columnsSessionTriggerModel.put("consumed_count", TableInfo.Column("consumed_count", "INTEGER", true, 0, null, 1))
                _columnsSessionTriggerModel.put("last_consumed_value", TableInfo.Column("last_consumed_value", "INTEGER", true, 0, null, 1))
                _columnsSessionTriggerModel.put("interval_unit", TableInfo.Column("interval_unit", "INTEGER", true, 0, null, 1))
                val _foreignKeysSessionTriggerModel: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesSessionTriggerModel: MutableSet<TableInfo.Index> = HashSet(0)
                val _infoSessionTriggerModel: TableInfo = TableInfo("session_trigger_model", _columnsSessionTriggerModel, _foreignKeysSessionTriggerModel, _indicesSessionTriggerModel)
                val _existingSessionTriggerModel: TableInfo = TableInfo.read(db, "session_trigger_model")
                if (!_infoSessionTriggerModel.equals(_existingSessionTriggerModel)) {
                    return ComposeNodeScope.ValidationResult("""
                            |session_trigger_model(com.brivirel.android.sessiontracker.trigger.SessionTriggerModel).
                            | Expected:
                            |""".trimMargin() + _infoSessionTriggerModel + """

                            | Found:
                            |""".trimMargin() + _existingSessionTriggerModel, false)
                }
                // Both tables matched, so the result carries a null message and true.
                return ComposeNodeScope.ValidationResult(null, true)
            }
        }, "a37d137931c79cd7b0c3c45429662462", "87010be801a9a19477b2ab6df3dc7829")
        // The helper comes from the factory held in config, so whoever builds config chooses the
        // SQLite implementation.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Both maps are empty, and only the two listed table names are observed; a new table must be
     * added here to be tracked.
     */
    public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "session_stats", "session_trigger_model")

    /**
     * Each DAO maps to the same empty list, so neither DAO declares a type converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        val _noConverters: List<Class<*>> = Collections.emptyList()
        _typeConvertersMap.put(SessionEventDao::class.java, _noConverters)
        _typeConvertersMap.put(SessionTriggerDao::class.java, _noConverters)
        return _typeConvertersMap
    }

    /**
     * Returns a new empty set on each call because no auto-migration specs exist.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        val _autoMigrationSpecsSet: MutableSet<Class<Any>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * The map argument is ignored and an empty list is returned.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        val _autoMigrations: MutableList<Any> = ArrayList()
        return _autoMigrations
    }

    /**
     * Both getters return the lazily built instance, so repeated calls yield the same DAO.
     */
    public override fun getSessionEventDao(): SessionEventDao = _sessionEventDao.value

    public override fun getSessionTriggerDao(): SessionTriggerDao = _sessionTriggerDao.value
}
