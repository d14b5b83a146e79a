package app.habit.schedule

import arrow.core.toOption as asOptional
import arrow.core.None
import arrow.core.Some
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.ChallengeDaoHolder as EntityHolderK
import app.data.challenge.HabitCompositeRepository
import app.data.challenge.RepositoryPair
import app.ids.IdFactory
import app.proposal.ProposalsController
import app.util.IdSequence
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeEntity
import com.brivirel.productive.data.model.entity.ChallengeHabitEntity
import com.brivirel.productive.data.model.entity.ChallengePresetEntity
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import com.brivirel.productive.data.model.view.ChallengeStatusView
import org.threeten.bp.LocalDate

class ChallengeSyncer(
    val challengeRepository: ChallengeViewRepository,
    val presetRepository: RepositoryPair,
    val challengeDao: EntityHolderK,
    val dispatcher: IdSequence,
    val challengeUseCase: Any?,
    val scheduler: ProposalsController,
    private val habitRepository: HabitCompositeRepository
) {
    suspend fun placeBet(challengeId: ValidId, bet: Boolean) {
        // The preset's running challenge, if any (challengeId here is the preset's id, as the
        // callers pass it).
        val finishedPreset = challengeRepository.dao.getAllChallengeViews()
            .firstOrNull { it.presetId == challengeId && it.isActive }.asOptional()
            .flatMap { ValidId.of(it.challengeId) }
        // Only the first active view found is completed. If none is found, nothing is closed
        // before the new challenge is built.
        when (finishedPreset) {
            is None -> Unit
            is Some -> completeChallenge(finishedPreset.value)
        }

        // When no preset exists for this id, nothing below is written, but any running challenge
        // found above has already been completed and deleted.
        val preset = challengeRepository.dao.getChallengePreset(challengeId)
            .asOptional()
            .map { newChallenge(it, bet) }
        val progress = preset.map { newHabitsAndRecords(it) }
        // progress is derived from preset, so graph is Some exactly when the preset was found.
        when (val graph = preset.flatMap { challenge -> progress.map { habits -> challenge to habits } }) {
            is None -> Unit
            is Some -> {
                val (challenge, habits) = graph.value
                challengeRepository.dao.replaceChallengeGraph(challenge, habits.first, habits.second)
                // This +1 pairs with the -1 in completeChallenge; both are keyed by the preset id.
                habitRepository.update(challengeId, 1L)
            }
        }
    }

    /** A challenge of [preset] that starts today. */
    private fun newChallenge(preset: ChallengePresetEntity, bet: Boolean) = ChallengeEntity(
        id = IdFactory.create(dispatcher),
        presetId = preset.id,
        isActive = true,
        isPremium = preset.isPremium,
        start = LocalDate.now(),
        duration = preset.duration,
        bet = bet
    )

    /**
     * The challenge's habits, one a template of its preset, and their records: one on each day of
     * the challenge that the template's repeat mask holds (bit n = day n + 1).
     */
    private fun newHabitsAndRecords(challenge: ChallengeEntity): Pair<List<ChallengeHabitEntity>, List<ChallengeRecordEntity>> {
        // Each template becomes one habit tied to the new challenge and keeps the template's
        // repeat mask unchanged.
        val habits = challengeRepository.dao.getChallengeTemplates(challenge.presetId).map {
            ChallengeHabitEntity(IdFactory.create(dispatcher), it.id, challenge.id, it.repeatMask)
        }
        val records = habits.flatMap { habit ->
            (0 until challenge.duration)
                .filter { day -> habit.repeatMask.value and (1L shl day) != 0L }
                .map { day ->
                    ChallengeRecordEntity(IdFactory.create(dispatcher), challenge.id, habit.id, challenge.start.plusDays(day.toLong()), Status.TODO)
                }
        }
        return habits to records
    }

    /**
     * The presets are handled one at a time in list order. An exception stops the loop, and the
     * bets placed before it stay written.
     */
    suspend fun placeAllBets(list: ArrayList<ChallengeStatusView>) {
        for (challengeStatusView in list) {
            placeBet(challengeStatusView.presetId, challengeStatusView.bet)
        }
    }

    /**
     * The count steps run only when the challenge exists and its preset id is known.
     */
    fun completeChallenge(challengeId: ValidId) {
        val presetId = challengeRepository.dao.getChallenge(challengeId)
            .asOptional()
            .map { it.presetId }
        when (presetId) {
            is None -> Unit
            is Some -> {
                // The preset's completed count goes up by one.
                challengeDao.entity.completeChallenge(presetId.value)
                habitRepository.update(presetId.value, -1L)
            }
        }

        // This deletion runs even when the challenge was not found above.
        challengeRepository.dao.deleteChallengeData(challengeId)
    }
}
