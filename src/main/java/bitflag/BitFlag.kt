package bitflag

/** One flag of a BitMask: the bit it sets (Repeat.Daily/Weekly/Monthly, TimeOfDay). */
interface BitFlag {
    val bit: Long
}
