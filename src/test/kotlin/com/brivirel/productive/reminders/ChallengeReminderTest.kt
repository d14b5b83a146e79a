package com.brivirel.productive.reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import app.data.challenge.ChallengeViewRepository
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.reminders.challenges.ChallengesAlarmReceiver
import com.brivirel.productive.reminders.challenges.ChallengesRemindersPublisherWorker
import com.brivirel.productive.reminders.challenges.ChallengesRemindersSchedulerWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.util.concurrent.Executors
import com.brivirel.productive.today.waitOutTheMinutesLastQuarter

/**
 * Through DefaultApp's graph: a joined challenge whose reminder is due gets its alarm from the
 * scheduler worker; the alarm's receiver runs the publisher, which posts the reminder on the
 * reminders channel with the presenter's deep link into the splash; switched off, it posts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengeReminderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun dueChallengeReminderIsPosted() {
        val koin = GlobalContext.get()
        // The reminder is due this minute.
        waitOutTheMinutesLastQuarter()
        // The bundled reminder's arrays (preset 8's morning titles and descriptions, as bundled.db stores them).
        val titles = "com.brivirel.productive:array/array_7f03000c"
        // Room refuses queries on the main thread, which the test runs on.
        Executors.newSingleThreadExecutor().submit {
            // A preset (the bundled one of id 8 replaced, its reminders going with it) with a morning reminder, joined today as ChallengeSyncer.placeBet
            // stores it (the graph's syncer still waits for ChallengeDataMapper 2, out with the challenges part).
            koin.get<DefaultDatabase>().openHelper.writableDatabase.run {
                execSQL("INSERT OR REPLACE INTO challengePresets VALUES (?, 'challenge', 'ic_ill_challenge', 0, ?, 1, ?, 1)", arrayOf<Any>(8, 7, 1))
                execSQL("INSERT INTO challengeReminders VALUES (?, ?, ?, ?, ?, ?)", arrayOf<Any>(15, 8,
                    ChallengeReminderType.MORNING.ordinal, LocalTime.now().withSecond(0).withNano(0).toSecondOfDay(), titles, "com.brivirel.productive:array/array_7f03000b"))
                execSQL("INSERT INTO challenges VALUES (?, ?, 1, 0, ?, ?, 0)", arrayOf<Any>(80, 8, LocalDate.now().toEpochDay(), 7))
                execSQL("INSERT INTO challengeHabits VALUES (?, ?, ?, ?)", arrayOf<Any>(81, 26, 80, 127))
                execSQL("INSERT INTO challengeRecords VALUES (?, ?, ?, ?, ?)", arrayOf<Any>(82, 80, 81, LocalDate.now().toEpochDay(), Status.TODO.value))
            }
            TestWorkerBuilder<ChallengesRemindersSchedulerWorker>(context, Executors.newSingleThreadExecutor()).build().doWork()
        }.get()

        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("com.brivirel.productive.action.ACTION_RECEIVE_CHALLENGES_REMINDER", intent.action)
        // WorkManager runs workers off the main thread, where Room lets the publisher read.
        Executors.newSingleThreadExecutor().submit { ChallengesAlarmReceiver().onReceive(context, intent) }.get()
        val infos = WorkManager.getInstance(context).getWorkInfosByTag(ChallengesRemindersPublisherWorker::class.java.name).get()
        assertEquals(WorkInfo.State.SUCCEEDED, infos.single().state)

        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("com.example.planner.notifications.REMINDERS_CHANNEL_ID", posted.channelId)
        // Its title and text name the challenge (the preset's title), as the presenter formats it into both.
        assertEquals(listOf(true, true), listOf(shadowOf(posted).contentTitle, shadowOf(posted).contentText).map { "Challenge" in it })
        val deepLink = shadowOf(posted.contentIntent).savedIntent
        assertEquals(context.packageName, deepLink.`package`)
        // Tapping it opens one of the app's screens.
        assertEquals(context.packageName, context.packageManager.resolveActivity(deepLink, 0)!!.activityInfo.packageName)

        // Switched off on the reminders screen (the flag its view model stores), the challenge's alarm posts nothing.
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        Executors.newSingleThreadExecutor().submit { koin.get<ChallengeViewRepository>().setRemindersEnabled(ValidId(8), false)
            ChallengesAlarmReceiver().onReceive(context, intent) }.get()
        assertEquals(0, shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)
    }
}
