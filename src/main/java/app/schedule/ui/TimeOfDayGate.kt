package app.schedule.ui

import app.functions.TimeOfDayProvider
import com.brivirel.productive.data.model.TimeOfDay

/**
 * The time of day it is now, as the reminder and habit-action workers read it: the first of
 * morning, afternoon and evening whose span (from the user's time-of-day settings) holds the
 * current time; any time when none does. Written from its Koin definitions (FactoryDefinitions3 3,
 * TimeOfDayProviderDefinitions 3), which build it from a [TimeOfDayChecker].
 */
class TimeOfDayGate(private val timeOfDayChecker: TimeOfDayChecker) : TimeOfDayProvider {
    override fun getTimeOfDay(): TimeOfDay =
        listOf(TimeOfDay.MORNING, TimeOfDay.AFTERNOON, TimeOfDay.EVENING)
            .firstOrNull { timeOfDayChecker.isNowInTimeOfDay(it) } ?: TimeOfDay.ANY_TIME
}
