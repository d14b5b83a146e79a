/*
 * Builds the records page's challenge items from challenge status views, resolving title,
 * background drawable and a pluralised streak subtitle through the view model's application, then
 * returns them ordered by ChallengeItemComparator rather than input order.
 */
package app.viewmodel

import app.challenge.streakDays
import app.resources2.getDrawableId
import app.resources2.getStringRes
import com.brivirel.productive.R
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.ui.screens.challenges.ChallengeItemComparator
import com.brivirel.productive.ui.screens.challenges.ChallengeRecordsItem

class ChallengesFlowMapper(private val challenges: List<ChallengeStatusView>, private val viewModel: RecordsPageViewModel) {

    fun map(): List<ChallengeRecordsItem> {
        return challenges
            .map {
                ChallengeRecordsItem(
                    id = it.presetId.toString(),
                    viewType = it.sortOrder,
                    title = viewModel.app.getStringRes(it.title),
                    streakDays = it.streakDays,
                    subtitle = viewModel.app.resources.getQuantityString(R.plurals.streak_days, it.streakDays, it.streakDays),
                    imageRes = viewModel.app.getDrawableId(it.background)
                )
            }.toMutableList().sortedWith(ChallengeItemComparator())
    }


}
