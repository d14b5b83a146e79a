/*
 * Reads the challenge id from the view model's payload when invoked, subscribes to that id in the
 * preset repository, and forwards its emissions to the given collector.
 */
package app.viewmodel

import com.brivirel.productive.data.model.view.ChallengeView
import flows.CollectionUtils
import kotlinx.coroutines.flow.FlowCollector

class ChallengeIdFlatMapLatest(val viewModel: ChallengeViewModel) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<ChallengeView>,
        trigger: Boolean
    ) {
        val challengeId = viewModel.payload.id
        val challenges = viewModel.presetRepository.observe(challengeId)
        CollectionUtils.emitAll(challenges, flowCollector)
    }
}
