/*
 * Stops the challenge linked to the payload's preset. The lookup result passes through the query
 * function, and an empty result leaves everything unchanged.
 */
package app.viewmodel

import app.data.query.HabitQueryFunction
import com.brivirel.productive.data.model.ValidId

internal class ChallengeStopCoroutine(private val viewModel: ChallengeViewModel) {
    suspend operator fun invoke() {
        when (val result = viewModel
                .presetRepository
                .findById(viewModel.payload.id)
                .process(HabitQueryFunction(4))) {
            is None -> Unit
            is Some -> viewModel.challengeRepository.stop(result.value as ValidId)
        }
    }
}
