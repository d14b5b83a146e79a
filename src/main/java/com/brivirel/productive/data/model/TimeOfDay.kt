/*
 * Gives each time of day its own bit, 1, 2, 4 and 8, which toBitMask wraps alone in a BitMask.
 */
package com.brivirel.productive.data.model

import bitflag.BitFlag
import com.brivirel.productive.bitmask.BitMask

enum class TimeOfDay(override val bit: Long) : BitFlag {
    MORNING(1L shl 0),
    AFTERNOON(1L shl 1),
    EVENING(1L shl 2),
    ANY_TIME(1L shl 3);

    inline fun toBitMask(): BitMask = BitMask(
        bit
    )
}
