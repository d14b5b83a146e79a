/*
 * Exposes challenge views from ChallengeDao, as arrow Option results for one-shot reads and as
 * flows for observed ones, and forwards writes of the reminder flag and time. It holds no state
 * beyond the DAO.
 */
package app.data.challenge

import app.data.query.ChallengeDao
import arrow.core.Option as Outcome
import arrow.core.toOption
import com.brivirel.productive.data.model.ChallengeWithReminders
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.data.model.view.ChallengeView
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class ChallengeViewRepository(
    val dao: ChallengeDao,
) {

    suspend fun loadChallenge(challengeId: ValidId): Outcome<ChallengeView> {
        // A missing challenge comes back as None rather than as null or an exception.
        return (dao.fetchChallengeDetails(challengeId) as ChallengeView?).toOption()
    }

    /**
     * Views are nullable in this flow, so collectors must handle a null emission.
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
        // A null status from the DAO becomes None.
        return dao.getChallengeStatus(challengeId, date).toOption()
    }

    // For the reminders screen's challenges page (ChallengesRemindersViewModel).
    /** The joined challenges with their reminders for that day, again on each change. */
    fun observeChallenges(date: LocalDate): Flow<List<ChallengeWithReminders>> {
        @Suppress("UNCHECKED_CAST")
        return dao.observeChallengesWithReminders(date) as Flow<List<ChallengeWithReminders>>
    }

    /**
     * Both setters return whatever the DAO call returns.
     */
    fun setRemindersEnabled(presetId: ValidId, enabled: Boolean) = dao.setChallengeFlag(presetId, enabled)

    fun setReminderTime(id: ValidId, time: LocalTime) = dao.setChallengeTime(id, time)
}
