/*
 * Handles the positive answer to the view model's current suggestion. It logs the suggestion name
 * with the "1" tag and acts by suggestion type, mostly by posting a navigation target and its
 * argument Bundle to state. It then posts a result event.
 */
package app.viewmodel

import com.brivirel.productive.R
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.ui.screens.category.CategoryFragmentArgs
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragmentArgs
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import com.brivirel.productive.util.proposal.proposals.actioned.HigherGoalSuggestion
import com.brivirel.productive.util.proposal.proposals.actioned.SimilarHabitsSuggestion
import com.brivirel.productive.util.proposal.proposals.other.ChallengeInviteSuggestion
import com.brivirel.productive.util.proposal.proposals.session.MissedChallengeSuggestion
import com.brivirel.productive.util.proposal.proposals.session.MissedSuggestion
import com.brivirel.productive.util.proposal.proposals.session.SmallStepsSuggestion
import com.brivirel.productive.util.proposal.proposals.session.VacationModeSuggestion
import android.os.Bundle
import com.brivirel.productive.data.model.view.ChallengeStatusView

class PositiveSuggestionAction(private val viewModel: SuggestionViewModel) {

    suspend operator fun invoke(): Unit = with(viewModel) {

        val proposal = this.proposal
        val state = this.state
        eventLogger.trackSetName(proposal.name, "1")
        // Types that are not listed here, such as ChallengeInviteSuggestion, do nothing in this
        // step.
        when (proposal) {
            is MissedChallengeSuggestion -> {
                eventLogger.trackOpenChallenge()

                // The missed challenges are marked in settings. Each item is then cast to
                // ChallengeStatusView and logged with its preset id and current day. No screen is
                // opened for this type.
                settings.markMissedChallenges(proposal.items)
                proposal.items.forEach {
                    eventLogger.trackChallengeStatus((it as ChallengeStatusView).presetId.v, it.currentDay())
                }
            }
            is HigherGoalSuggestion -> {
                // Higher-goal and small-step suggestions both post the habit editor for the same
                // habit with identical arguments: InvalidId as the second id, 0, editor_origin as
                // the origin, and the unit-goal section.
                val payload = EditorPayload(proposal.habitId, InvalidId(), false)
                val args = HabitEditorFragmentArgs(
                    payload,
                    0,
                    R.id.editor_origin,
                    ShowSection.UNIT_GOAL
                )
                state.postValue(Pair(R.id.new_habit, args.toBundle()))
            }
            is SmallStepsSuggestion -> {
                val payload = EditorPayload(proposal.habitId, InvalidId(), false)
                val args = HabitEditorFragmentArgs(
                    payload,
                    0,
                    R.id.editor_origin,
                    ShowSection.UNIT_GOAL
                )
                state.postValue(Pair(R.id.new_habit, args.toBundle()))
            }
            is SimilarHabitsSuggestion -> {
                // Opens the category screen at position 0 of the suggested category.
                val args = CategoryFragmentArgs(categoryId = proposal.categoryId, position = 0)
                state.postValue(Pair(R.id.category, args.toBundle()))
            }
            is VacationModeSuggestion -> {
                state.postValue(Pair(R.id.settings, Bundle()))
            }
            is MissedSuggestion -> {
                state.postValue(Pair(R.id.feedback, Bundle()))
            }
        }

        val events = this.events
        // An invite posts ChallengeInviteResult with invite = true, and a MissedSuggestion posts
        // no event. Every other type, including those that navigated above, posts DefaultResult
        // with its name.
        when (proposal) {
            is ChallengeInviteSuggestion -> {
                events.postValue(SuggestionViewModel.ChallengeInviteResult(
                    source = proposal.challengeId,
                    invite = true
                ))
            }
            !is MissedSuggestion -> {
                events.postValue(SuggestionViewModel.DefaultResult(name = proposal.name))
            }
        }
    }
}
