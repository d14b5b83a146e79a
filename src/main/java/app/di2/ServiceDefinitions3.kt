package app.di2

import android.content.Context
import app.bootstrap.AppComponentFactory
import app.crypto2.Result
import app.database.migrations.FiniteGoalMigration
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.RecordStatsSource
import app.platform.PlatformClient
import app.schedule.ui.OnboardingStore
import app.schedule.ui.ReminderRefresher
import app.viewmodel.HabitFormViewModel
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

// Koin definition factory and small lambdas; kind selects the behaviour.
class ServiceDefinitions3(
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Kinds 0 to 5 cast p1 to Scope; kind 6 tests p2; any other kind returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> FiniteGoalMigration(7, 8)
        1 -> {
            p1 as Scope
            p1.get<RecordStatsSource>()
            DailyStatsCounter()
        }
        2 -> {
            p1 as Scope
            // A new factory is built on each call; whatever getInstance returns must be a
            // PlatformClient or the cast throws.
            val holder = PlatformClient.Companion.holder
            val shouldSendEvents = ShouldSendEventsHolder()
            val context = p1.get<Context>()
            val client = p1.get<OkHttpClient>()
            holder.getInstance(AppComponentFactory(shouldSendEvents, context, client)) as PlatformClient
        }
        3 -> {
            p1 as Scope
            OnboardingStore(p1.get(), p1.get())
        }
        4 -> {
            p1 as Scope
            ReminderRefresher(p1.get(), p1.get(), p1.get(), p1.get())
        }
        5 -> {
            p1 as Scope
            HabitFormViewModel(p1.get())
        }
        // p1 is ignored; a null or non-Result p2 throws, and only Result.Success yields true.
        6 -> (p2 as Result) is Result.Success
        else -> Unit
    }
}
