/*
 * Maps a challenge into a stream of record item lists. It picks the record source from the kind of
 * challenge id, limits how far past today records are loaded, and hands each emitted record list
 * to RecordItemsMapper, which writes to the downstream collector.
 */
package app.viewmodel

import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import comparison.ComparatorUtils
import flows.CollectionUtils
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.Temporal

class ChallengeViewFlatMapLatest(val viewModel: ChallengeViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<RecordItem>?>, challenge: ChallengeView) {
        val presetId = challenge.presetId
        val isActive = challenge.isActive
        val endInclusive = challenge.endInclusive()
        val end = challenge.endInclusive()
        val now = LocalDate.now()
        val unit = ChronoUnit.DAYS
        // The loaded range ends no more than two days after today
        val plusDays = now.plusDays(
            Math.min(
                Math.abs(unit.between(end, ComparatorUtils.minOf(now, end) as Temporal)),
                2L
            )
        )
        val dueDate = LocalDate.now()
        val challengeId = challenge.challengeId
        val recordInteractor = viewModel.recordInteractor
        // A ValidId challenge reads records by challenge id from the second interactor. Any other
        // id falls back to the first interactor, keyed by the preset id.
        val records = if (challengeId is ValidId) recordInteractor.second
            .observeRecords(challengeId, plusDays) else recordInteractor.first
            .observeRecords(presetId, plusDays)
        CollectionUtils.ensureActive(flowCollector)
        // RecordItemsMapper gets today as the due date, the challenge end and the capped range end
        // for each record list.
        records.collect(
            RecordItemsMapper(
                flowCollector,
                viewModel,
                challenge,
                isActive,
                dueDate,
                endInclusive,
                plusDays
            )
        )
    }
}
