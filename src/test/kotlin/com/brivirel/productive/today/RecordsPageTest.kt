package com.brivirel.productive.today

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics2.CompositeHabitWriter
import app.data.challenge.HabitDataSource
import app.data.challenge.PopupGate
import app.data.challenge.RecordHolder
import app.data.habit.ChangeResult
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.StartDateProvider
import app.habit.schedule.StatusResolver
import app.config.strings.PreferenceStore
import app.schedule.ui.OnboardingStore
import app.schedule.ui.ReminderSoundPlayer
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.TimeOfDaySettings
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.session.SessionTracker
import app.viewmodel.PopupControllerViewModel
import app.viewmodel.RecordsPageViewModel
import app.viewmodel.WindowSizeViewModel
import com.billy.android.swipe.SwipeConsumer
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
import com.brivirel.productive.ui.screens.records.RecordItem
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import popups.PopupResources
import stores.HabitStore
import stores.PresetStore
import testing.DataLayer
import testing.NoTracker

/** J11/J12: today's page lists the day's habits from the database under their times of day; a swipe checks one in. */
@RunWith(RobolectricTestRunner::class)
class RecordsPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()
    private val data = DataLayer(db)

    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val settings = TimeOfDaySettings(app)
        val units = UnitFormatter(app, settings)
        val onboarding = OnboardingStore(app, SessionTracker())
        // The registrations SwitchInvoker (ScreensModule) and the definition kinds make; they don't compile yet.
        loadKoinModules(module {
            viewModel(named("recordsPageViewModel")) { (date: LocalDate) ->
                RecordsPageViewModel(app, CompositeHabitWriter(HabitStore(), PresetStore(NoTracker), NoTracker), SessionTracker(),
                    data.updater, HabitDataSource(db.habitDao()), RecordHolder(db.habitRecordDao()), TimeOfDayChecker(settings),
                    StartDateProvider, units, UnitValueFormatter(app, units), StatusResolver, onboarding, date)
            }
            viewModel(named("onboardingSwipeViewModel")) { WindowSizeViewModel(app, PreferenceStore(app), onboarding, CompositeHabitWriter(HabitStore(), PresetStore(NoTracker), NoTracker)) }
            viewModel(named("popupControllerViewModel")) {
                PopupControllerViewModel(app, data.counter, PopupResources(arrayOf(1), arrayOf(1)), PopupGate(db.popupDao()), DailyStatsCounter(), null)
            }
            factory(named("KOIN_MEDIA_PLAYER_DONE_LIFECYCLE_OBSERVER")) { (context: Context) -> ReminderSoundPlayer(context, settings, 2131951635) }
        })
        habit(7, "Read", TimeOfDay.MORNING, goal = 0)
        habit(8, "Water", TimeOfDay.EVENING, goal = 3)
        data.updater.updateHabitStats()
    }

    private fun habit(id: Long, name: String, timeOfDay: TimeOfDay, goal: Int) {
        val now = LocalDateTime.now().minusDays(3)
        val habit = HabitEntity(ValidId(id), name = NonEmptyString(name), icon = DrawableResId("ic_book"),
            color = Color(1), createdAt = now, updatedAt = now, deleted = false, alwaysFree = false)
        db.habitChangeHandler().insertHabit(habit)
        val versions = data.versions.updateVersions(habit, Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(), timeOfDay.toBitMask(),
            LocalDate.now(), goal > 0, UnitOfMeasurement.values()[0], goal, false, FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false)
        db.habitChangeHandler().insertVersions(versions.items)
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    /** The page's rows once there are two and [until] holds for them. */
    private fun rows(page: RecordsPageFragment, until: (List<RecordItem>) -> Boolean = { true }): List<RecordItem> {
        val deadline = System.currentTimeMillis() + 5000
        var rows = emptyList<RecordItem>()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            rows = page.itemsAdapter?.currentItems.orEmpty().filterIsInstance<RecordItem>()
            if (rows.size == 2 && until(rows)) break
            Thread.sleep(20)
        }
        return rows
    }

    private fun todaysRecord(habitId: Long) =
        db.habitRecordDao2().getRecords(ValidId(habitId)).single { it.dateTime.toLocalDate() == LocalDate.now() }

    /** Swipes the row the way SwipeButtonBitmap reports a closed swipe, then waits for the record to change. */
    private fun swipe(page: RecordsPageFragment, row: RecordItem, direction: Int, amount: Int, habitId: Long, until: (Status, Int) -> Boolean) {
        page.itemsAdapter!!.moveCallback.invoke(row, direction, amount)
        val deadline = System.currentTimeMillis() + 5000
        while (!todaysRecord(habitId).let { until(it.status, it.progress) } && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun todayListsTheHabitsUnderTheirTimesOfDayAndASwipeChecksThemIn() {
        val page = show(RecordsPageFragment(), bundleOf("date" to LocalDate.now()))
        val rows = rows(page)
        assertEquals(setOf("Read" to TimeOfDay.MORNING, "Water" to TimeOfDay.EVENING), rows.map { it.habitName to it.header!!.timeOfDay }.toSet())

        // Swipe right: done; swipe left on a done row: undone.
        val read = rows.first { it.habitName == "Read" }
        val open = todaysRecord(7).status
        swipe(page, read, SwipeConsumer.DIRECTION_LEFT, 1, 7) { status, _ -> status == Status.DONE }
        assertEquals(Status.DONE, todaysRecord(7).status)
        // The list shows the change.
        val done = rows(page) { rows -> rows.any { it.habitName == "Read" && it.status == Status.DONE } }.first { it.habitName == "Read" }
        assertEquals(Status.DONE, done.status)
        swipe(page, done, SwipeConsumer.DIRECTION_RIGHT, 0, 7) { status, _ -> status != Status.DONE }
        assertEquals(open, todaysRecord(7).status)

        // Swipe left: skipped.
        swipe(page, read, SwipeConsumer.DIRECTION_RIGHT, 0, 7) { status, _ -> status == Status.SKIPPED }
        assertEquals(Status.SKIPPED, todaysRecord(7).status)

        // A count habit's step raises its progress; it is done once the goal is reached.
        val water = rows.first { it.habitName == "Water" }
        val waterOpen = todaysRecord(8).status
        swipe(page, water, SwipeConsumer.DIRECTION_LEFT, 1, 8) { _, progress -> progress == 1 }
        assertEquals(1 to waterOpen, todaysRecord(8).let { it.progress to it.status })
    }
}
