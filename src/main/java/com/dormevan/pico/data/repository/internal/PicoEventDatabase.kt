package com.dormevan.pico.data.repository.internal

import androidx.room.RoomDatabase

/** Pico's event store: the `pico_events` table (id, the event as JSON, committed flag). */
abstract class PicoEventDatabase : RoomDatabase() {
    abstract fun eventDao(): PicoEventDao
}

/** A stored event row; `committed` rows may be uploaded, uncommitted ones wait for the upload state. */
class PicoEventRow(val id: String, val eventData: String, val committed: Boolean)

interface PicoEventDao {
    suspend fun insert(row: PicoEventRow)

    suspend fun getCommittedEvents(limit: Int): List<PicoEventRow>

    suspend fun markAllCommitted()

    suspend fun deleteUncommitted()

    suspend fun deleteByIds(ids: List<String>)
}
