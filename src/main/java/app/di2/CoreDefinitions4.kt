package app.di2

import android.content.Context
import app.analytics2.events.HabitAnalytics
import app.database.migrations.Migration3To4
import app.habit.schedule.RepeatDateCalculator
import app.habit.schedule.RepeatMaskUtils
import app.schedule.ui.ReminderSoundPlayer
import app.session.flow.ReminderWrapper
import app.viewmodel.DateViewModel2
import app.viewmodel.OnboardingSkipViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition factory; kind selects which dependency is built.
class CoreDefinitions4(
    @JvmField val kind: Int
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Kinds 0 to 5 each build one type; any other kind builds DateViewModel2.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? = when (kind) {
        0 -> Migration3To4(3, 4)
        1 -> {
            // The result is discarded, but Koin still resolves it first and throws if no
            // RepeatMaskUtils definition exists.
            p1.get<RepeatMaskUtils>()
            RepeatDateCalculator
        }
        2 -> ReminderWrapper(p1.get())
        3 -> HabitAnalytics(p1.get())
        // The Context comes from the caller's parameters at index 0, not from the scope, so it
        // must be passed there.
        4 -> ReminderSoundPlayer(p2.elementAt<Context>(0, Context::class), p1.get(), 2131951635)
        5 -> OnboardingSkipViewModel(p1.get(), p1.get())
        else -> DateViewModel2(p1.get())
    }
}
