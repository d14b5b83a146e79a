/*
 * Dispatches one argument through one of seven fixed conversions chosen by the constructor's kind,
 * so one class can serve as several small lambdas. Each branch casts the argument to its expected
 * type first, so a mismatched argument throws ClassCastException; kind 6 and any unlisted kind
 * fall to the RecordItem branch.
 */
package app.mapping

import android.view.View
import app.habit.HabitStatusProvider
import app.privacy.PrivacySettingsState
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeRecordView
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.records.RecordItem
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent

// Several single-argument mappings, selected by [kind].
class MappingLambda(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> "\t${value as PicoNetworkEvent}"
            // The cast still runs and fails on a wrong type, but the result comes from
            // HabitStatusProvider.create() and ignores the state.
            1 -> (value as PrivacySettingsState)
                .let { HabitStatusProvider.create() }
            2 -> (value as ChallengeView)
                .challengeId as ValidId
            3 -> (value as View)
                .let { HabitPeriodFragment.bindView(it) }
            4 -> (value as CompositeHabit)
                .reminders
            5 -> (value as ChallengeRecordView)
                .date
            else -> (value as RecordItem).flagged
        }
}
