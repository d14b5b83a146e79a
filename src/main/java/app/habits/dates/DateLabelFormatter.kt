/*
 * Turns dates and times into display text for the current default locale and the device's clock
 * setting. formatRelativeDate and formatMedium both build a formatter from the locale's localized
 * date pattern, at LONG and MEDIUM style respectively; only the former adds a today or yesterday
 * prefix, which is why it needs a Context for string resources while formatMedium can live in the
 * companion.
 */
package app.habits.dates

import android.content.Context
import android.text.format.DateFormat
import com.brivirel.productive.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.FormatStyle
import java.util.Locale

class DateLabelFormatter(val context: Context) {
    fun formatRelativeDate(date: LocalDate): String {
        val prefix = when {
            // Both checks read LocalDate.now(), so the prefix depends on the clock at call time;
            // any other date gets no prefix.
            date == LocalDate.now() -> context.getString(R.string.date_today) + ", "
            date == LocalDate.now().previousDay() -> context.getString(R.string.date_yesterday) + ", "
            else -> ""
        }

        val locale = Locale.getDefault()

        // A null time style gives a date-only pattern.
        val localizedPattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
            FormatStyle.LONG, null, IsoChronology.INSTANCE, locale
        )

        val formatter = DateTimeFormatterBuilder()
            .appendPattern(localizedPattern)
            .toFormatter()

        val formattedDate = date.format(formatter)

        return prefix + formattedDate
    }

    fun formatTime(time: LocalTime): String {
        val is24Hour = DateFormat.is24HourFormat(context)
        // For example 14:05 prints as 14:05 with the 24-hour setting and as 02:05 followed by the
        // locale's afternoon marker otherwise.
        val pattern = if (is24Hour) "HH:mm" else "hh:mm a"
        return time.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
    }

    companion object {
        fun formatMedium(date: LocalDate): String {
            val locale = Locale.getDefault()

            val localizedPattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                FormatStyle.MEDIUM, null, IsoChronology.INSTANCE, locale
            )

            val formatter = DateTimeFormatterBuilder()
                .appendPattern(localizedPattern)
                .toFormatter()

            return date.format(formatter)
        }
    }
}
