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

/**
 * Split from ServiceDefinitions3: kind 2 (the PlatformClient through AppComponentFactory and
 * ShouldSendEventsHolder, left out with the platforms part) and kind 4 (ReminderRefresher, declared
 * nowhere); no module registers either. Lines kept as they were; left out of the build.
 */
class ServiceDefinitions3OtherParts(
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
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
        4 -> {
            p1 as Scope
            ReminderRefresher(p1.get(), p1.get(), p1.get(), p1.get())
        }
        else -> Unit
    }
}
