/*
 * Extends RoomDatabase with sixteen abstract accessors, one per query type. Callers reach each
 * habit, record, reminder, preset, challenge, category, stats, popup and text DAO through this one
 * database object. Numbered variants of the record and reminder DAOs sit beside the originals.
 */
package com.brivirel.productive.data.db

import app.data.query.HabitDao
import app.data.query.HabitRecordDao
import app.data.query.HabitRecordDao2
import app.data.query.HabitReminderDao
import app.data.query.InfoTextDao
import app.data.query.PopupDao
import app.data.query.PresetDao
import app.data.query.ReminderDao
import app.data.query.ScheduleUpdateDao
import app.data.query.ReminderCountDao
import app.data.query.StatsDao
import app.data.query.HabitChangeHandler
import app.data.query.CategoryDao
import app.data.query.ChallengeDao
import app.data.query.PresetSource
import app.data.query.ReminderDao2

import androidx.room.RoomDatabase

/**
 * Being abstract, it never implements an accessor itself, so a concrete subclass must supply every
 * one before the database can be used.
 */
abstract class DefaultDatabase : RoomDatabase() {
    abstract fun habitDao(): HabitDao
    abstract fun habitChangeHandler(): HabitChangeHandler
    abstract fun categoryDao(): CategoryDao
    abstract fun habitRecordDao2(): HabitRecordDao2
    abstract fun habitRecordDao(): HabitRecordDao
    abstract fun habitReminderDao(): HabitReminderDao
    abstract fun infoTextDao(): InfoTextDao
    abstract fun popupDao(): PopupDao
    abstract fun scheduleUpdateDao(): ScheduleUpdateDao
    abstract fun reminderCountDao(): ReminderCountDao
    abstract fun statsDao(): StatsDao
    abstract fun presetDao(): PresetDao
    abstract fun reminderDao(): ReminderDao
    abstract fun challengeDao(): ChallengeDao
    abstract fun presetSource(): PresetSource
    abstract fun reminderDao2(): ReminderDao2
}
