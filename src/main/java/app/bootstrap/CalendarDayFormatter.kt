package app.bootstrap

import android.text.SpannableStringBuilder
import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * A custom date formatter that uses an array of string labels for its months
 */
class CalendarDayFormatter(labels: Array<CharSequence>?) :
        app.support3.CalendarDayFormatter {

    private val labels: Array<CharSequence>

    init {
        // Labels are checked at construction so format2 never has to handle a null or short array.
        if (labels == null) {
            throw IllegalArgumentException("Label array cannot be null")
        }
        // One label is needed for each of the 12 months
        if(labels.size < 12){
            throw IllegalArgumentException("Label array is too short")
        }
        this.labels = labels
    }

    override fun format2(day: CalendarDay): CharSequence {
        // Month values run from 1 to 12, so month 3 uses labels[2]. Labels past the twelfth are
        // never used.
        val sb = SpannableStringBuilder().append(labels[day.date.getMonthValue() - 1])
        return sb.append(" ").append(day.date.getYear().toString())
    }
}
