package app.viewmodel

import app.challenge.streakDays
import app.resources2.getDrawableId
import app.resources2.getStringRes
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.ui.screens.challenges.ChallengeItemComparator
import com.brivirel.productive.ui.screens.challenges.ChallengeRecordsItem

class ChallengesFlowMapper(private val challenges: List<ChallengeStatusView>, private val viewModel: RecordsPageViewModel) {

    fun map(): List<ChallengeRecordsItem> {
        // Each challenge yields exactly one item, and the final order comes from
        // ChallengeItemComparator, not from the incoming list order; an empty list gives an empty
        // result.
        return challenges
            .map {
                ChallengeRecordsItem(
                    presetId = it.presetId.toString(),
                    sortIndex = it.sortOrder,
                    title = getStringRes(
                        viewModel.application,
                        it.title
                    ),
                    streakDays = it.streakDays,
                    streakText = viewModel.application.resources.getQuantityString(R.plurals.streak_days, it.streakDays),
                    background = getDrawableId(
                        viewModel.application,
                        it.background
                    )
                )
            }.toMutableList().sortedWith(ChallengeItemComparator())
    }


}
