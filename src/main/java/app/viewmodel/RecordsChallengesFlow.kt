/*
 * Wraps a flow of challenge record lists so the records screen receives at most one row holding
 * all of them.
 */
package app.viewmodel

import com.brivirel.productive.ui.screens.challenges.ChallengeRecordsItem
import com.brivirel.productive.ui.screens.records.ChallengesRecordItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordsChallengesFlow(private val challengesFlow: Flow<List<ChallengeRecordsItem>>) :
    Flow<List<ChallengesRecordItem>> {
    override suspend fun collect(collector: FlowCollector<List<ChallengesRecordItem>>) {
        // A non-empty list becomes one ChallengesRecordItem, so [a, b, c] emits
        // [ChallengesRecordItem([a, b, c])]. An empty list emits an empty list.
        challengesFlow.collect { list ->
            collector.emit(
                list
                    .takeIf { it.isNotEmpty() }
                    ?.let { challengeModels ->
                        listOf(ChallengesRecordItem(challengeModels))
                    }
                    ?: emptyList()
            )
        }
    }
}
