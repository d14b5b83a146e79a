/*
 * Decides, once notifications are allowed, whether onboarding offers a suggestion or saves the
 * habit straight away.
 */
package app.viewmodel

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.brivirel.productive.util.proposal.proposals.Suggestion
import com.brivirel.productive.util.proposal.proposals.other.RomaSuggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class OnboardingApplySuggestionJob(
    private val owner: OnboardingCreateViewModel
) {

    suspend fun run() {
        val goal = owner.currSnapshot.unitsGoal.goal
        // Only a goal strictly above the preset's target count produces a suggestion. For example,
        // with a target of 10, a goal of 12 does, while a goal of 10 saves directly.
        val suggestion: Option<Suggestion> = if (goal > owner.targetCount) {
                val context = owner.suggestionProvider.reviewLimits.context
                val romaSuggestion: Suggestion = RomaSuggestion(
                    goal,
                    context.getString(2132018358),
                    context.getString(2132018332),
                    context.getString(2132018349),
                    context.getString(2132018341)
                )
                Timber.d("Add '${romaSuggestion.name}' with priority=${romaSuggestion.priority} to queue")
                Some(romaSuggestion)
            } else None
        // Only a RomaSuggestion survives the mapping. With none, the owner saves on the main
        // dispatcher; otherwise the suggestion event is set, which relies on run being called on
        // the main thread, as onPermissionsGranted does.
        when (val mapped = suggestion.flatMap(SuggestionResultMapper)) {
            is None -> owner.launch(Dispatchers.Main.immediate, block = OnboardingSaveLambda(owner))
            is Some -> owner.suggestionEvent.setValue(mapped.value)
        }

    }

    private object SuggestionResultMapper : Function1<Suggestion?, Option<RomaSuggestion>> {

        override fun invoke(suggestion: Suggestion?): Option<RomaSuggestion> {
            return when (suggestion) {
                is RomaSuggestion -> Some(suggestion)
                else -> None
            }
        }
    }
}
