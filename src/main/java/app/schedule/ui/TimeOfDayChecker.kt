package app.schedule.ui

import com.brivirel.productive.data.model.TimeOfDay
import org.threeten.bp.LocalTime

class TimeOfDayChecker(private val settings: TimeOfDaySettings) {

    fun isNowInTimeOfDay(timeOfDay: TimeOfDay) : Boolean {
        // To the minute, as the time-of-day settings are stored, so 23:59 holds all its seconds.
        val now = LocalTime.now().withSecond(0).toSecondOfDay()
        return when (timeOfDay) {
            TimeOfDay.MORNING -> {
                // Morning spans from its start up to one second before the afternoon start. With
                // the defaults this is 0 to 43199.
                settings.getTimeOfDaySeconds(timeOfDay).toLong() <= now && now <= settings.getTimeOfDaySeconds(TimeOfDay.AFTERNOON) - 1
            }
            TimeOfDay.AFTERNOON -> {
                settings.getTimeOfDaySeconds(timeOfDay).toLong() <= now && now <= settings.getTimeOfDaySeconds(TimeOfDay.EVENING) - 1
            }
            TimeOfDay.EVENING -> {
                // When morning starts after midnight, evening runs from its start on through
                // midnight up to one second before the morning start. Otherwise it runs from the
                // evening start through 23:59.
                if (settings.getTimeOfDaySeconds(TimeOfDay.MORNING) > 0) {
                    settings.getTimeOfDaySeconds(timeOfDay).toLong() <= now
                            || now <= settings.getTimeOfDaySeconds(TimeOfDay.MORNING) - 1L
                } else {
                    settings.getTimeOfDaySeconds(timeOfDay).toLong() <= now
                            && now <= LocalTime.of(23,59).toSecondOfDay()
                }
            }
            else -> {
                settings.getTimeOfDaySeconds(timeOfDay).toLong() <= now
                        && now <= LocalTime.of(23,59).toSecondOfDay()
            }
        }
    }
}
