package app.bitmask

import bitflag.BitFlag
import com.brivirel.productive.bitmask.BitMask

/** True when the flag's bit is set in the mask. */
operator fun BitMask.contains(flag: BitFlag): Boolean = value and flag.bit != 0L

@JvmName("maskContains")
fun contains(mask: BitMask, flag: BitFlag): Boolean = mask.contains(flag)

object BitMaskUtils {
    fun contains(mask: BitMask, flag: BitFlag): Boolean = mask.contains(flag)
}
