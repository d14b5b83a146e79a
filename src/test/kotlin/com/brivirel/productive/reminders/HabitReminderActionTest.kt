package com.brivirel.productive.reminders

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.habit.ChangeResult
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.HabitVersionScheduler
import com.brivirel.productive.R
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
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
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import reminder.notification.ReminderNotifier
import com.brivirel.productive.today.offMain

/** J32: a habit reminder carries Done and Skip; Done marks today's record of the habit DONE (DefaultApp's graph and database). */
@RunWith(RobolectricTestRunner::class)
class HabitReminderActionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()


    @After
    fun tearDown() = stopKoin()

    @Test
    fun doneActionMarksTodaysRecordDone() {
        val koin = GlobalContext.get()
        val db = koin.get<DefaultDatabase>()
        // The habit and its records as the data layer writes them (a daily habit at any time of day,
        // so the action finds today's record whatever the time of day now).
        offMain {
            val now = LocalDateTime.now().minusDays(3)
            val habit = HabitEntity(ValidId(7), name = NonEmptyString("Read"), icon = DrawableResId("ic_book"),
                color = Color(1), createdAt = now, updatedAt = now, deleted = false, alwaysFree = false)
            db.habitChangeHandler().insertHabit(habit)
            db.habitChangeHandler().insertVersions(koin.get<HabitVersionScheduler>().updateVersions(habit, Repeat.DAILY,
                Repeat.Daily.EVERY.toBitMask(), TimeOfDay.ANY_TIME.toBitMask(), LocalDate.now(), false, UnitOfMeasurement.values()[0],
                0, false, FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false).items)
            koin.get<HabitStatsUpdater>().updateHabitStats()
        }

        // The graph's habit publisher (KOIN_HABIT_REMINDERS_PUBLISHER), with the done/skip actions; the preset's
        // description (a string resource's name) is the text.
        koin.get<ReminderNotifier<ReminderDetailView>>(named("KOIN_HABIT_REMINDERS_PUBLISHER"))
            .publish(1, listOf(ReminderDetailView(ValidId(1), ValidId(7), LocalTime.of(8, 0), NonEmptyString("Read"), "skip")))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val reminder = shadowOf(manager).allNotifications.single { it.actions != null }
        assertEquals(context.getString(R.string.skip), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf(context.getString(R.string.done), context.getString(R.string.skip)),
            reminder.actions.map { it.title.toString() })

        offMain { HabitActionReceiver().onReceive(context, shadowOf(reminder.actions[0].actionIntent).savedIntent) }

        val today = offMain { db.habitRecordDao2().getRecords(ValidId(7)).single { it.dateTime.toLocalDate() == LocalDate.now() } }
        assertEquals(Status.DONE, today.status)
        assertEquals(0, shadowOf(manager).allNotifications.count { it.actions != null })
    }
}
