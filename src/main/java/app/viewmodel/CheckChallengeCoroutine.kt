/*
 * Applies a check or uncheck of a challenge record and routes any award it earns. The record's id
 * is resolved first. A non-premium user on a premium challenge gets an error and the paywall
 * instead of a status change. Otherwise the status is written and an event is tracked. The award
 * found for the record then opens the day award, or, for a completion, the completion award
 * followed by removal of the challenge's local and synced data.
 */
package app.viewmodel

import com.brivirel.productive.data.model.ChallengeAward
import com.brivirel.productive.data.model.CompletionAward
import com.brivirel.productive.data.model.DayAward
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeEntity
import com.brivirel.productive.ui.screens.challenge.RecordRegularItem
import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragmentArgs
import com.brivirel.productive.ui.screens.challengeAward.ChallengeDayAwardFragmentArgs
import common.Load
import common.LoadLoading
import common.LoadSuccess
import data.ChallengeLookup
import data.ChallengeSync
import privacy.settings.ui.DispatchingFunction
import events.ChallengeCheckedEvent
import events.ChallengeUncheckedEvent
import events.CompletionEvent
import app.productive.mapping.MappingFunction
import app.ids.ValidIdAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.codec4.ChallengeSelectorMapper
import options.toLoad
import requests.SessionLogRequest

class CheckChallengeCoroutine {

    public suspend fun ChallengeViewModel.checkChallengeCoroutine(
        record: RecordRegularItem,
        isDone: Boolean
    ) {
        val recordIdLoad: Load<*> = ValidIdAdapter.fetchValidIds(record)
        // A record id still loading ends the call with no change; any result besides LoadLoading
        // or LoadSuccess throws NoWhenBranchMatchedException.
        if (recordIdLoad !is LoadLoading) {
            if (recordIdLoad !is LoadSuccess<*>) {
                throw NoWhenBranchMatchedException()
            }
            val recordId: ValidId = recordIdLoad.value as ValidId
            // Premium users skip the challenge lookup and go straight to the status write.
            val premium: Boolean = premiumState.readFlag()
            if (!premium) {
                // The record's challenge is found through the mapper chain; only its isPremium
                // flag matters here.
                val challengeLoad: Load<*> = recordInteractor.records.find(recordId).toLoad()
                    .flatMap(ChallengeSelectorMapper(2))
                    .map(ValidIdMapper)
                    .map(ChallengeLookup(this, 10))
                val challengePremium: Boolean
                if (challengeLoad is LoadLoading) {
                    // a missing challenge is treated as premium
                    challengePremium = true
                } else {
                    if (challengeLoad !is LoadSuccess<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    val challengeEntity: ChallengeEntity = challengeLoad.value as ChallengeEntity
                    challengePremium = challengeEntity.isPremium
                }
                // On a premium challenge the record keeps its status: errorMessage gets the row's
                // itemId, and the paywall is shown from a coroutine launched on scope, so this
                // call returns without waiting for it.
                if (challengePremium) {
                    errorMessage.setValue(record.itemId)
                    scope.launch {
                        analytics.show("Challenge Done")
                    }
                    return
                }
            }
            challengeRepository.presetRepository.dao.setChallengeStatus(
                recordId,
                if (isDone) Status.DONE else Status.TODO
            )
            if (isDone) {
                eventLogger.tracker.track(ChallengeCheckedEvent(3))
            } else {
                eventLogger.tracker.track(ChallengeUncheckedEvent(3))
            }
            // The award is looked up from the record after the status write; a LoadLoading result
            // opens nothing.
            val awardLoad: Load<*> = recordInteractor.records.find(recordId).toLoad()
                .map(MappingFunction(8))
                .map(DispatchingFunction(this, 10))
            if (awardLoad !is LoadLoading) {
                if (awardLoad !is LoadSuccess<*>) {
                    throw NoWhenBranchMatchedException()
                }
                val challengeAward: ChallengeAward = awardLoad.value as ChallengeAward
                // The day award carries the user's premium state, not the challenge's.
                val isPremium: Boolean = premiumState.readFlag()
                if (challengeAward is DayAward) {
                    dayAwardNavigation.setValue(
                        ChallengeDayAwardFragmentArgs(challengeAward.day, isPremium)
                    )
                } else {
                    // Any other award type throws.
                    if (challengeAward !is CompletionAward) {
                        throw NoWhenBranchMatchedException()
                    }
                    completionAwardNavigation.setValue(
                        ChallengeCompletionAwardFragmentArgs(
                            challengeAward.presetId,
                            challengeAward.day
                        )
                    )
                    val challengeId: ValidId = challengeAward.challengeId
                    val challengeSync: ChallengeSync = challengeRepository.challengeData.sync
                    // When findChallenge gives LoadLoading, the local delete and the joined-count
                    // update are skipped, but the synced data is still deleted and the event
                    // tracked.
                    val presetIdLoad: Load<*> = challengeSync.findChallenge(challengeId).toLoad()
                        .flatMap(SessionLogRequest(1))
                    if (presetIdLoad !is LoadLoading) {
                        if (presetIdLoad !is LoadSuccess<*>) {
                            throw NoWhenBranchMatchedException()
                        }
                        val localId: ValidId = presetIdLoad.value as ValidId
                        challengeRepository.presets.entity.deleteChallenge(localId)
                        // runBlocking waits here until the joined-count update completes, so it
                        // finishes before the synced data is deleted.
                        runBlocking {
                            challengeRepository.presets.updateChallengeJoined(localId, -1L)
                        }
                    }
                    challengeSync.deleteChallengeData(challengeId)
                    challengeAward.presetId.v
                    eventLogger.tracker.track(CompletionEvent(3))
                }
            }
        }
    }
}
