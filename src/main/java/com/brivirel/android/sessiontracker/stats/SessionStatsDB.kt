/*
 * Declares the abstract database type that exposes the session event DAO and the session trigger
 * DAO.
 */
package com.brivirel.android.sessiontracker.stats

import roomdb.RoomDatabase
import sessionevent.SessionEventDao
import sessiontrigger.SessionTriggerDao

abstract class SessionStatsDB : RoomDatabase() {
    abstract fun getSessionEventDao(): SessionEventDao
    abstract fun getSessionTriggerDao(): SessionTriggerDao
}
