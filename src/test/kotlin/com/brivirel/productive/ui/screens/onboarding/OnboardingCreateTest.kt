package com.brivirel.productive.ui.screens.onboarding

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.config.strings.PreferenceStore
import app.data.challenge.HabitDataSource
import app.permission.NotificationsStatus
import app.schedule.ui.TimeOfDaySettings
import app.schedule.ui.UnitFormatter
import app.viewmodel.OnboardingCreateViewModel
import com.brivirel.productive.create.habitWriter
import com.brivirel.productive.create.proposalsController
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.HabitContextHolder
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.brivirel.productive.util.proposal.proposals.other.RomaSuggestion
import com.jakewharton.threetenabp.AndroidThreeTen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.DataLayer

/**
 * J6: the first habit picked in onboarding is set up with a goal and saved. A goal above the
 * preset's first offers a smaller start; declined, the habit is saved with the goal as set. The view
 * model is built as its Koin definition (DataModuleDefinitions kind 5; the graph cannot build its database yet)
 * would build it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingCreateTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    /** The view model loads and saves on its IO scope and posts back to the main thread. */
    private fun awaitMain(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun firstHabitIsSavedWithItsGoal() {
        AndroidThreeTen.init(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        db.openHelper.writableDatabase.execSQL("INSERT INTO presets (id, categoryIds, name, description, icon, color, repeat, repeatMask, timeOfDayMask, oneTimeDate, sortOrder, sortOrders, alwaysFree) VALUES (?, ?, ?, ?, ?, ?, 0, 127, 1, 0, 0, ?, 0)",
            arrayOf<Any>(11, ",4,", "category_extra_health_wellness_title", "category_extra_health_wellness_description", "ic_regular_category_card", 0x336699, ",1,"))
        val data = DataLayer(db)
        startKoin { modules(module { single { data.versions } }) }
        val viewModel = OnboardingCreateViewModel(app, TimeOfDaySettings(app),
            HabitEditorStateMapper(HabitDataSource(db.habitDao()), db.presetDao(), HabitContextHolder(app), data.ids),
            UnitFormatter(app, TimeOfDaySettings(app)), data.updater, habitWriter(), proposalsController(app),
            PreferenceStore(app), NotificationsStatus(app), ValidId(11), 3)
        awaitMain { viewModel.targetCountLive.value != null }
        assertEquals(3, viewModel.targetCountLive.value)

        viewModel.onGoalChanged("5")
        viewModel.applyOrRequestPermission()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.suggestionEvent.value is RomaSuggestion)

        viewModel.onSubmit()
        awaitMain { viewModel.errorEvent.value != null }
        val saved = db.habitDao().getCompositeHabits().single()
        assertEquals(ValidId(11), saved.habit.presetId)
        assertEquals(5, saved.versions.single().goal)
    }
}
