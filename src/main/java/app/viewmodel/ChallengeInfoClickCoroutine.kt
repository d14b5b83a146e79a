/*
 * Looks up the preset named in the challenge payload and, once the mapped result is a ValidId,
 * points the view model's info-text navigation at the challenge info screen for that id.
 */
package app.viewmodel

import app.util.LoadLoading
import app.util.LoadResult
import app.util.LoadSuccess
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.infoText.InfoText
import com.brivirel.productive.ui.screens.new_habit.NewHabitFunction

internal class ChallengeInfoClickCoroutine(
    private val viewModel: ChallengeViewModel
) {
    suspend operator fun invoke() {
        val presetId: ValidId = viewModel.payload.presetId
        // A loading result is ignored, so navigation is set only after a successful lookup.
        when (val result = viewModel.presetRepository.getPreset(presetId)
            .map(NewHabitFunction(2))
            .flatMap(ChallengeInfoClickCoroutine_ValidIdMapper)) {
            is LoadLoading -> Unit
            is LoadSuccess -> {
                viewModel.infoTextNavigation.value = InfoText(
                    result.value,
                    InfoTextType.CHALLENGE
                )
            }
        }
    }

    /**
     * A ValidId passes through as a success; any other value, including null, becomes loading, so
     * the click then does nothing.
     */
    private object ChallengeInfoClickCoroutine_ValidIdMapper : Function1<Any?, LoadResult<ValidId>> {
        override fun invoke(value: Any?): LoadResult<ValidId> {
            return if (value is ValidId) LoadSuccess(value) else LoadLoading
        }
    }
}
