package app.habit.schedule

import app.core.adapters.PredicateAdapter
import app.core.combine.EntityFactories
import app.core.ext.asOptional
import app.core.functions.ValueSelector
import app.core.mappers.IdMapper
import app.core.option.None
import app.core.option.Some
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.EntityHolderK
import app.data.challenge.HabitCompositeRepository
import app.data.challenge.RepositoryPair
import app.data.challenge.UpdateChallengeJoinedCoroutine
import app.data.db.BetCompletion
import app.data.db.PresetCombiner
import app.util.IdSequence
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeStatusView
import kotlinx.coroutines.runBlocking

class ChallengeSyncer(
    val challengeRepository: ChallengeViewRepository,
    val presetRepository: RepositoryPair,
    val challengeDao: EntityHolderK,
    val dispatcher: IdSequence,
    val challengeUseCase: IdentityToken,
    val scheduler: ProposalsController,
    habitRepository: HabitCompositeRepository
) {
    /**
     * A challenge that passes the filter is completed, and its data deleted, before the preset is
     * read again. The bet is then applied to the preset as it stands after that completion.
     */
    suspend fun placeBet(challengeId: ValidId, bet: Boolean) {
        val finishedPreset = challengeRepository.loadChallenge(challengeId)
            .filter(PredicateAdapter(ValueSelector(2), 1))
            .map(IdMapper(2))
        when (finishedPreset) {
            is None -> Unit
            is Some -> completeChallenge(finishedPreset.value)
        }

        val preset = challengeRepository.dao.getChallengePreset(challengeId)
            .asOptional()
            .map(ChallengeBetMapper(this, bet))
        // Progress is derived from the mapped preset, so it is absent whenever the preset is.
        val progress = preset.map(ChallengeProgressMapper(this, 0))
        EntityFactories.consume(
            preset,
            progress,
            EntityFactories.zip(preset, progress, PresetCombiner(this, 1)),
            BetCompletion(this, challengeId, 1)
        )
    }

    /**
     * Bets are placed one at a time in list order, each finishing before the next starts. A
     * failure stops the remaining ones.
     */
    suspend fun placeAllBets(list: ArrayList<ChallengeStatusView>) {
        for (challengeStatusView in list) {
            placeBet(challengeStatusView.presetId, challengeStatusView.bet)
        }
    }

    /**
     * The preset is reset and the joined update runs only when the challenge row is found. The
     * challenge data is deleted in either case.
     */
    fun completeChallenge(challengeId: ValidId) {
        val presetId = challengeRepository.dao.getChallenge(challengeId)
            .asOptional()
            .map(ChallengePresetIdMapper(0))
        when (presetId) {
            is None -> Unit
            is Some -> {
                challengeDao.entity.resetPreset(presetId.value)
                // runBlocking holds the calling thread until the update finishes.
                runBlocking(block = UpdateChallengeJoinedCoroutine(presetId.value, -1L, null))
            }
        }

        challengeRepository.dao.deleteChallengeData(challengeId)
    }
}
