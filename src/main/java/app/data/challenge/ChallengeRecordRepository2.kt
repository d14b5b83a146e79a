/*
 * Forwards each challenge record operation straight to ChallengeDao, keeping no state or cache of
 * its own: record lookups, per-day counts, status writes and a flow of one challenge's records on
 * a date.
 */
package app.data.challenge

import app.data.query.ChallengeDao
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import com.brivirel.productive.data.model.view.ChallengeDailyCountView
import com.brivirel.productive.data.model.view.ChallengeRecordView
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate

class ChallengeRecordRepository2(
    private val dao: ChallengeDao
) : ChallengeRecordRepository {

    override fun findRecords(challengeId: ValidId): List<ChallengeRecordEntity> {
        return dao.getChallengeRecords(challengeId)
    }

    override fun observeRecordsByDate(
        challengeId: ValidId,
        date: LocalDate,
    ): Flow<List<ChallengeRecordView>> {
        // The cast is unchecked, so the element type of the DAO flow is not verified at runtime; a
        // mismatch would only fail where the elements are used.
        @Suppress("UNCHECKED_CAST")
        return dao.observeChallengeRecord(challengeId, date) as Flow<List<ChallengeRecordView>>
    }

    override fun findDailyCounts(challengeId: ValidId): List<ChallengeDailyCountView> {
        return dao.getDailyCounts(challengeId)
    }

    override fun updateStatus(recordId: ValidId, status: Status) {
        dao.setChallengeStatus(recordId, status)
    }

    override fun findRecord(recordId: ValidId): ChallengeRecordEntity? {
        return dao.getChallengeRecord(recordId)
    }
}
