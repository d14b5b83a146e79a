package app.di2

import androidx.compose.runtime.Composer
import app.analytics2.events.PresetAnalytics
import app.bits.BitMaskUtils
import app.common.None
import app.database.migrations.MultiStepMigration
import app.habit.schedule.HabitRecordScheduler
import reminder.notification.ReminderNotifier
import app.reminders2.FeaturePromoNotifier
import app.viewmodel.CreateHabitViewModel
import app.viewmodel.NewHabitViewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import brimedex.experiments.LoadingScreen

/**
 * Split from FeatureDefinitions3: kinds 0 (MultiStepMigration, left out on the obfuscated Room base with the data part's migrations), 3 (PresetAnalytics, declared nowhere) and the fallback, kind 7 (the LoadingScreen composable, declared nowhere).
 * Lines kept as they were; left out of the build until those classes compile.
 */
class FeatureDefinitions3OtherParts(
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte
) : Function2<Any?, Any?, Any?> {

    // The single-argument form always builds the composable entry (kind 7).
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) : this(7, 0)

    /**
     * Kinds 0 to 6 return the built dependency; kind 7 and any other kind render the composable
     * and return Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any {
        when (kind) {
            3 -> {
                p1 as Scope
                return PresetAnalytics(p1.get())
            }
            else -> {
                // Here p1 is the Composer rather than a Scope, and this call's result is
                // discarded.
                LoadingScreen(p1 as Composer, BitMaskUtils.updateChangedFlags(1))
            }
        }
        // Reached only from the composable branch.
        return Unit
    }
}
