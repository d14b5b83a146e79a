package app.di2

import app.crypto2.Result
import app.database.migrations.FiniteGoalMigration
import app.habit.schedule.DailyStatsCounter
import app.schedule.ui.OnboardingStore
import app.viewmodel.HabitFormViewModel
import org.koin.core.scope.Scope

// Koin definition factory and small lambdas; kind selects the behaviour.
class ServiceDefinitions3(
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Kinds 0 to 5 cast p1 to Scope; kind 6 tests p2; any other kind returns Unit. Kinds 2 and 4
     * stand in ServiceDefinitions3OtherParts until their classes compile.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> FiniteGoalMigration(7, 8)
        1 -> {
            p1 as Scope
            DailyStatsCounter()
        }
        3 -> {
            p1 as Scope
            OnboardingStore(p1.get(), p1.get())
        }
        5 -> {
            p1 as Scope
            HabitFormViewModel(p1.get())
        }
        // p1 is ignored; a null or non-Result p2 throws, and only Result.Success yields true.
        6 -> (p2 as Result<*, *>) is Result.Success<*>
        2, 4 -> throw IllegalStateException("ServiceDefinitions3: kind $kind is in ServiceDefinitions3OtherParts")
        else -> Unit
    }
}
