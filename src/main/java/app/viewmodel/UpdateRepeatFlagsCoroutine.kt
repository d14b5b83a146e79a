/*
 * Applies a repeat choice, taken from a checked button id, to the habit being edited. When the
 * repeat differs from the last saved snapshot, the repeat mask resets to a default for that repeat
 * and the matching live data is posted. The times of day also reset to any time. The current
 * snapshot is then copied as the new saved state, so the next call compares against it.
 */
package app.viewmodel

import app.bitmask.contains
import arrow.core.None
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay

internal class UpdateRepeatFlagsCoroutine(private val viewModel: NewHabitViewModel, private val checkedId: Int) {
    suspend operator fun invoke() {
        // Any id other than the weekly or monthly button, including an unknown one, selects daily.
        viewModel.currSnapshot.repeat = when (checkedId) {
            R.id.btnWeekly -> Repeat.WEEKLY
            R.id.btnMonthly -> Repeat.MONTHLY
            else -> Repeat.DAILY
        }

        viewModel.updateRepeatFlag()

        // Without a previous snapshot the defaults are always reset
        val resetDefaults = when (val result = viewModel.snapshotState.map { it.repeat != viewModel.currSnapshot.repeat }) {
            is None -> true
            is Some -> result.value as Boolean
        }

        if (resetDefaults) {
            when (viewModel.currSnapshot.repeat) {
                Repeat.DAILY -> {
                    viewModel.currSnapshot.repeatMask = Repeat.Daily.EVERY.toBitMask()
                    viewModel.weekdaysLiveData.postValue(viewModel.durationFactory.dailyRepeatChipIds(viewModel.currSnapshot.repeatMask))
                }

                Repeat.WEEKLY -> {
                    viewModel.currSnapshot.repeatMask = Repeat.Weekly.ONE.toBitMask()
                    viewModel.colorLiveData.postValue(viewModel.durationFactory.weeklyRepeatLabelRes(viewModel.currSnapshot.repeatMask))
                }

                Repeat.MONTHLY -> {
                    // The monthly default combines the once and any bits into one mask.
                    viewModel.currSnapshot.repeatMask = BitMask(Repeat.Monthly.ONCE.bit or Repeat.Monthly.ANY.bit)
                    // Picks the button for the highest frequency bit present, checking thrice
                    // before twice and falling back to once.
                    viewModel.unitIdLiveData.postValue(viewModel.currSnapshot.repeatMask.let {
                        when {
                            it.contains(Repeat.Monthly.THRICE) -> R.id.btnMonthlyThrice
                            it.contains(Repeat.Monthly.TWICE) -> R.id.btnMonthlyTwice
                            else -> R.id.btnMonthlyOnce
                        }
                    })
                    viewModel.goalLiveData.postValue(viewModel.durationFactory.monthlyRepeatIconRes(viewModel.currSnapshot.repeatMask))
                }

                // The repeat set above is never a one-time date.
                else -> Unit
            }

            viewModel.currSnapshot.timesOfDayMask = TimeOfDay.ANY_TIME.toBitMask()
            viewModel.bitMaskLiveData.postValue(viewModel.currSnapshot.timesOfDayMask);
        }

        // A copy is saved, so later field changes on the current snapshot do not alter the state
        // used for comparison.
        viewModel.snapshotState = Some(viewModel.currSnapshot.copy())
    }
}
