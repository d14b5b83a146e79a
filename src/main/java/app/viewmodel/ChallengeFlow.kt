/*
 * Turns each (challenge view, done count) pair from the upstream flow into a HeaderModel for the
 * challenge header. Nothing runs until collect: each collection builds a fresh ChallengeInfoMapper
 * around the caller's collector and collects upstream through it, so every upstream value gives
 * exactly one header, in the same order.
 */
package app.viewmodel

import app.habit.migration.SpanUtils
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChallengeFlow(
    private val upstream: Flow<Pair<ChallengeView, Int>>,
    private val viewModel: ChallengeViewModel
) : Flow<ChallengeViewModel.HeaderModel> {

    override suspend fun collect(collector: FlowCollector<ChallengeViewModel.HeaderModel>) {
        // The mapper needs the view model for its context, which supplies the strings, styles and
        // drawables.
        val challengeInfoMapper = ChallengeInfoMapper(collector, viewModel)
        upstream.collect(challengeInfoMapper)
    }

    private class ChallengeInfoMapper(
        private val downstream: FlowCollector<ChallengeViewModel.HeaderModel>,
        private val viewModel: ChallengeViewModel
    ) : FlowCollector<Pair<ChallengeView, Int>> {

        override suspend fun emit(value: Pair<ChallengeView, Int>) {
            val (data, doneCount) = value
            // The done count serves as both plural quantity and format argument, so 3 picks the
            // "other" form with 3 inserted. The streak is shown only when challengeId is not a
            // ValidId and the count is above 0. isActionedDayGreaterThanZero is true for any day
            // count of 0 or more.
            val headerModel = ChallengeViewModel.HeaderModel(
                    getStringRes(viewModel.context, data.title),
                    SpanUtils.styledTitle(data, viewModel.context),
                    SpanUtils.styledColor(data, viewModel.context),
                    viewModel.context.resources.getQuantityString(
                        R.plurals.challenge_intro_days,
                        doneCount, doneCount
                    ),
                    isVisibleStreak = data.challengeId !is ValidId && doneCount > 0,
                    currentStreak = SpanUtils.dayCount(data),
                    isActionedDayGreaterThanZero = SpanUtils.dayCount(data) > -1,
                    getDrawableId(viewModel.context, data.background),
                    data.isActive,
                    data.start
                )
            downstream.emit(headerModel)
        }
    }
}
