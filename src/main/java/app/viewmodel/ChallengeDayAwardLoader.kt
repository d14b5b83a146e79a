package app.viewmodel

import android.app.Application
import com.brivirel.productive.R

class ChallengeDayAwardLoader(
        private val viewModel: DaysViewModel,
        private val application: Application
) {

    fun load() {
        // On day 0 there is no earlier entry, so the range starts at 0. An index past frameOffsets
        // also falls back to 0.
        val prev = DaysViewModel.frameOffsets.getOrNull(viewModel.dayIndex - 1) ?: 0
        val current = DaysViewModel.frameOffsets.getOrNull(viewModel.dayIndex) ?: 0

        val progressResId = R.string.ch_days_progress

        val model = DaysViewModel.DayModel(
                IntRange(prev, current),
                application.getString(progressResId, viewModel.dayIndex + 1),
                application.getString(R.string.no_skips_registration_cap)
        )
        viewModel.days.value = model

    }

}
