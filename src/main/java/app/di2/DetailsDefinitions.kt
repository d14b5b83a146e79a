/*
 * Builds one dependency per call according to variant. Inputs come from the Koin Scope passed
 * first and, for variants 4 and 5, from positional values in the ParametersHolder passed second.
 * Variants 0, 1, 4 and 5 construct objects, 2, 3, 6 and 7 throw IllegalStateException, and every
 * other value returns a new SessionLimitStore. The secondary constructor always sets variant 7, so
 * its instances throw when invoked. The marker byte is never stored.
 */
package app.di2

import android.app.Application
import androidx.compose.runtime.Composer
import app.data.query.ReminderDao
import app.data.challenge.ReminderHolder
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.HabitStatsUpdater
import app.viewmodel.HabitDetailsViewModel
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import app.viewmodel.ResourcePickerViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerType
import com.brivirel.productive.util.proposal.limits.SessionLimitStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition bodies and a composable restart body, chosen by [variant]. */
class DetailsDefinitions(@JvmField val variant: Int, marker: Byte) : (Any?, Any?) -> Any? {

    // Always selects the composable restart body, whatever the argument.
    constructor(ignored: Int) : this(7, 0)

    override fun invoke(first: Any?, second: Any?): Any? {
        // Kinds 2, 3, 6 and 7 stand in DetailsDefinitionsOtherParts and throw here; any variant
        // outside 0..7 falls to the else branch and builds a SessionLimitStore.
        when (variant) {
            0 -> {
                val scope = first as Scope
                return scope.get<DefaultDatabase>().reminderDao()
            }
            1 -> {
                val scope = first as Scope
                val reminderDao = scope.get<ReminderDao>()
                return ReminderHolder(reminderDao)
            }
            5 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // The three parameters are read by position: picker type, then two Ints. Swapping
                // the two Int values at the call site silently swaps the constructor's third and
                // fourth arguments, and no type check can catch it because both are Int.
                val type = params.component1<ResourcePickerType>()
                val intValue = params.component2<Int>()
                val intValue1 = params.component3<Int>()
                val application = scope.get<Application>()
                return ResourcePickerViewModel(application, type, intValue, intValue1)
            }
            4 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // The payload is the first positional parameter; everything else comes from the
                // scope, typed by HabitDetailsViewModel's constructor.
                val payload = params.component1<DetailsPayload>()
                // Each lookup here names its type explicitly. If a constructor parameter's type
                // changes, the call stops compiling instead of resolving a different binding.
                return HabitDetailsViewModel(
                    scope.get<Application>(),
                    scope.get<HabitStatsCounter>(),
                    scope.get<HabitDataSource>(),
                    scope.get<DailyStatsCounter>(),
                    scope.get<HabitStatsUpdater>(),
                    scope.get<PreferenceStore>(),
                    scope.get<CompositeHabitWriter>(),
                    payload
                )
            }
            // This branch keeps these kinds from reaching the fallback. Without it, variants 2, 3,
            // 6 and 7 would silently build a SessionLimitStore.
            2, 3, 6, 7 -> throw IllegalStateException("DetailsDefinitions: kind $variant stands in DetailsDefinitionsOtherParts")
            else -> return SessionLimitStore()
        }
    }
}
