/*
 * Turns two selected option ids into a monthly repeat mask, saves a copy of the current snapshot,
 * writes the combined mask, and then posts a count text and a position label.
 */
package app.viewmodel

import android.app.Application
import arrow.core.Some
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Repeat

class UpdateMonthlyFlagsContinuation(private val viewModel: NewHabitViewModel, private val countOptionId: Int, private val positionOptionId: Int) {
    fun run(): Unit {
        // Ids not listed here fall back to ONCE for the count and to ANY for the position.
        val mask1: BitMask = when (countOptionId) {
            2131362812 -> Repeat.Monthly.THRICE.toBitMask()
            2131362851 -> Repeat.Monthly.TWICE.toBitMask()
            else -> Repeat.Monthly.ONCE.toBitMask()
        }
        val mask2: BitMask = when (positionOptionId) {
            2131362196 -> Repeat.Monthly.END.toBitMask()
            2131362388 -> Repeat.Monthly.MIDDLE.toBitMask()
            2131362712 -> Repeat.Monthly.START.toBitMask()
            else -> Repeat.Monthly.ANY.toBitMask()
        }
        // The copy is taken before the mask is overwritten, so snapshotState keeps the previous
        // settings.
        viewModel.snapshotState = Some(viewModel.currSnapshot.copy())
        // Count and position bits are ORed, so one mask carries both choices.
        viewModel.currSnapshot.repeatMask = BitMask(mask1.value or mask2.value)
        val repeatCount: Int = viewModel.dateValidator.monthlyRepeatCount(viewModel.currSnapshot.repeatMask)
        // postValue lets LiveData deliver the text on the main thread, and the plural form follows
        // the repeat count derived from the new mask.
        viewModel.monthlyTextLiveData.postValue(viewModel.getApplication<Application>().getResources().getQuantityString(2131886101, repeatCount, repeatCount))
        viewModel.unitNameLiveData.postValue(viewModel.getMonthlyRepeatLabel(mask2))
    }
}
