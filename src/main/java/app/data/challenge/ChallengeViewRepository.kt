package app.data.challenge

import app.data.query.ChallengeDao
import app.flow.toOption
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.data.model.view.ChallengeView
import kotlinx.coroutines.flow.Flow
import option.Outcome
import org.threeten.bp.LocalDate

class ChallengeViewRepository(
    private val dao: ChallengeDao,
) {

    /**
     * The DAO result is wrapped as an Outcome for callers.
     */
    suspend fun loadChallenge(challengeId: ValidId): Outcome<ChallengeView> {
        return dao.fetchChallengeDetails(challengeId).toOption()
    }

    /**
     * Elements are nullable, so collectors must handle a missing challenge.
     */
    fun challengeFlow(presetId: ValidId): Flow<ChallengeView?> {
        return dao.observeChallengeView(presetId)
    }

    fun challengeStatus(
        challengeId: ValidId,
        date: LocalDate,
    ): Outcome<ChallengeStatusView> {
        // Status for the given date, wrapped as an Outcome.
        return dao.getChallengeStatus(challengeId, date).toOption()
    }
}
