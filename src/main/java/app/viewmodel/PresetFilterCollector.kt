/*
 * Narrows each change result to the challenge views whose preset id is in the given set. It emits
 * that list downstream even when it is empty.
 */
package app.viewmodel

import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import common.ChangeResult
import kotlinx.coroutines.flow.FlowCollector

class PresetFilterCollector<T>(
    val downstream: FlowCollector<List<ChallengeView>>,
    val presetIds: Set<ValidId>
) : FlowCollector<ChangeResult<ChallengeView>> {
    override suspend fun emit(value: ChangeResult<ChallengeView>) {
        val challenges = value.items.filter { presetIds.contains(it.presetId) }

        downstream.emit(challenges)
    }
}
