/*
 * Turns a flow of challenge-view lists into a flow of ChangeResult values, wrapping each list as
 * it arrives. The flow is cold: every collect call collects source again through a fresh
 * ChallengeViewsCollector.
 */
package app.data.challenge

import com.brivirel.productive.data.model.view.ChallengeView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.data.habit.ChangeResult

class ChallengeViewsFlow(
    private val source: Flow<List<ChallengeView>>,
) : Flow<ChangeResult<ChallengeView>> {
    override suspend fun collect(collector: FlowCollector<ChangeResult<ChallengeView>>) {
        source.collect(ChallengeViewsCollector(collector))
    }

    private class ChallengeViewsCollector(
        private val downstream: FlowCollector<ChangeResult<ChallengeView>>,
    ) : FlowCollector<List<ChallengeView>> {
        override suspend fun emit(value: List<ChallengeView>) {
            downstream.emit(ChangeResult(value))
        }
    }
}
