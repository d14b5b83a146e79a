package com.brivirel.productive.create

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics2.CompositeHabitWriter
import app.challenge2.ThresholdCheck
import app.config.strings.PreferenceStore
import app.data.challenge.HabitDataSource
import app.di3.ApplicationProvider as ActiveSubsPreferences
import app.habits.dates.ApiClient
import app.proposal.FieldSignature
import app.proposal.ProposalsController
import app.proposal.ResourceProvider
import app.schedule.ui.OnboardingStore
import app.schedule.ui.RepeatCountMapper
import app.schedule.ui.RepeatIconMapper
import app.schedule.ui.TimeOfDaySettings
import app.session.SessionTracker
import app.util.limits.ProposalLimitChecker
import app.util.limits.ProposalLimitTracker
import app.viewmodel.NewHabitViewModel
import app.viewmodel.initRequest
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.HabitContextHolder
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.limits.ProposalLimitsMigrator
import com.jakewharton.threetenabp.AndroidThreeTen
import kotlinx.coroutines.Dispatchers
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
import proposal.ranking.RankedProposal
import stores.HabitStore
import stores.PresetStore
import testing.DataLayer
import testing.NoTracker

/** J23: the editor opened with a preset saves a new habit, with its version and records, once the save is confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresetEditorSaveTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    @Test
    fun presetHabitIsSavedWithItsRecords() {
        AndroidThreeTen.init(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        db.openHelper.writableDatabase.execSQL("INSERT INTO presets (id, categoryIds, name, description, icon, color, repeat, repeatMask, timeOfDayMask, oneTimeDate, sortOrder, sortOrders, alwaysFree) VALUES (?, ?, ?, ?, ?, ?, 0, 127, 1, 0, 0, ?, 0)",
            arrayOf<Any>(11, ",4,", "category_extra_health_wellness_title", "category_extra_health_wellness_description", "ic_regular_category_card", 0x336699, ",1,"))
        // The data layer as the Koin definitions wire it (FactoryDefinitions2/4).
        val data = DataLayer(db)
        val versions = data.versions
        val updater = data.updater
        startKoin { modules(module { single { versions } }) }
        val tracker = NoTracker
        val limits = object : ProposalLimitTracker {
            override fun recordProposal(key: String, limit: ProposalLimit, canRecord: Boolean) {}
            override fun canPropose(key: String, limit: ProposalLimit) = false
            override fun reset() {}
        }
        val proposals = ProposalsController(sortedSetOf<RankedProposal<*, *>>(RankedProposal.comparator), ProposalLimitChecker(emptyMap()), limits,
            OnboardingStore(app, SessionTracker()), ResourceProvider(app),
            ProposalLimitsMigrator(app.getSharedPreferences("proposals-test", 0), limits, limits, limits), FieldSignature(), ActiveSubsPreferences(app))
        // Unpaid, with room left under the free habit limit.
        val habitLimit = object : ThresholdCheck(PreferenceStore(app)) {
            override suspend fun loadCount() = 0
            override suspend fun loadLimit() = 5
        }
        val viewModel = NewHabitViewModel(app, Dispatchers.Unconfined, updater, HabitDataSource(db.habitDao()), data.counter, data.ids,
            RepeatCountMapper(ApiClient()), RepeatIconMapper(ApiClient()), habitLimit,
            CompositeHabitWriter(HabitStore(), PresetStore(tracker), tracker), null, null,
            HabitEditorStateMapper(HabitDataSource(db.habitDao()), db.presetDao(), HabitContextHolder(app), data.ids),
            TimeOfDaySettings(app), proposals, habitLimit)

        viewModel.initRequest(EditorPayload(InvalidId(), ValidId(11), false))
        assertEquals(Repeat.DAILY, viewModel.currSnapshot.repeat)
        viewModel.saveRequest(0)
        shadowOf(Looper.getMainLooper()).idle()
        val (habit, destination) = viewModel.saveEvent.value!!
        viewModel.confirmSave(habit, destination)
        shadowOf(Looper.getMainLooper()).idle()

        val saved = db.habitDao().getCompositeHabit(habit.habit.id)
        assertEquals(app.getString(com.brivirel.productive.R.string.category_extra_health_wellness_title), saved.habit.name.v)
        assertEquals(ValidId(11), saved.habit.presetId)
        assertEquals(Repeat.DAILY, saved.versions.single().repeat)
        assertTrue(db.habitRecordDao2().getRecords(habit.habit.id).isNotEmpty())
        assertEquals(0, viewModel.countEvent.value)
    }
}
