/*
 * Abstract Room database for BigFoot's local store, with one accessor each for the event, series,
 * series-event and session DAOs, which subclasses implement.
 */
package com.brivirel.bigfoot.local.db

import androidx.room.RoomDatabase
import com.brivirel.bigfoot.local.db.session.EventDao
import com.brivirel.bigfoot.local.db.session.SeriesDao
import com.brivirel.bigfoot.local.db.session.SeriesEventDao
import com.brivirel.bigfoot.local.db.session.SessionDao

internal abstract class BigFotDatabase : RoomDatabase() {
    abstract fun getEventDao(): EventDao
    abstract fun getSeriesDao(): SeriesDao
    abstract fun getSeriesEventDao(): SeriesEventDao
    abstract fun getSessionDao(): SessionDao
}
