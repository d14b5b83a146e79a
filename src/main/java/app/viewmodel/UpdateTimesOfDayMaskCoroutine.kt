/*
 * Stores the given times-of-day mask on the current snapshot without posting any live data.
 */
package app.viewmodel

import com.brivirel.productive.bitmask.BitMask

internal class UpdateTimesOfDayMaskCoroutine(private val viewModel: NewHabitViewModel, private val timesOfDayMask: BitMask) {
    operator fun invoke() {
        viewModel.currSnapshot.timesOfDayMask = timesOfDayMask
    }
}
