package com.brivirel.productive.create

import android.app.Application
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
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.ui.screens.new_habit.HabitContextHolder
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.limits.ProposalLimitsMigrator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import proposal.ranking.RankedProposal
import stores.HabitStore
import stores.PresetStore
import testing.DataLayer
import testing.NoTracker

/**
 * The editor's view model over [db], built as its Koin definition (FeatureDefinitions3 kind 6;
 * here over an in-memory database) would build it; Koin is started with [modules] and the version
 * scheduler that the habit editor reads from Koin.
 */
internal fun editorViewModel(app: Application, db: DefaultDatabase, vararg modules: Module, dispatcher: CoroutineDispatcher = Dispatchers.Unconfined): NewHabitViewModel {
    // The data layer as the Koin definitions wire it (FactoryDefinitions2/4).
    val data = DataLayer(db)
    val versions = data.versions
    val updater = data.updater
    startKoin { modules(module { single { versions } }, *modules) }
    val proposals = proposalsController(app)
    // Unpaid, with room left under the free habit limit.
    val habitLimit = object : ThresholdCheck(PreferenceStore(app)) {
        override suspend fun loadCount() = 0
        override suspend fun loadLimit() = 5
    }
    return NewHabitViewModel(app, dispatcher, updater, HabitDataSource(db.habitDao()), data.counter, data.ids,
        RepeatCountMapper(ApiClient()), RepeatIconMapper(ApiClient()), habitLimit,
        habitWriter(), null, null,
        HabitEditorStateMapper(HabitDataSource(db.habitDao()), db.presetDao(), HabitContextHolder(app), data.ids),
        TimeOfDaySettings(app), proposals, habitLimit)
}

/** The proposals controller as its Koin definition would build it, with no proposal to show. */
internal fun proposalsController(app: Application): ProposalsController {
    val limits = object : ProposalLimitTracker {
        override fun recordProposal(key: String, limit: ProposalLimit, canRecord: Boolean) {}
        override fun canPropose(key: String, limit: ProposalLimit) = false
        override fun reset() {}
    }
    return ProposalsController(sortedSetOf<RankedProposal<*, *>>(RankedProposal.comparator), ProposalLimitChecker(emptyMap()), limits,
        OnboardingStore(app, SessionTracker()), ResourceProvider(app),
        ProposalLimitsMigrator(app.getSharedPreferences("proposals-test", 0), limits, limits, limits), FieldSignature(), ActiveSubsPreferences(app))
}

/** The analytics writer, whose events go nowhere. */
internal fun habitWriter() = CompositeHabitWriter(HabitStore(), PresetStore(NoTracker), NoTracker)
