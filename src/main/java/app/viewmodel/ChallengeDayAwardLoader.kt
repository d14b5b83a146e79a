package app.viewmodel

import android.app.Application
import com.brivirel.productive.R
import kotlinx.coroutines.CoroutineScope

class ChallengeDayAwardLoader(
        private val viewModel: DaysViewModel,
        private val application: Application
) {

    suspend fun load(scope: CoroutineScope) {
        // On day 0 there is no earlier entry, so the range starts at 0. An index past awardDays
        // also falls back to 0.
        val prev = DaysViewModel.awardDays.getOrNull(viewModel.dayIndex - 1) ?: 0
        val current = DaysViewModel.awardDays.getOrNull(viewModel.dayIndex) ?: 0

        val progressResId = R.string.ch_days_progress

        val model = DaysViewModel.DayModel(
                progress = IntRange(prev, current),
                progressText = application.getString(progressResId, viewModel.dayIndex + 1),
                bottomText = application.getString(R.string.no_skips_registration_cap)
        )
        viewModel.days.value = model

    }

}
