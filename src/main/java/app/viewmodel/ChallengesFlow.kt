/*
 * Turns each change in challenge data into one screen model for the challenges list.
 * ChallengesFlow wraps a source flow, and on collect it routes every emitted pair (change result,
 * expired-count map) through a private collector. The collector splits the challenges into active
 * items and regular items. It resolves their texts, colours and drawables through the view model's
 * resourceSource, sorts each list with its FACTORY comparator, and emits one ChallengesModel
 * downstream. While collecting it also reads the view model's challengeStatus and calendarStore.
 */
package app.viewmodel

import app.challenges.completedTasks
import app.challenges.descriptionText
import app.challenges.progress
import app.challenges.rewards
import app.core.ChangeResult
import app.core.None
import app.core.Some
import app.core.resourceSource
import app.entity.factory.ChallengePresetFactory
import app.resources2.getDrawableId
import app.resources2.resolveString
import app.util.optional
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.challenges.ChallengeActiveItem
import com.brivirel.productive.ui.screens.challenges.ChallengeRegularItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChallengesFlow(
    private val source: Flow<Pair<ChangeResult, Map<String, Int>>>,
    private val viewModel: ChallengesViewModel
) : Flow<ChallengesViewModel.ChallengesModel> {

    override suspend fun collect(collector: FlowCollector<ChallengesViewModel.ChallengesModel>) {
        // The flow is cold: nothing runs until collect is called, and each call subscribes to
        // source again with a new collector.
        source.collect(ChallengesCollector(collector, viewModel))
    }

    private class ChallengesCollector(
        private val downstream: FlowCollector<ChallengesViewModel.ChallengesModel>,
        private val viewModel: ChallengesViewModel
    ) : FlowCollector<Pair<ChangeResult, Map<String, Int>>> {
        override suspend fun emit(value: Pair<ChangeResult, Map<String, Int>>) {
            // The expired map is keyed by the preset id as a string, and a preset missing from it
            // counts as zero expired runs.
            val (changeResult, expired) = value
            val challenges: List<ChallengeView> = changeResult.items
            val hasActiveChallenge = challenges.any { it.isActive }

            // The header uses the same test as the active section below, so one active challenge
            // is enough to switch both to the active mode.
            val headerText = if (hasActiveChallenge) {
                viewModel.resourceSource.getString(R.string.active_challenges)
            } else {
                viewModel.resourceSource.getString(R.string.recommended_challenges)
            }

            // Without an active challenge the default presets are shown instead
            val activeChallenges = if (hasActiveChallenge) {
                challenges.filter { it.isActive }
            } else {
                // With no active challenge, only views whose preset id is in defaultIds fill the
                // active section. The regular list below filters out active ones only, so it then
                // holds every challenge, defaults included.
                challenges.filter { it.presetId.v in ChallengePresetFactory.defaultIds }.toList()
            }
            // Done count is 0 when ValidId.of rejects the challengeId or challengeStatus gives
            // None; otherwise it is completedTasks() of the status.
            val activeItems = activeChallenges
                .map { challengeView ->
                    val count = when (val status = ValidId.of(challengeView.challengeId)
                        .flatMap { viewModel.challengeStatus(it) }) {
                        is None -> 0
                        is Some -> status.value.completedTasks()
                    }
                    val expiredCount = expired[challengeView.presetId.toString()] ?: 0
                    // In the active section the expired label appears only for views without a
                    // ValidId challengeId and at least one expiry. For example, 3 expiries selects
                    // and formats expired_challenges_n with 3.
                    val expiresText = if (challengeView.challengeId !is ValidId<*> && expiredCount > 0) {
                        viewModel.resourceSource.resources
                            .getQuantityString(
                                R.plurals.expired_challenges_n,
                                expiredCount,
                                expiredCount
                            )
                            .optional()
                    } else {
                        None
                    }
                    // hasProgress is true only for progress of 0 or more. The accent colour is
                    // blue_200 for really active challenges and colorPrimary for default presets
                    // standing in for them.
                    ChallengeActiveItem(
                        id = challengeView.presetId.toString(),
                        sortOrder = challengeView.sortOrder,
                        title = challengeView.title.resolveString(viewModel.resourceSource),
                        description = challengeView.descriptionText(viewModel.resourceSource),
                        rewards = challengeView.rewards(viewModel.resourceSource),
                        expiredLabel = expiresText,
                        progress = challengeView.progress(),
                        hasProgress = challengeView.progress() > -1,
                        doneTasks = count,
                        tasksLabel = viewModel.resourceSource.resources
                            .getQuantityString(R.plurals.completed_challenges_n, count),
                        labelAccentColor =
                        viewModel.resourceSource.getColor(
                            if (challengeView.isActive) R.color.blue_200
                            else R.color.colorPrimary
                        ),
                        backgroundColor = challengeView.background.getDrawableId(viewModel.resourceSource)
                    )
                }
                .sortedWith(ChallengeActiveItem.FACTORY)

            // A regular item is marked premium only when the challenge is premium and hasPremium()
            // is false.
            val canShowPremium = viewModel.calendarStore.hasPremium()
            val regularChallenges = challenges.filterNot { it.isActive }

            val regularItems = regularChallenges
                .map { challengeView ->
                    val expiredCount = expired[challengeView.presetId.toString()] ?: 0
                    // Regular items show the expired label whenever the count is above zero, with
                    // no challengeId check.
                    val expiresText = if (expiredCount > 0) {
                        viewModel.resourceSource.resources
                            .getQuantityString(
                                R.plurals.expired_challenges_n,
                                expiredCount,
                                expiredCount
                            )
                            .optional()
                    } else {
                        None
                    }
                    ChallengeRegularItem(
                        id = challengeView.presetId.toString(),
                        sortOrder = challengeView.sortOrder,
                        title = challengeView.title.resolveString(viewModel.resourceSource),
                        description = challengeView.descriptionText(viewModel.resourceSource),
                        labelText = expiresText,
                        backgroundColor = challengeView.background.getDrawableId(viewModel.resourceSource),
                        isPremium = challengeView.isPremium && !canShowPremium
                    )
                }
                .sortedWith(ChallengeRegularItem.FACTORY)

            val item = ChallengesViewModel.ChallengesModel(
                headerText = headerText,
                activeChallenges = activeItems,
                regularChallenges = regularItems
            )
            // Exactly one model goes downstream per source value, and emit suspends until the
            // downstream collector has taken it.
            downstream.emit(item)
        }
    }
}
