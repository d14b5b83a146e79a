package com.brivirel.productive.reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.reminder.receiver.BootReceiver
import app.config.strings.PreferenceStore
import com.brivirel.productive.R
import com.brivirel.productive.reminder.receiver.GeneralAlarmReceiver
import repository.ReminderUseCase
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
import com.brivirel.productive.reminders.habits.HabitsRemindersSchedulerWorker
import app.data.ReminderDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.brivirel.productive.data.model.Status
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.viewmodel.HabitViewModel
import com.brivirel.productive.today.count
import com.brivirel.productive.today.startMain
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import java.util.TimeZone
import java.util.concurrent.Executors
import com.brivirel.productive.today.waitOutTheMinutesLastQuarter
import com.brivirel.productive.today.waitUntil

/**
 * A habit with a reminder time gets its alarm, at its next time, from the scheduler worker; the alarm runs the
 * publisher, which posts the habit's reminder while today's record is open and the reminder switched on, and only for a paying user.
 */
@RunWith(RobolectricTestRunner::class)
class HabitReminderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db get() = GlobalContext.get().get<DefaultDatabase>()
    private val notifications get() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private lateinit var time: LocalTime

    @Before
    fun setUp() {
        // The reminder is due this minute.
        waitOutTheMinutesLastQuarter()
        time = LocalTime.now().withSecond(0).withNano(0)
        val now = LocalDate.now().atStartOfDay()
        off { db.habitChangeHandler().insertHabit(HabitEntity(id = ValidId(7), name = NonEmptyString("Read"), icon = DrawableResId("ic_book"),
            color = Color(0x112233), createdAt = now, updatedAt = now, deleted = false, alwaysFree = false))
        db.habitChangeHandler().insertRecords(listOf(HabitRecordEntity(id = ValidId(70), habitId = ValidId(7),
            versionId = ValidId(700), dateTime = now.plusHours(9), timeOfDay = TimeOfDay.ANY_TIME,
            relativeId = ValidId(70), periodId = 1L)))
        db.habitChangeHandler().insertReminders(listOf(HabitReminderEntity(ValidId(1), ValidId(7),
            time = time, enabled = true))) }
    }

    @After
    fun tearDown() = stopKoin()

    /** Room refuses queries on the main thread, which the test runs on; WorkManager and the receivers' workers run off it. */
    private fun <T> off(work: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { work() }.get()

    /**
     * The publisher is a CoroutineWorker: it runs off the test executor, so wait for it and the scheduler chained after it
     * to finish (a scheduler still running when the test ends would run on the next test's graph).
     */
    private fun awaitPublisher() {
        val workManager = WorkManager.getInstance(context)
        waitUntil {
            listOf(HabitRemindersPublisherWorker::class.java, HabitRemindersSchedulerWorker::class.java)
                .flatMap { workManager.getWorkInfosByTag(it.name).get() }.let { infos -> infos.isNotEmpty() && infos.all { it.state.isFinished } }
        }
    }

    @Test
    fun reminderAlarmPostsTheHabitNotification() {
        PreferenceStore(context).writeFlag(true)
        off { TestWorkerBuilder<HabitRemindersSchedulerWorker>(context, Executors.newSingleThreadExecutor()).build().doWork() }

        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER", intent.action)
        assertEquals(HabitAlarmReceiver::class.java.name, intent.component!!.className)
        // Today's reminder minute has begun, so the alarm goes off at that time tomorrow.
        assertEquals(LocalDate.now().plusDays(1).atTime(time), Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalDateTime())

        // With the app's notifications off (the permission denied), the alarm posts nothing.
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        off { HabitAlarmReceiver().onReceive(context, intent) }
        awaitPublisher()
        assertEquals(0, notifications.size)
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(true)
        // A second habit's reminder at the same time, switched off (as the editor's reminders switch stores it).
        off { db.habitChangeHandler().insertHabit(HabitEntity(id = ValidId(8), name = NonEmptyString("Walk"), icon = DrawableResId("ic_book"),
            color = Color(0x112233), createdAt = LocalDate.now().atStartOfDay(), updatedAt = LocalDate.now().atStartOfDay(), deleted = false, alwaysFree = false))
            db.habitChangeHandler().insertRecords(listOf(HabitRecordEntity(id = ValidId(80), habitId = ValidId(8), versionId = ValidId(800),
                dateTime = LocalDate.now().atTime(9, 0), timeOfDay = TimeOfDay.ANY_TIME, relativeId = ValidId(80), periodId = 1L)))
            db.habitChangeHandler().insertReminders(listOf(HabitReminderEntity(ValidId(2), ValidId(8), time = time, enabled = false))) }
        off { HabitAlarmReceiver().onReceive(context, intent) }
        awaitPublisher()
        val posted = notifications.map { shadowOf(it).contentTitle?.toString() }
        assertEquals(listOf(true, false), listOf("Read", "Walk").map { it in posted })
        // The alarm's reminder carries the Done and Skip actions.
        assertEquals(listOf(R.string.done, R.string.skip).map { context.getString(it) },
            notifications.single { shadowOf(it).contentTitle == "Read" }.actions.map { it.title.toString() })
        // The app opened: the main screen's resume clears the reminders it posted.
        startMain()
        assertEquals(0, notifications.size)
        // Today's record done, the alarm posts no more: the reminder is for an open record.
        off { db.openHelper.writableDatabase.execSQL("UPDATE records SET status = ? WHERE id = 70", arrayOf<Any>(Status.DONE.value)) }
        off { HabitAlarmReceiver().onReceive(context, intent) }
        awaitPublisher()
        assertEquals(0, notifications.size)
    }

    /**
     * A habit deleted (history kept, the delete dialog's view model) after its reminder was posted: the posted
     * reminder's Done marks nothing, and its alarm posts no more (the delete takes today's open record away).
     */
    @Test
    fun aDeletedHabitsReminderNoLongerPosts() {
        PreferenceStore(context).writeFlag(true)
        val alarm = Intent("com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER")
        off { HabitAlarmReceiver().onReceive(context, alarm) }
        awaitPublisher()
        val posted = notifications.single { shadowOf(it).contentTitle == "Read" }

        GlobalContext.get().get<HabitViewModel>(named("deleteHabitViewModel")) { parametersOf(ValidId(7)) }.deleteAndKeep()
        waitUntil { count("SELECT deleted FROM habits WHERE id = 7") == 1L }
        off { com.brivirel.productive.reminders.habit.HabitActionReceiver().onReceive(context, shadowOf(posted.actions[0].actionIntent).savedIntent) }
        assertEquals(0L, count("SELECT COUNT(*) FROM records WHERE habitId = 7"))
        assertEquals(0, notifications.size)

        off { HabitAlarmReceiver().onReceive(context, alarm) }
        awaitPublisher()
        assertEquals(0, notifications.size)
    }

    /** The alarm's work runs a moment late, in the minute after the reminder's: the reminder still posts. */
    @Test
    fun aLateRunOfTheAlarmStillPostsTheReminder() {
        PreferenceStore(context).writeFlag(true)
        val earlier = time.minusMinutes(1)
        off { db.habitChangeHandler().insertReminders(listOf(HabitReminderEntity(ValidId(1), ValidId(7), time = earlier, enabled = true))) }
        val alarm = Intent("com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER")
            .putExtra("triggerAtMillis", LocalDate.now().atTime(earlier).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        off { HabitAlarmReceiver().onReceive(context, alarm) }
        awaitPublisher()
        assertEquals(listOf("Read"), notifications.map { shadowOf(it).contentTitle?.toString() })
    }

    /** After a reboot both schedulers run again: the habit reminder and the switched-on general reminder get their alarms. */
    @Test
    fun bootCompletedReArmsTheReminders() {
        // The graph's database is seeded with the five general reminders; the morning one is switched on.
        off { ReminderUseCase(db.reminderDao2()).setEnabled(ReminderType.MORNING, true) }
        // The scheduler the database's opening enqueues (HabitRemindersMigration) ran at the start, before the habit had its reminder; the boot sets both alarms.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), WorkManager.getInstance(context)
            .getWorkInfosByTag(HabitRemindersSchedulerWorker::class.java.name).get().map { it.state })
        assertEquals(false, shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .any { shadowOf(it.operation).savedIntent.action == "com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER" })
        assertEquals(listOf(BootReceiver::class.java.name), context.packageManager.queryBroadcastReceivers(
            Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName), 0).map { it.activityInfo.name })
        off { BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED)) }

        val actions = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .mapNotNull { shadowOf(it.operation).savedIntent.action }.distinct().sorted()
        assertEquals(listOf("com.brivirel.productive.action.ACTION_RECEIVE_GENERAL_REMINDER",
            "com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER"), actions)
    }

    /**
     * A general reminder's alarm posts it while it is switched on and today has a record for its time of day (the
     * any-time record alone does not make a morning); switched off, its alarm posts nothing.
     */
    @Test
    fun generalReminderPostsOnlyWhileSwitchedOn() {
        // The graph's database is seeded with the five general reminders; the morning one is switched on.
        off { ReminderUseCase(db.reminderDao2()).setEnabled(ReminderType.MORNING, true) }
        val alarm = Intent("com.brivirel.productive.action.ACTION_RECEIVE_GENERAL_REMINDER")
            .putExtra("reminderId", ReminderType.MORNING.ordinal)
        off { GeneralAlarmReceiver().onReceive(context, alarm) }
        assertEquals(0, notifications.size)

        off { db.habitChangeHandler().insertRecords(listOf(HabitRecordEntity(id = ValidId(71), habitId = ValidId(7),
            versionId = ValidId(700), dateTime = LocalDate.now().atTime(9, 0), timeOfDay = TimeOfDay.MORNING,
            relativeId = ValidId(71), periodId = 1L))) }
        off { GeneralAlarmReceiver().onReceive(context, alarm) }
        val title = context.getString(R.string.morning_reminder_title)
        assertEquals(true, notifications.any { shadowOf(it).contentTitle == title })
        // Its text counts the morning's record (ReminderTextFactory: the count, then quantity_tasks' word).
        val text = shadowOf(notifications.single { shadowOf(it).contentTitle == title }).contentText.toString()
        assertTrue(text.contains("1 ") && text.contains(context.resources.getQuantityText(R.plurals.quantity_tasks, 1)))

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        off { ReminderUseCase(db.reminderDao2()).setEnabled(ReminderType.MORNING, false) }
        off { GeneralAlarmReceiver().onReceive(context, alarm) }
        assertEquals(0, notifications.size)
    }

    /**
     * The clocks move an hour (a DST change) after a general reminder's alarm was set: once it has gone off, the next
     * one comes at the reminder's time on the new clock, as each habit and challenge alarm sets its next.
     */
    @Test
    fun generalReminderAlarmFollowsAClockChange() {
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-1"))
            val time = off { ReminderUseCase(db.reminderDao2()).setEnabled(ReminderType.MORNING, true)
                TestWorkerBuilder<HabitsRemindersSchedulerWorker>(context, Executors.newSingleThreadExecutor()).build().doWork()
                GlobalContext.get().get<ReminderDataSource>().all().single { it.type == ReminderType.MORNING }.time }
            val morning = { shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
                .single { shadowOf(it.operation).savedIntent.getIntExtra("reminderId", -1) == ReminderType.MORNING.ordinal } }
            val alarm = shadowOf(morning().operation).savedIntent

            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-2"))
            off { GeneralAlarmReceiver().onReceive(context, alarm) }
            assertEquals(time, Instant.ofEpochMilli(morning().triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun lockedRemindersPostNothing() {
        // The graph's reminders_subs_hook (PremiumSegmentCheck) locks for an unpaid user when the segment config makes reminders paid.
        GlobalContext.get().get<SegmentConfigHolder>().configFlow.run { value = value.copy(makeHabitRemindersPaid = true) }
        PreferenceStore(context).writeFlag(false)
        off { HabitAlarmReceiver().onReceive(context, Intent("com.brivirel.productive.action.ACTION_RECEIVE_HABIT_REMINDER")) }
        awaitPublisher()
        assertEquals(0, notifications.size)
    }
}
