package com.brivirel.productive.today

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics2.CompositeHabitWriter
import app.data.challenge.ChallengeHolder
import app.data.challenge.HabitDataSource
import app.data.habit.ChangeResult
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.TimeOfDaySettings
import app.viewmodel.RegularHabitsViewModel
import com.brivirel.productive.create.show
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.ui.screens.habits.RegularHabitItem
import com.brivirel.productive.ui.screens.habits.RegularHabitsFragment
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

/** J16: the Regular tab of All habits lists the habits by time of day; a drag within a section stores the new order. */
@RunWith(RobolectricTestRunner::class)
class AllHabitsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()
    private val data = DataLayer(db)

    @Before
    fun setUp() {
        // The registration SwitchInvoker makes (HabitDefinitions2 kind 4); neither compiles yet.
        loadKoinModules(module {
            viewModel(named("regularHabitsViewModel")) {
                RegularHabitsViewModel(app, TimeOfDayChecker(TimeOfDaySettings(app)), ChallengeHolder(db.reminderCountDao()),
                    HabitDataSource(db.habitDao()), data.counter, CompositeHabitWriter(HabitStore(), PresetStore(NoTracker), NoTracker))
            }
        })
        habit(7, "Run")
        habit(8, "Read")
        data.updater.updateHabitStats()
    }

    private fun habit(id: Long, name: String) {
        val now = LocalDateTime.now().minusDays(3)
        val habit = HabitEntity(ValidId(id), name = NonEmptyString(name), icon = DrawableResId("ic_book"),
            color = Color(1), createdAt = now, updatedAt = now, deleted = false, alwaysFree = false)
        db.habitChangeHandler().insertHabit(habit)
        val versions = data.versions.updateVersions(habit, Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(), TimeOfDay.MORNING.toBitMask(),
            LocalDate.now(), false, UnitOfMeasurement.values()[0], 0, false, FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false)
        db.habitChangeHandler().insertVersions(versions.items)
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    private fun sortOrder(id: Long) =
        db.openHelper.readableDatabase.query("SELECT sortOrder FROM sortOrders WHERE habitId = $id").use { it.moveToFirst(); it.getInt(0) }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theHabitsAreListedAndADragStoresTheirOrder() {
        val page = show(RegularHabitsFragment(), null)
        val adapter = { page.itemsAdapter!! }
        waitFor { adapter().currentItems.filterIsInstance<RegularHabitItem>().size == 2 }
        val rows = adapter().currentItems.filterIsInstance<RegularHabitItem>()
        assertEquals(listOf("7", "8"), rows.map { it.id })
        assertEquals(TimeOfDay.MORNING, rows.first().header!!.timeOfDay)

        // Drag "Read" above "Run" and let it go.
        val from = adapter().getGlobalPositionOf(rows[1])
        val to = adapter().getGlobalPositionOf(rows[0])
        adapter().moveItem(from, to)
        page.onItemReleased(to)
        waitFor { sortOrder(8) < sortOrder(7) }
        assertEquals(0 to 1, sortOrder(8) to sortOrder(7))
    }
}
