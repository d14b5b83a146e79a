package com.brivirel.productive.reminders

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.R
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.data.model.view.ReminderDetailView
import com.brivirel.productive.reminders.habit.HabitActionReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import reminder.notification.ReminderNotifier
import com.brivirel.productive.today.database
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.seedHabit

/**
 * A habit reminder carries Done and Skip; each marks today's record of its own habit (two reminders up at once,
 * under a group summary that goes with the last), on DefaultApp's graph and database.
 */
@RunWith(RobolectricTestRunner::class)
class HabitReminderActionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()


    @After
    fun tearDown() = stopKoin()

    @Test
    fun doneAndSkipActOnTheirOwnHabit() {
        val koin = GlobalContext.get()
        // Two habits at any time of day, so the actions find today's records whatever the time of day now.
        seedHabit(7, "Read", daysAgo = 3, timeOfDay = TimeOfDay.ANY_TIME)
        seedHabit(8, "Run", daysAgo = 3, timeOfDay = TimeOfDay.ANY_TIME)

        // The graph's habit publisher (KOIN_HABIT_REMINDERS_PUBLISHER), with the done/skip actions; the preset's
        // description (a string resource's name) is the text. Two reminders up at once get a group summary.
        koin.get<ReminderNotifier<ReminderDetailView>>(named("KOIN_HABIT_REMINDERS_PUBLISHER")).publish(1, listOf(
            ReminderDetailView(ValidId(1), ValidId(7), LocalTime.of(8, 0), NonEmptyString("Read"), "skip"),
            ReminderDetailView(ValidId(2), ValidId(8), LocalTime.of(8, 0), NonEmptyString("Run"), null)))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val reminder = { title: String -> shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE) == title } }
        val read = reminder("Read")
        assertEquals(context.getString(R.string.skip), read.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf(context.getString(R.string.done), context.getString(R.string.skip)),
            read.actions.map { it.title.toString() })
        assertEquals(3, shadowOf(manager).allNotifications.size)
        val today = { id: Long -> offMain { database().habitRecordDao2().getRecords(ValidId(id)).single { it.dateTime.toLocalDate() == LocalDate.now() }.status } }

        // Done on Read's reminder marks Read's record only and takes its notification away; Run's and the summary stay.
        offMain { HabitActionReceiver().onReceive(context, shadowOf(read.actions[0].actionIntent).savedIntent) }
        assertEquals(Status.DONE, today(7))
        assertEquals(false, today(8).isActioned)
        assertEquals(2, shadowOf(manager).allNotifications.size)

        // Skip on the last reminder skips Run and takes the summary away with it.
        offMain { HabitActionReceiver().onReceive(context, shadowOf(reminder("Run").actions[1].actionIntent).savedIntent) }
        assertEquals(Status.SKIPPED, today(8))
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
