package com.brivirel.productive.reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.challenge2.SubsHook
import app.data.ReminderDataSource
import app.reminders.AlarmScheduler
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.reminder.receiver.BootReceiver
import app.config.strings.PreferenceStore
import app.data.challenge.HabitReminderHolder
import app.functions.ContextHolder
import app.functions.TimeOfDayProvider
import app.habits.dates.ApiClient
import app.notifications.NotificationsScheduler
import app.permission.NotificationsStatus
import app.productive.mapping.NextReminderKt
import app.reminders2.HabitReminderPresenter
import app.reminders2.NotificationResources
import app.reminders2.RemindersChannelSecondary
import app.reminders2.RemindersChannelPrimary
import app.reminders2.GeneralReminderPresenter
import app.reminders2.ReminderTextFactory
import com.brivirel.productive.R
import com.brivirel.productive.reminder.receiver.GeneralAlarmReceiver
import repository.ReminderUseCase
import arrow.core.None
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.reminders.habit.HabitAlarmReceiver
import com.brivirel.productive.reminders.habit.HabitRemindersPublisherWorker
import com.brivirel.productive.reminders.habit.HabitRemindersSchedulerWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import repository.ReminderDetailRepository
import reminder.notification.ReminderNotifier
import java.util.concurrent.Executors

/**
 * J32: a habit with a reminder time gets its alarm from the scheduler worker; the alarm runs the
 * publisher, which posts the habit's reminder while today's record is open, and only for a paying user.
 */
@RunWith(RobolectricTestRunner::class)
class HabitReminderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, DefaultDatabase::class.java).allowMainThreadQueries().build()
    private val notifications get() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // As ReminderModule registers them (the alarm scheduler, the habit publisher and what the workers inject).
        loadKoinModules(module {
            single(named("KOIN_HABIT_REMINDERS_SCHEDULER")) { ContextHolder(context, NotificationsScheduler(context)) }
            single { HabitReminderHolder(db.habitReminderDao()) }
            single { NextReminderKt() }
            single(named("KOIN_HABIT_REMINDERS_PUBLISHER")) {
                ReminderNotifier(context, RemindersChannelSecondary(context), NotificationResources(context),
                    HabitReminderPresenter(context), NotificationsStatus(context), None)
            }
            single { db.habitRecordDao2() }
            single { ReminderDetailRepository(db.reminderDao()) }
            single { ApiClient() }
            single<SubsHook>(named("reminders_subs_hook")) { object : SubsHook(PreferenceStore(context)) {} }
            single { TimeOfDayProvider { TimeOfDay.MORNING } }
            single(named("KOIN_HABITS_REMINDERS_SCHEDULER")) { AlarmScheduler(context) }
            single { ReminderDataSource(db.reminderDao2()) }
            single(named("KOIN_HABITS_REMINDERS_PUBLISHER")) {
                ReminderNotifier(context, RemindersChannelPrimary(context), NotificationResources(context),
                    GeneralReminderPresenter(context, db.statsDao(), ReminderTextFactory(context)), NotificationsStatus(context), None)
            }
        })
        // The reminder is due this minute (waits out the last seconds of a minute so the publisher sees the same one).
        if (LocalTime.now().second > 55) Thread.sleep(6000)
        val now = LocalDate.now().atStartOfDay()
        db.habitChangeHandler().insertHabit(HabitEntity(id = ValidId(7), name = NonEmptyString("Read"), icon = DrawableResId("ic_book"),
            color = Color(0x112233), createdAt = now, updatedAt = now, deleted = false, alwaysFree = false))
        db.habitChangeHandler().insertRecords(listOf(HabitRecordEntity(id = ValidId(70), habitId = ValidId(7),
            versionId = ValidId(700), dateTime = now.plusHours(9), timeOfDay = TimeOfDay.ANY_TIME,
            relativeId = ValidId(70), periodId = 1L)))
        db.habitChangeHandler().insertReminders(listOf(HabitReminderEntity(ValidId(1), ValidId(7),
            time = LocalTime.now().withSecond(0).withNano(0), enabled = true)))
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    /** The publisher is a CoroutineWorker: it runs off the test executor, so wait for it to finish. */
    private fun awaitPublisher() {
        val workManager = WorkManager.getInstance(context)
        repeat(100) {
            val infos = workManager.getWorkInfosByTag(HabitRemindersPublisherWorker::class.java.name).get()
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return
            Thread.sleep(20)
        }
    }

    @Test
    fun reminderAlarmPostsTheHabitNotification() {
        PreferenceStore(context).writeFlag(true)
        TestWorkerBuilder<HabitRemindersSchedulerWorker>(context, Executors.newSingleThreadExecutor()).build().doWork()

        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER", intent.action)
        assertEquals(HabitAlarmReceiver::class.java.name, intent.component!!.className)

        HabitAlarmReceiver().onReceive(context, intent)
        awaitPublisher()
        val posted = notifications.map { shadowOf(it).contentTitle?.toString() }
        assertEquals(true, "Read" in posted)
    }

    /** J34: after a reboot both schedulers run again: the habit reminder and the switched-on general reminder get their alarms. */
    @Test
    fun bootCompletedReArmsTheReminders() {
        db.openHelper.writableDatabase.execSQL("INSERT INTO generalReminders VALUES (?, ?, ?, ?)",
            arrayOf<Any>(ReminderType.MORNING.ordinal, "morning", 8 * 3600, 1))
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        val actions = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .mapNotNull { shadowOf(it.operation).savedIntent.action }.sorted()
        assertEquals(listOf("com.brivirel.productive.action.ACTION_RECEIVE_GENERAL_REMINDER",
            "com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER"), actions)
    }

    /** A general reminder's alarm posts it while it is switched on; switched off, its alarm posts nothing. */
    @Test
    fun generalReminderPostsOnlyWhileSwitchedOn() {
        db.openHelper.writableDatabase.execSQL("INSERT INTO generalReminders VALUES (?, ?, ?, ?)",
            arrayOf<Any>(ReminderType.MORNING.ordinal, "morning", 8 * 3600, 1))
        val alarm = Intent("com.brivirel.productive.action.ACTION_RECEIVE_GENERAL_REMINDER")
            .putExtra("reminderId", ReminderType.MORNING.ordinal)
        GeneralAlarmReceiver().onReceive(context, alarm)
        val title = context.getString(R.string.morning_reminder_title)
        assertEquals(true, notifications.any { shadowOf(it).contentTitle == title })

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        ReminderUseCase(db.reminderDao2()).setEnabled(ReminderType.MORNING, false)
        GeneralAlarmReceiver().onReceive(context, alarm)
        assertEquals(0, notifications.size)
    }

    @Test
    fun lockedRemindersPostNothing() {
        PreferenceStore(context).writeFlag(false)
        HabitAlarmReceiver().onReceive(context, Intent("com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER"))
        awaitPublisher()
        assertEquals(0, notifications.size)
    }
}
