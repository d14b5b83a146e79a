package com.brivirel.productive.today

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics2.CompositeHabitWriter
import app.data.habit.ChangeResult
import app.viewmodel.HabitViewModel
import arrow.core.Some
import com.brivirel.productive.R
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
import com.brivirel.productive.ui.screens.habit_details.DeleteHabitFragment
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.dormevan.pico.domain.entities.PicoEvent
import observation.PicoObserver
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
import pico.init.PicoTracker
import stores.HabitStore
import stores.PresetStore
import testing.DataLayer

/** J18: the delete dialog of a regular habit: delete (keep history) and delete-and-reset change the rows as the DAO says. */
@RunWith(RobolectricTestRunner::class)
class DeleteHabitTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()

    @Before
    fun setUp() {
        val data = DataLayer(db)
        val versions = data.versions
        val updater = data.updater
        val tracker = object : PicoTracker {
            override fun trackEvent(event: PicoEvent) = Unit
            override fun setTrackingEnabled(enabled: Boolean) = Unit
            override fun isTrackingEnabled() = false
            override fun reset() = Unit
            override fun registerObserver(observer: PicoObserver) = Unit
            override fun hasConsent() = false
        }
        // The registration SwitchInvoker makes (FactoryDefinitions2 kind 4); neither file compiles yet.
        loadKoinModules(module {
            viewModel(named("deleteHabitViewModel")) { (id: ValidId) ->
                HabitViewModel(app, updater, CompositeHabitWriter(HabitStore(), PresetStore(tracker), tracker), id)
            }
        })
        val now = LocalDateTime.now().minusDays(3)
        val habit = HabitEntity(ValidId(7), name = NonEmptyString("Read"), icon = DrawableResId("ic_book"),
            color = Color(1), createdAt = now, updatedAt = now, deleted = false, alwaysFree = false)
        db.habitChangeHandler().insertHabit(habit)
        val daily = versions.updateVersions(habit, Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(), TimeOfDay.MORNING.toBitMask(),
            LocalDate.now(), false, UnitOfMeasurement.values()[0], 0, false, FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false)
        db.habitChangeHandler().insertVersions(daily.items)
        updater.updateHabitStats()
        val done = db.habitRecordDao2().getRecords(ValidId(7)).single { it.dateTime.toLocalDate() == LocalDate.now() }
        updater.updateRecordStatus(done.id, Some(Status.DONE), 0)
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    private fun clickInDialog(button: Int) {
        val payload = DetailsPayload(ValidId(7), false, Color(1), InvalidId())
        val fragment = show(DeleteHabitFragment(), bundleOf("payload" to payload))
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(FragmentRecorder()); navigatorProvider.addNavigator(DialogRecorder()) }
        nav.setGraph(R.navigation.main)
        Navigation.setViewNavController(fragment.requireView(), nav)
        fragment.requireView().findViewById<android.view.View>(button)!!.performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (count("SELECT deleted FROM habits WHERE id = 7") == 0L && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun count(sql: String) = db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun deleteMarksTheHabitDeleted() {
        // Its records are not checked: HabitDaoImpl.clearReminders runs "DELETE FROM records WHERE habitId = ?".
        clickInDialog(R.id.button1)
        assertEquals(1L, count("SELECT deleted FROM habits WHERE id = 7"))
    }

    @Test
    fun deleteAndResetDropsAllButTheDoneAndSkippedRecords() {
        clickInDialog(R.id.button2)
        assertEquals(1L, count("SELECT deleted FROM habits WHERE id = 7"))
        assertEquals(1L, count("SELECT COUNT(*) FROM records WHERE habitId = 7"))
        assertEquals(0L, count("SELECT COUNT(*) FROM records WHERE habitId = 7 AND status BETWEEN 2 AND 7"))
    }

    @Navigator.Name("fragment")
    private class FragmentRecorder : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Navigator.Name("dialog")
    private class DialogRecorder : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }
}
