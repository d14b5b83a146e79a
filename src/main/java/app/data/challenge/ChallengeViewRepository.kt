package app.data.challenge

import app.data.query.ChallengeDao
import arrow.core.Option as Outcome
import arrow.core.toOption
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.data.model.view.ChallengeView
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate

class ChallengeViewRepository(
    val dao: ChallengeDao,
) {

    /**
     * The DAO result is wrapped as an Outcome for callers.
     */
    suspend fun loadChallenge(challengeId: ValidId): Outcome<ChallengeView> {
        return (dao.fetchChallengeDetails(challengeId) as ChallengeView?).toOption()
    }

    /**
     * Elements are nullable, so collectors must handle a missing challenge.
     */
    fun challengeFlow(presetId: ValidId): Flow<ChallengeView?> {
        @Suppress("UNCHECKED_CAST")
        return dao.observeChallengeView(presetId) as Flow<ChallengeView?>
    }

    /** Every stored challenge, again on each change of the challenge tables. */
    fun challengesFlow(): Flow<List<ChallengeView>> {
        @Suppress("UNCHECKED_CAST")
        return dao.observeAllChallengeViews() as Flow<List<ChallengeView>>
    }

    fun challengeStatus(
        challengeId: ValidId,
        date: LocalDate,
    ): Outcome<ChallengeStatusView> {
        // Status for the given date, wrapped as an Outcome.
        return dao.getChallengeStatus(challengeId, date).toOption()
    }
}
