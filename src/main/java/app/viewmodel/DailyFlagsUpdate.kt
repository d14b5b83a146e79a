/*
 * Converts the repeat options ticked on the new-habit screen, given as view ids, into the repeat
 * bit mask on the current snapshot, inside a coroutine.
 */
package app.viewmodel

import com.brivirel.productive.R
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Repeat
import app.habits.dates.ApiClient
import bitflag.BitFlag
import arrow.core.Some
import kotlinx.coroutines.launch
import org.threeten.bp.DayOfWeek

fun NewHabitViewModel.updateDailyFlags(
    item: List<Int>
) {
    launch {
        // The copy is taken before repeatMask changes, so snapshotState keeps the earlier values.
        snapshotState = Some(currSnapshot.copy())

        val everyDayId = R.id.repeat_every_day
        val dayIds = listOf(
            R.id.repeat_monday,
            R.id.repeat_tuesday,
            R.id.repeat_wednesday,
            R.id.repeat_thursday,
            R.id.repeat_friday,
            R.id.repeat_saturday,
            R.id.repeat_sunday
        )
        // Must return at least seven days, because indexes 0 to 6 are read below.
        val daysOfWeek = ApiClient().daysOfWeek()
        currSnapshot.repeatMask =
            when {
                // The every-day id wins even if single-day ids are also in the list.
                item.contains(everyDayId) -> Repeat.Daily.EVERY.toBitMask()
                else -> {
                    // view id -> day of week, in the order the week days are provided
                    val map = (0..6).map { daysOfWeek[it] to dayIds[it] }
                        .associate { it.second to it.first }
                    // The weekday view at position i maps to daysOfWeek[i], so a week starting on
                    // Sunday sends repeat_monday to SUNDAY. Unknown ids are dropped, and an empty
                    // list gives mask 0. Duplicates are harmless because OR-ing a bit twice
                    // changes nothing.
                    item.mapNotNull { map[it] }
                        .fold(BitMask(0L)) { acc, dayOfWeek ->
                            when (dayOfWeek) {
                                DayOfWeek.SUNDAY -> acc.withBit(Repeat.Daily.SUN)
                                DayOfWeek.MONDAY -> acc.withBit(Repeat.Daily.MON)
                                DayOfWeek.TUESDAY -> acc.withBit(Repeat.Daily.TUE)
                                DayOfWeek.WEDNESDAY -> acc.withBit(Repeat.Daily.WED)
                                DayOfWeek.THURSDAY -> acc.withBit(Repeat.Daily.THU)
                                DayOfWeek.FRIDAY -> acc.withBit(Repeat.Daily.FRI)
                                DayOfWeek.SATURDAY -> acc.withBit(Repeat.Daily.SAT)
                            }
                        }
                }
            }
    }
}

// The mask with the flag's bit also set.
private fun BitMask.withBit(flag: BitFlag): BitMask = BitMask(value or flag.bit)
