package com.brivirel.productive.ui.screens.clean_state

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.habit.ChangeResult
import app.viewmodel.EventViewModel
import app.viewmodel.RepositoryViewModel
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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import testing.DataLayer

/** J47: "start over" in the clean-state dialog clears every habit's actioned records and restarts it from today. */
@RunWith(RobolectricTestRunner::class)
class CleanStateTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), DefaultDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun startOverClearsProgress() {
        val data = DataLayer(db)
        val versions = data.versions
        val updater = data.updater
        // The registrations of the screens module (app/dispatch/SwitchInvoker, not compiled yet).
        loadKoinModules(module {
            viewModel(named("cleanStateViewModel")) { RepositoryViewModel(get(), updater) }
            viewModel(named("cleanStateCallbackViewModel")) { EventViewModel(get()) }
        })
        val start = LocalDateTime.now().minusDays(10)
        val habit = HabitEntity(ValidId(7), name = NonEmptyString("Read"), icon = DrawableResId("ic_book"),
            color = Color(1), createdAt = start, updatedAt = start, deleted = false, alwaysFree = false)
        db.habitChangeHandler().insertHabit(habit)
        db.habitChangeHandler().insertVersions(versions.updateVersions(habit, Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(),
            TimeOfDay.MORNING.toBitMask(), start.toLocalDate(), false, UnitOfMeasurement.values()[0], 0, false,
            FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false).items.map { it.copy(start = start) })
        updater.updateHabitStats()
        val today = LocalDate.now()
        val past = db.habitRecordDao2().getRecords(ValidId(7)).first { it.dateTime.toLocalDate() == today.minusDays(3) }
        updater.updateRecordStatus(past.id, Some(Status.DONE), 0)

        val dialog = show(CleanStateFragment(), null)
        val host = dialog.requireActivity()
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        val startOver = { db.habitDao().getCompositeHabit(ValidId(7)).versions.singleOrNull()?.start == today.atStartOfDay() }
        while (!(startOver() && db.habitRecordDao2().getRecords(ValidId(7)).none { it.status == Status.DONE }) &&
            System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertTrue(startOver())
        assertTrue(db.habitRecordDao2().getRecords(ValidId(7)).none { it.status == Status.DONE || it.dateTime.toLocalDate() < today })
        assertNotNull(host.getViewModel<EventViewModel>(named("cleanStateCallbackViewModel")).events.value)
    }
}
