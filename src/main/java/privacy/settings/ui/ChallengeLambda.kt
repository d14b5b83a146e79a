/*
 * Chooses its work by ordinal. Ordinal 0 records a URL destination in the PrivacySettingsViewModel
 * state and then passes the URL to the captured callback. Ordinal 1 turns a ChallengeView into the
 * award for the current day. Any other ordinal builds an ExperimentsViewModel from the two
 * captured repositories.
 */
package privacy.settings.ui

import com.brivirel.productive.data.model.CompletionAward
import com.brivirel.productive.data.model.DayAward
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import experiment.ExperimentRepository
import brimedex.experiments.ExperimentsViewModel
import experiments.AwardsRepository
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import kotlin.math.abs

class ChallengeLambda(val ordinal: Int, val outer: Any?, val captured: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        if (ordinal == 0) {
            val it = p1 as String
            val self = outer as PrivacySettingsViewModel
            with(self) {
                setState(state.value.copy(destination = PrivacySettingsState.PrivacyNavDestination.UrlDestination(it)))
            }
            (captured as Function1<String, Any?>).invoke(it)
            return Unit
        }
        if (ordinal == 1) {
            val day = p1 as ChallengeView
            val current = outer as LocalDate
            // abs keeps the day index non-negative even when current falls before the challenge
            // start; a date 6 days after the start gives 6.
            val currentDay = abs(ChronoUnit.DAYS.between(day.start, current).toInt())
            // The last day of the challenge earns the completion award instead of a day award
            return if (currentDay + 1 == day.duration) {
                CompletionAward(
                    key = captured as ValidId,
                    challengeId = day.presetId,
                    duration = day.duration,
                    title = day.title,
                    bet = day.bet
                )
            } else {
                DayAward(
                    key = captured as ValidId,
                    dayIndex = currentDay
                )
            }
        }
        return ExperimentsViewModel(
            outer as ExperimentRepository,
            captured as AwardsRepository
        )
    }
}
