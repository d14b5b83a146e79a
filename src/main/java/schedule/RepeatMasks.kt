package schedule

import com.brivirel.productive.bitmask.BitMask

/** Builds the repeat mask of a challenge template from its day indices (bit i set for day i). */
object RepeatMasks {
    fun fromDays(days: Set<Int>): BitMask = BitMask(days.fold(0L) { mask, day -> mask or (1L shl day) })
}
