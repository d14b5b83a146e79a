/*
 * Turns a tap on a challenge list item into a view-model update. A ChallengeButtonItem only stores
 * the view model's presetId in loadingState. Any other item has its ids resolved through
 * ChallengeAwardLookup on the view model's coroutine scope, and the fetched challenge is posted as
 * a ChallengePayload.
 */
package app.viewmodel

import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challengeAward.ChallengeButtonItem
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import kotlinx.coroutines.launch

class FantasticAwardItemSelector(
    val screen: ChallengeItem<*>,
    val viewModel: ChallengeFantasticAwardViewModel,
    val origin: ChallengeSection,
    val position: Int
) : ()->Unit {

    override fun invoke() {
        if (screen is ChallengeButtonItem) {
            viewModel.loadingState.value = viewModel.presetId
        } else {
            // The lookup runs on the view model's scope, so the calling thread is not held while
            // fetchChallenge runs; the payload is posted back from there.
            viewModel.launch {
                // A LoadLoading result ends the chain and nothing is posted. Any other result is
                // taken as a LoadSuccess, and its challenge and preset ids go to payloadState
                // together with origin and position, which locate the tapped item.
                screen.fetchValidIds()
                    .resolve { id -> ChallengeAwardLookup(viewModel, id)() }
                    .takeIf { it !is w3.LoadLoading }
                    ?.let { (it as w3.LoadSuccess<ChallengeView>).value }
                    ?.let { challenge ->
                        viewModel.payloadState.postValue(ChallengePayload(
                            challengeId = challenge.challengeId,
                            presetId = challenge.presetId,
                            origin = origin,
                            originPosition = position
                        ))
                    }
            }
        }
    }

    /**
     * Wraps viewModel.repository.fetchChallenge for a single id as a suspend function object.
     */
    class ChallengeAwardLookup(
        private val viewModel: ChallengeFantasticAwardViewModel,
        private val id: ValidId
    ) : suspend ()->w3.LoadResult<ChallengeView> {
        override suspend fun invoke(): w3.LoadResult<ChallengeView> = viewModel.repository.fetchChallenge(id)
    }
}
