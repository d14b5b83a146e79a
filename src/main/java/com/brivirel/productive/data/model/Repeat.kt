/*
 * Repeat kinds with explicit integer values, plus three nested BitFlag enums whose entries each
 * set one distinct bit and can each be wrapped in a BitMask.
 */
package com.brivirel.productive.data.model

import bitflag.BitFlag
import com.brivirel.productive.bitmask.BitMask

enum class Repeat(val value: Int) {
    DAILY(0),
    WEEKLY(1),
    MONTHLY(2),
    ONE_TIME(3),
    ;

    /**
     * Weekdays take bits 0 to 6, MON 1 through SUN 64, and EVERY takes bit 7, value 128.
     */
    enum class Daily(override val bit: Long) : BitFlag {
        MON(1L shl 0),
        TUE(1L shl 1),
        WED(1L shl 2),
        THU(1L shl 3),
        FRI(1L shl 4),
        SAT(1L shl 5),
        SUN(1L shl 6),
        EVERY(1L shl 7),
        ;

        fun toBitMask(): BitMask = BitMask(bit)
    }

    enum class Monthly(override val bit: Long) : BitFlag {
        ONCE(1L shl 0),
        TWICE(1L shl 1),
        THRICE(1L shl 2),
        START(1L shl 3),
        MIDDLE(1L shl 4),
        END(1L shl 5),
        ANY(1L shl 6),
        ;

        fun toBitMask(): BitMask = BitMask(bit)
    }

    enum class Weekly(override val bit: Long) : BitFlag {
        ONE(1L shl 0),
        TWO(1L shl 1),
        THREE(1L shl 2),
        FOUR(1L shl 3),
        FIVE(1L shl 4),
        SIX(1L shl 5),
        ;

        fun toBitMask(): BitMask = BitMask(bit)
    }
}
