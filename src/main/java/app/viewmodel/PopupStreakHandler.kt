/*
 * Decides for one date whether to show the streak popup and otherwise passes control to proposal
 * handling. The popup needs the day's first dismissed flag to be true and the day to be no later
 * than today. When that check fails, the popup is saved as seen with false.
 */
package app.viewmodel

import com.brivirel.productive.data.model.entity.PopupEntity.Type.STREAK
import arrow.core.firstOrNone
import arrow.core.getOrElse
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

    class PopupStreakHandler(
        private val viewModel: PopupControllerViewModel,
        private val date: LocalDate
    ) : suspend ()-> Unit {

        override suspend fun invoke() {

            // The range covers the whole day, from midnight up to LocalTime.MAX.
            val (startDate, endDate) = date.atStartOfDay() to date.atTime(LocalTime.MAX)

            val dismissed = viewModel.popupStore.repository.getDismissedPopups(startDate, endDate).firstOrNone()
                .getOrElse { false }

            val isAvailable = dismissed && endDate.toLocalDate() <= LocalDate.now()
            if (!isAvailable) {
                PopupControllerViewModel.saveSeenPopup(viewModel, date, STREAK, false)
            }

            val showed = viewModel.popupStore.shouldShow(date, STREAK)
            val stats = viewModel.preferences.statsDao.getDailyGlobalStats(date.atStartOfDay())
            val streakDays = viewModel.tracker.countRemaining(stats, LocalDate.now())

            // Shows the popup at streaks of 1, 3, 5 and 7, then at each multiple of 5 above 9. For
            // example, 10 and 15 qualify, while 9 and 12 do not. It also requires that shouldShow
            // returned false.
            if (isAvailable && !showed && (
                    streakDays in arrayOf(1, 3, 5, 7) ||
                            streakDays > 9 && streakDays % 5 == 0)) {
                PopupControllerViewModel.saveSeenPopup(viewModel, date, STREAK, true)
                viewModel.closePopupEvent.postValue(Pair(date, streakDays))
            } else viewModel.launch {
                HandleProposalsCoroutine(viewModel).run()
            }
        }
    }
