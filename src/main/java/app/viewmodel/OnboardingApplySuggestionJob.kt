package app.viewmodel

import com.brivirel.productive.util.proposal.proposals.Suggestion
import com.brivirel.productive.util.proposal.proposals.other.RomaSuggestion
import kotlinx.coroutines.launch

class OnboardingApplySuggestionJob(
    private val owner: OnboardingCreateViewModel
) {

    /**
     * This must run only after the owner's init coroutine has set currSnapshot.
     */
    suspend fun run() {
        val goal = owner.currSnapshot.unitsGoal.goal
        // A suggestion is built only when the snapshot goal exceeds targetCount. An equal or lower
        // goal goes straight to saving.
        val suggestion: w3.n_2<Suggestion> = if (goal > owner.targetCount) {
                val context = owner.suggestionProvider.contextProvider.context
                val romaSuggestion: Suggestion = RomaSuggestion(
                    goal,
                    context.getString(2132018358),
                    context.getString(2132018332),
                    context.getString(2132018349),
                    context.getString(2132018341)
                )
                vi.a_2.a.b("Add '${romaSuggestion.name}' with priority=${romaSuggestion.priority} to queue")
                Ch.q_2.s(romaSuggestion)
            } else w3.m_2
        // The mapper keeps only RomaSuggestion, so the cast below holds. Any other type counts as
        // none and saves in a coroutine launched on the owner, not inside run().
        when (val mapped = suggestion.a(SuggestionResultMapper)) {
            is w3.m_2 -> owner.launch {
                OnboardingSaveLambda(owner).invoke()
            }
            is w3.p_2<*> -> owner.suggestionEvent.i(mapped.a as RomaSuggestion)
        }

    }

    private object SuggestionResultMapper : Function1<Suggestion?, w3.n_2<RomaSuggestion>> {

        override fun invoke(suggestion: Suggestion?): w3.n_2<RomaSuggestion> {
            return when (suggestion) {
                is RomaSuggestion -> w3.p_2(suggestion)
                else -> w3.m_2
            }
        }
    }
}
