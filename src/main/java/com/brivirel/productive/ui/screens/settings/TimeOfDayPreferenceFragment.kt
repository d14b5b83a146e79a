/*
 * Checks a chosen morning, afternoon or evening time against the other two stored times, so the
 * three stay in order through the day. validateValue reads all three from the injected settings as
 * seconds of the day and picks the rule by preference key. Any other key is rejected. When the
 * base class reports an invalid value, valueInvalid works out the allowed range for the same key.
 * It then shows an InvalidTimeFragment with that range's bounds.
 */
package com.brivirel.productive.ui.screens.settings

import android.os.Bundle
import com.brivirel.productive.R
import com.brivirel.productive.data.model.TimeOfDay
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalTime
import app.schedule.ui.TimeOfDaySettings

class TimeOfDayPreferenceFragment : TimePreferenceFragment() {

    companion object {
        /** The dialog for the time preference under [key] (the argument PreferenceDialogFragmentCompat reads). */
        fun newInstance(key: String): TimeOfDayPreferenceFragment =
            TimeOfDayPreferenceFragment().apply { arguments = Bundle(1).apply { putString("key", key) } }
    }
    private val localPreferences: TimeOfDaySettings by inject()
    /**
     * Holds the last warning shown, so a new warning replaces it instead of stacking on top.
     */
    private var invalidTimeFragment: InvalidTimeFragment? = null

    override fun validateValue(time: LocalTime): Boolean {
        val morning =
            LocalTime.ofSecondOfDay(localPreferences.getTimeOfDaySeconds(TimeOfDay.MORNING).toLong())
        val afternoon =
            LocalTime.ofSecondOfDay(localPreferences.getTimeOfDaySeconds(TimeOfDay.AFTERNOON).toLong())
        val evening =
            LocalTime.ofSecondOfDay(localPreferences.getTimeOfDaySeconds(TimeOfDay.EVENING).toLong())

        val preference = preference.key

        // Both bounds are strict, so a time equal to a neighbour is rejected. Example with morning
        // 08:00, afternoon 13:00 and evening 18:00: afternoon 12:00 passes, afternoon 19:00 fails,
        // and morning 13:00 fails.
        if (preference == resources.getString(R.string.preference_key_morning_time)) {
            return time.isBefore(afternoon)
        } else if (preference == resources.getString(R.string.preference_key_afternoon_time)) {
            return time.isAfter(morning) && time.isBefore(evening)
        } else if (preference == resources.getString(R.string.preference_key_evening_time)) {
            return time.isAfter(afternoon)
        }

        // Keys other than the three times are never accepted.
        return false
    }

    override fun valueInvalid() {
        val range: IntRange = run {
            val dayStart = LocalTime.of(0, 0)
            val morning =
                LocalTime.ofSecondOfDay(localPreferences.getTimeOfDaySeconds(TimeOfDay.MORNING).toLong())
            val afternoon =
                LocalTime.ofSecondOfDay(localPreferences.getTimeOfDaySeconds(TimeOfDay.AFTERNOON).toLong())
            val evening =
                LocalTime.ofSecondOfDay(localPreferences.getTimeOfDaySeconds(TimeOfDay.EVENING).toLong())
            // The day ends at 23:59 rather than the last second, so every bound shown stays on a
            // whole minute.
            val dayEnd = LocalTime.of(23, 59)

            val preference = preference.key

            if (preference == resources.getString(R.string.preference_key_morning_time)) {
                // Each range is one minute inside the neighbours, which matches the strict checks.
                // Afternoon 13:00 gives 0..46740, that is 00:00 to 12:59.
                IntRange(
                    start = dayStart.toSecondOfDay(),
                    endInclusive = afternoon.minusMinutes(1L).toSecondOfDay()
                )
            } else if (preference == resources.getString(R.string.preference_key_afternoon_time)) {
                // Morning 08:00 and evening 18:00 give 28860..64740, that is 08:01 to 17:59.
                IntRange(
                    start = morning.plusMinutes(1L).toSecondOfDay(),
                    endInclusive = evening.minusMinutes(1L).toSecondOfDay()
                )
            } else if (preference == resources.getString(R.string.preference_key_evening_time)) {
                IntRange(
                    start = afternoon.plusMinutes(1L).toSecondOfDay(),
                    endInclusive = dayEnd.toSecondOfDay()
                )
            } else {
                // For an unknown key the whole day is reported.
                IntRange(
                    start = dayStart.toSecondOfDay(),
                    endInclusive = dayEnd.toSecondOfDay()
                )
            }
        }

        // The previous warning is dismissed first, so repeated invalid picks leave only one dialog
        // open.
        invalidTimeFragment?.dismissAllowingStateLoss()
        InvalidTimeFragment.newInstance(range.first, range.last)
            .also { invalidTimeFragment = it }
            .show(parentFragmentManager, "InvalidTimeFragment")
    }
}
