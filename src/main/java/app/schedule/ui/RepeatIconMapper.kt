package app.schedule.ui

import app.bitmask.BitMaskUtils
import app.habits.dates.ApiClient
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.firstOrNone
import arrow.core.getOrNone as findDay
import com.brivirel.productive.R
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Repeat
import org.threeten.bp.DayOfWeek

/**
 * Maps various repeat criteria to view IDs of the repeat choices.
 */
class RepeatIconMapper(private val repository: ApiClient) {

    /**
     * Returns the view ID matching the monthly repeat position.
     */
    fun monthlyRepeatIconRes(repeatMask: BitMask) : Int {
        // Checks run from END to MIDDLE to START, so a mask holding several positions maps to the
        // first match in that order. A mask with none of them gets the default view.
        return when {
            BitMaskUtils.contains(repeatMask, Repeat.Monthly.END) ->
                R.id.repeat_monthly_last
            BitMaskUtils.contains(repeatMask, Repeat.Monthly.MIDDLE) ->
                R.id.repeat_monthly_middle
            BitMaskUtils.contains(repeatMask, Repeat.Monthly.START) ->
                R.id.repeat_monthly_first
            else -> R.id.repeat_monthly_default
        }
    }

    /**
     * Returns the view ID matching how often the week repeats. For example: one time, two times, etc.
     */
    fun weeklyRepeatLabelRes(repeatMask: BitMask): Int {
        // Only the first matching flag in Repeat.Weekly declaration order decides the ID, so
        // reordering that enum changes the result for masks with several bits set.
        return Repeat.Weekly.values()
            .filter { BitMaskUtils.contains(repeatMask, it) }
            .map { w ->
                when(w) {
                    Repeat.Weekly.SIX -> R.id.repeat_weekly_six
                    Repeat.Weekly.FIVE -> R.id.repeat_weekly_five
                    Repeat.Weekly.FOUR -> R.id.repeat_weekly_four
                    Repeat.Weekly.THREE -> R.id.repeat_weekly_three
                    Repeat.Weekly.TWO -> R.id.repeat_weekly_twice
                    Repeat.Weekly.ONE -> R.id.repeat_weekly_once
                }
            }
            .firstOrNone()
            .let {
                // An empty mask, or one without weekly bits, falls back to the once view.
                when (it) {
                    is None -> R.id.repeat_weekly_once
                    is Some -> it.value
                }
            }
    }

    /**
     * Returns the list of Ids to check for a specific daily repeat mask.
     */
    fun dailyRepeatChipIds(repeatMask: BitMask): List<Int> {
        // Day to view ID mapping, following the repository's order of the days of week
        val dayToViewId = listOf(
            R.id.repeat_monday,
            R.id.repeat_tuesday,
            R.id.repeat_wednesday,
            R.id.repeat_thursday,
            R.id.repeat_friday,
            R.id.repeat_saturday,
            R.id.repeat_sunday
        ).zip(repository.daysOfWeek()) { view, day -> day to view }
            .toMap()

        // EVERY adds the every-day chip plus all seven day chips. The list can therefore hold
        // duplicates when single-day bits are also set.
        return Repeat.Daily.values()
            .filter { BitMaskUtils.contains(repeatMask, it) }
            .flatMap {
                when (it) {
                    Repeat.Daily.EVERY -> listOf(
                        R.id.repeat_every_day,
                        R.id.repeat_monday,
                        R.id.repeat_tuesday,
                        R.id.repeat_wednesday,
                        R.id.repeat_thursday,
                        R.id.repeat_friday,
                        R.id.repeat_saturday,
                        R.id.repeat_sunday
                    )
                    // Day chips come from dayToViewId, which pairs views with
                    // repository.daysOfWeek() by position. If that list has fewer than seven days,
                    // zip drops the trailing views.
                    Repeat.Daily.MON -> dayToViewId.findDay(DayOfWeek.MONDAY).ids()
                    Repeat.Daily.TUE -> dayToViewId.findDay(DayOfWeek.TUESDAY).ids()
                    Repeat.Daily.WED -> dayToViewId.findDay(DayOfWeek.WEDNESDAY).ids()
                    Repeat.Daily.THU -> dayToViewId.findDay(DayOfWeek.THURSDAY).ids()
                    Repeat.Daily.FRI -> dayToViewId.findDay(DayOfWeek.FRIDAY).ids()
                    Repeat.Daily.SAT -> dayToViewId.findDay(DayOfWeek.SATURDAY).ids()
                    Repeat.Daily.SUN -> dayToViewId.findDay(DayOfWeek.SUNDAY).ids()
                }
            }
    }
}

// The chip ids of one day: its view id, or none when the day has no view.
private fun Option<Int>.ids(): List<Int> = toList()
