/*
 * Maps an integer index to one dependency for Koin definitions. The Scope arrives as the untyped
 * first argument, and index 5 also takes a ParametersHolder as the second. Because both parameters
 * are Any?, every branch casts them itself, so passing the wrong type fails with
 * ClassCastException when the call runs, not at compile time.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.database.migrations.Migration13To14
import androidx.room.migration.Migration
import app.proposal.ProposalsController
import app.viewmodel.ProposalsViewModel
import com.brivirel.productive.ui.screens.new_habit.HabitContextHolder
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.schedule.ui.TimeOfDayChecker
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.analytics2.CompositeHabitWriter
import app.viewmodel.RegularHabitsViewModel
import app.data.challenge.ChallengeHolder

/**
 * completionTracker is fixed at construction and picks the branch on every call; settingsModule
 * uses index 0 to bind its CoroutineDispatcher.
 */
class HabitDefinitions2(val completionTracker: Int) : (Any?, Any?) -> Any {
    /**
     * Any index above 6 reads first as an Int and returns it plus one, e.g. 4 gives 5. Kind 2
     * stands in HabitDefinitions2OtherParts until its class compiles.
     */
    override fun invoke(first: Any?, second: Any?): Any = when (completionTracker) {
        0 -> Dispatchers.IO
        // Wraps the Migration registered under the qualifier bundled_migration_13_14, so that
        // named binding must already be resolvable from the scope.
        1 -> Migration13To14((first as Scope).get<Migration>(named("bundled_migration_13_14")))
        3 -> HabitContextHolder(
            (first as Scope).get<Context>()
        )
        2 -> throw IllegalStateException("HabitDefinitions2: kind $completionTracker is in HabitDefinitions2OtherParts")
        4 -> {
            val scope = first as Scope
            RegularHabitsViewModel(
                scope.get<Application>(),
                scope.get<TimeOfDayChecker>(),
                scope.get<ChallengeHolder>(),
                scope.get<HabitDataSource>(),
                scope.get<HabitStatsCounter>(),
                scope.get<CompositeHabitWriter>()
            )
        }
        5 -> {
            val scope = first as Scope
            // The caller must supply a Function1 as the first definition parameter when requesting
            // ProposalsViewModel, or the lookup cannot produce the third constructor argument.
            val parameters = second as ParametersHolder
            ProposalsViewModel(
                scope.get<Application>(),
                scope.get<ProposalsController>(),
                parameters.elementAt(0, Function1::class)
            )
        }
        6 -> (first as Scope).androidContext().getSharedPreferences("update-prefs", Context.MODE_PRIVATE)
        // Counts elements while folding a coroutine context.
        else -> (first as Int) + 1
    }
}
