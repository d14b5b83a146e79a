/*
 * Reads the time-of-day boundaries and the unit system from lazily created preferences. Each
 * boundary is stored as seconds since midnight under the prefix plus the lowercase enum name, with
 * defaults of 00:00 for morning, 12:00 for afternoon and 17:00 for evening.
 */
package app.schedule.ui

import android.content.Context
import com.brivirel.productive.R
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitSystem
import org.threeten.bp.LocalTime
import java.util.Locale

class TimeOfDaySettings(private val context: Context) {

    val preferences by lazy { context.createPreferences() }

    fun getTimeOfDaySeconds(timeOfDay: TimeOfDay): Int {
        // Example: AFTERNOON gives the key time_of_day_afternoon; Locale.ROOT keeps the
        // lowercasing the same on every device language.
        val key = PREF_TIME_OF_DAY_PREFIX + timeOfDay.name.lowercase(Locale.ROOT)
        val default = when (timeOfDay) {
            TimeOfDay.MORNING -> LocalTime.of(0, 0).toSecondOfDay()
            TimeOfDay.AFTERNOON -> LocalTime.of(12, 0).toSecondOfDay()
            // 17:00 is 61200 seconds; any other time of day defaults to 0.
            TimeOfDay.EVENING -> LocalTime.of(17, 0).toSecondOfDay()
            else -> LocalTime.of(0, 0).toSecondOfDay()
        }
        return preferences.getInt(key, default)
    }

    fun getUnitSystem(): UnitSystem {
        // The unit system is stored as an ordinal string; when absent, the METRIC ordinal is read
        // and valueOfSafe converts it.
        return UnitSystem.valueOfSafe(preferences.getString(context.getString(
            R.string
                .pref_key_unit_system
        ), UnitSystem.METRIC.ordinal.toString()))
    }

    companion object {
        private const val PREF_TIME_OF_DAY_PREFIX = "time_of_day_"
    }
}
