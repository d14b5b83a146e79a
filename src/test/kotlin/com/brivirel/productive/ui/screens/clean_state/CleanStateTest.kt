package com.brivirel.productive.ui.screens.clean_state

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.data.habit.ChangeResult
import app.viewmodel.EventViewModel
import app.habit.schedule.HabitStatsUpdater
import arrow.core.Some
import com.brivirel.productive.create.show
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
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.concurrent.Executors

/** J47: "start over" in the clean-state dialog clears every habit's actioned records and restarts it from today. Through DefaultApp's graph and database. */
@RunWith(RobolectricTestRunner::class)
class CleanStateTest {

    @After
    fun tearDown() = stopKoin()

    /** Room refuses queries on the main thread, which the test runs on. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun startOverClearsProgress() {
        val db = GlobalContext.get().get<DefaultDatabase>()
        val updater = GlobalContext.get().get<HabitStatsUpdater>()
        val versions = updater.recordScheduler
        val today = LocalDate.now()
        val start = LocalDateTime.now().minusDays(10)
        val habit = HabitEntity(ValidId(7), name = NonEmptyString("Read"), icon = DrawableResId("ic_book"),
            color = Color(1), createdAt = start, updatedAt = start, deleted = false, alwaysFree = false)
        io { db.habitChangeHandler().insertHabit(habit)
        db.habitChangeHandler().insertVersions(versions.updateVersions(habit, Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(),
            TimeOfDay.MORNING.toBitMask(), start.toLocalDate(), false, UnitOfMeasurement.values()[0], 0, false,
            FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false).items.map { it.copy(start = start) })
        updater.updateHabitStats()
        val past = db.habitRecordDao2().getRecords(ValidId(7)).first { it.dateTime.toLocalDate() == today.minusDays(3) }
        updater.updateRecordStatus(past.id, Some(Status.DONE), 0) }

        val dialog = show(CleanStateFragment(), null)
        val host = dialog.requireActivity()
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        val startOver = { io { db.habitDao().getCompositeHabit(ValidId(7)).versions.singleOrNull()?.start == today.atStartOfDay() } }
        while (!(startOver() && io { db.habitRecordDao2().getRecords(ValidId(7)) }.none { it.status == Status.DONE }) &&
            System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertTrue(startOver())
        assertTrue(io { db.habitRecordDao2().getRecords(ValidId(7)) }.none { it.status == Status.DONE || it.dateTime.toLocalDate() < today })
        assertNotNull(host.getViewModel<EventViewModel>(named("cleanStateCallbackViewModel")).events.value)
    }
}
