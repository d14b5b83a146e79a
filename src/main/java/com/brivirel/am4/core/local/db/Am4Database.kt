/*
 * Abstract Room database that provides the DAOs for sessions, events and versions, which callers
 * use to reach the stored rows.
 */
package com.brivirel.am4.core.local.db

import androidx.room.RoomDatabase
import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.VersionDao

abstract class Am4Database : RoomDatabase() {
    abstract fun sessionDao(): SessionDao

    abstract fun eventDao(): EventDao

    abstract fun versionDao(): VersionDao
}
