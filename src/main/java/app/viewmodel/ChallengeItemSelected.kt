/*
 * Looks up the challenge behind a selected list item and, when it is found, publishes a
 * ChallengePayload carrying its ids, the section and the list position to the view model's payload
 * event.
 */
package app.viewmodel

import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import kotlinx.coroutines.runBlocking

/**
 * Challenge item was selected.
 *
 * @see ChallengesViewModel.itemSelected
 */
private class ChallengeItemSelected(
    private val selection: ChallengeSection,
    private val adapter: ChallengeItem<*>,
    private val viewModel: ChallengesViewModel,
    private val position: Int
) {

    fun invoke() {
        // runBlocking holds the calling thread until the repository fetch returns; without a valid
        // id no fetch is made.
        val challenge = adapter.fetchValidIds()
            .flatMap { id -> runBlocking { viewModel.repository.fetchChallenge(id) } }

        // A missing id or challenge sets nothing, so the payload event keeps its previous value.
        when (challenge) {
            is Some -> {
                challenge.let { option ->
                    option.unwrap().let {
                        viewModel.payloadEvent.value =
                            ChallengePayload(it.challengeId, it.presetId, selection, position)
                    }
                }
            }
            is None -> Unit
        }
    }
}
