/*
 * Builds one Koin definition chosen by completionTracker: value 2 yields a ChallengeSubsHookState
 * from three scope lookups, and every other value throws IllegalStateException naming the value.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.challenge2.ChallengeSubsHookState
import app.schedule.ui.TimeOfDayChecker
import app.database.migrations.Migration13To14
import androidx.room.migration.Migration
import app.data.challenge.HabitDataSource
import app.habits.data.HabitRepository
import app.data.challenge.HabitStatsCounter
import app.analytics2.CompositeHabitWriter
import app.proposal.ProposalsController
import app.schedule.ui.TimeOfDaySettings
import app.viewmodel.ProposalsViewModel
import app.viewmodel.RegularHabitsViewModel
import com.brivirel.productive.platforms.houston.HoustonSettings
import com.brivirel.productive.ui.screens.new_habit.HabitContextHolder
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Split from HabitDefinitions2: kind 2 (ChallengeSubsHookState, left out with app/challenge2;
 * HoustonSettings is declared nowhere; no module registers it), lines kept as they were. Left out
 * of the build until it compiles.
 */
class HabitDefinitions2OtherParts(val completionTracker: Int) : (Any?, Any?) -> Any {
    /**
     * The second argument is never read, so any parameters passed to the definition are ignored.
     */
    override fun invoke(first: Any?, second: Any?): Any = when (completionTracker) {
        2 -> {
            // The first argument must be a Koin Scope; null or any other type throws
            // ClassCastException before any lookup runs.
            val scope = first as Scope
            // Each get resolves an unqualified binding by type, in constructor order; if any
            // binding is missing, the lookup fails and nothing is built.
            ChallengeSubsHookState(
                scope.get<TimeOfDaySettings>(),
                scope.get<HoustonSettings>(),
                scope.get<HabitDataSource>()
            )
        }
        else -> throw IllegalStateException("HabitDefinitions2: kind $completionTracker")
    }
}
