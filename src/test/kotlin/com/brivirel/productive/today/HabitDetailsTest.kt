package com.brivirel.productive.today

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.HabitDataSource
import app.data.habit.ChangeResult
import app.habit.schedule.DailyStatsCounter
import app.viewmodel.HabitDetailsViewModel
import arrow.core.Some
import com.brivirel.productive.create.show
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import stores.HabitStore
import stores.PresetStore
import testing.DataLayer
import testing.NoTracker

/** J17: the details screen shows the habit and its streak. */
@RunWith(RobolectricTestRunner::class)
class HabitDetailsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()
    private val data = DataLayer(db)

    @Before
    fun setUp() {
        // The registration SwitchInvoker makes (DetailsDefinitions kind 4); neither compiles yet.
        loadKoinModules(module {
            viewModel(named("habitDetailsViewModel")) { (payload: DetailsPayload) ->
                HabitDetailsViewModel(app, data.counter, HabitDataSource(db.habitDao()), DailyStatsCounter(), data.updater,
                    PreferenceStore(app), CompositeHabitWriter(HabitStore(), PresetStore(NoTracker), NoTracker), payload)
            }
        })
        val created = LocalDateTime.now().minusDays(5)
        val habit = HabitEntity(ValidId(7), name = NonEmptyString("Read"), icon = DrawableResId("ic_book"),
            color = Color(1), createdAt = created, updatedAt = created, deleted = false, alwaysFree = false)
        db.habitChangeHandler().insertHabit(habit)
        val versions = data.versions.updateVersions(habit, Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(), TimeOfDay.MORNING.toBitMask(),
            LocalDate.now(), false, UnitOfMeasurement.values()[0], 0, false, FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false)
        // The version starts with the habit, so the past days have records too.
        db.habitChangeHandler().insertVersions(versions.items.map { it.copy(start = created.toLocalDate().atStartOfDay()) })
        data.updater.updateHabitStats()
        // Done on each of the last three days.
        for (daysAgo in 1L..3L) {
            val record = db.habitRecordDao2().getRecords(ValidId(7)).single { it.dateTime.toLocalDate() == LocalDate.now().minusDays(daysAgo) }
            data.updater.updateRecordStatus(record.id, Some(Status.DONE), 0)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun theDetailsShowTheHabitAndItsStreak() {
        val payload = DetailsPayload(ValidId(7), false, Color(1), InvalidId())
        val fragment = show(HabitDetailsFragment(), bundleOf("payload" to payload, "position" to 0))
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.viewModel.streak.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, fragment.viewModel.streak.value!!.count)
        // The appbar title (LayoutAppbarHabitDetailsBinding.text, id 2131362577).
        assertEquals("Read", fragment.requireView().findViewById<android.widget.TextView>(2131362577)!!.text.toString())
    }
}
