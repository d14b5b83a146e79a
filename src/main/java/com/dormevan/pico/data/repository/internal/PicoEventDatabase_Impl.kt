/*
 * Backs Pico's event store with one Room table and a DAO over it. The open delegate creates the
 * table and Room's identity row at version 1, and the invalidation tracker watches pico_events.
 * Each DAO write runs through performSuspending in a transaction, and each read runs as read-only.
 * Uploads read committed rows and delete them by id, while uncommitted rows can be committed all
 * at once or dropped.
 */
package com.dormevan.pico.data.repository.internal

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Room's implementation of [PicoEventDatabase], written by hand (no annotation processing in this build). */
class PicoEventDatabase_Impl : PicoEventDatabase() {
    /**
     * One DAO per database, made on first use.
     */
    private val dao by lazy { PicoEventDao_Impl(this) }

    override fun eventDao(): PicoEventDao = dao

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, HASH, HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `pico_events` (`id` TEXT NOT NULL, `eventData` TEXT NOT NULL, `committed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Stores the same hash the delegate is built with, which Room reads back on later
            // opens.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) = connection.execSQL("DROP TABLE IF EXISTS `pico_events`")

        override fun onCreate(connection: SQLiteConnection) {}

        // Starts Room's invalidation tracking each time the database opens.
        override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

        override fun onPreMigrate(connection: SQLiteConnection) {}

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(), "pico_events")

    override fun clearAllTables() = performClear(true, "pico_events")

    private companion object {
        const val HASH = "5a1f0c3e2b7d4e9f8a6c1b0d3e2f4a5b"
    }
}

class PicoEventDao_Impl(private val db: PicoEventDatabase_Impl) : PicoEventDao {
    /**
     * Replaces any row with the same id, committed flag included.
     */
    override suspend fun insert(row: PicoEventRow) = performSuspending(db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `pico_events` (`id`,`eventData`,`committed`) VALUES (?,?,?)").use {
            it.bindText(1, row.id)
            it.bindText(2, row.eventData)
            // Booleans are stored as 1 or 0, matching committed = 1 in the queries.
            it.bindLong(3, if (row.committed) 1L else 0L)
            it.step()
        }
        Unit
    }

    override suspend fun getCommittedEvents(limit: Int) = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT * from pico_events WHERE committed = 1 LIMIT ?").use {
            it.bindLong(1, limit.toLong())
            // Columns are read by position in the table's order: id, eventData, committed.
            buildList { while (it.step()) add(PicoEventRow(it.getText(0), it.getText(1), it.getLong(2) != 0L)) }
        }
    }

    /**
     * Commits every waiting row in one statement.
     */
    override suspend fun markAllCommitted() = execute("UPDATE pico_events SET committed = 1")

    override suspend fun deleteUncommitted() = execute("DELETE FROM pico_events WHERE committed = 0")

    override suspend fun deleteByIds(ids: List<String>) = performSuspending(db, false, true) { connection ->
        val marks = ids.joinToString(",") { "?" }
        // Only committed rows are deleted; an uncommitted row with a listed id stays. Example: ids
        // a and b give "IN (?,?)" bound as 1 = a and 2 = b.
        connection.prepare("DELETE FROM pico_events WHERE id IN ($marks) AND committed = 1").use {
            ids.forEachIndexed { index, id -> it.bindText(index + 1, id) }
            it.step()
        }
        Unit
    }

    /**
     * Runs a fixed statement as a write inside a transaction.
     */
    private suspend fun execute(sql: String) = performSuspending(db, false, true) { connection ->
        connection.execSQL(sql)
    }
}
