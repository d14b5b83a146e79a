/*
 * Turns repeat bit masks into a repetition count, testing the highest count first so the largest
 * flag present wins; a mask with none of the tested flags gives 1.
 */
package app.schedule.ui

import app.bitmask.BitMaskUtils
import app.habits.dates.ApiClient
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Repeat

class RepeatCountMapper(private val repository: ApiClient) {

    fun monthlyRepeatCount(bitMask: BitMask): Int {
        return when {
            // Example: a mask holding both TWICE and THRICE returns 3, since THRICE is tested
            // first.
            BitMaskUtils.contains(bitMask, Repeat.Monthly.THRICE) -> 3
            BitMaskUtils.contains(bitMask, Repeat.Monthly.TWICE) -> 2
            else -> 1
        }
    }

    fun weeklyRepeatCount(bitMask: BitMask): Int {
        return when {
            BitMaskUtils.contains(bitMask, Repeat.Weekly.SIX) -> 6
            BitMaskUtils.contains(bitMask, Repeat.Weekly.FIVE) -> 5
            BitMaskUtils.contains(bitMask, Repeat.Weekly.FOUR) -> 4
            BitMaskUtils.contains(bitMask, Repeat.Weekly.THREE) -> 3
            // ONE is not tested here; a mask with ONE or with no weekly flag falls through to 1.
            BitMaskUtils.contains(bitMask, Repeat.Weekly.TWO) -> 2
            else -> 1
        }
    }
}
