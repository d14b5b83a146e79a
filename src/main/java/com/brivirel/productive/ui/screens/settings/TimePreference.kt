/*
 * Stores a time of day in preference storage as an Int count of seconds since midnight and shows
 * it, formatted, as the summary. onSetInitialValue loads the stored value, falling back to the XML
 * default read by onGetDefaultValue or to 0, writes it back and sets the summary. updateTime does
 * the same for a newly picked value.
 */
package com.brivirel.productive.ui.screens.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.brivirel.productive.R
import app.habits.dates.DateLabelFormatter
import org.threeten.bp.LocalTime

class TimePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.preferenceStyle,
    defStyleRes: Int = defStyleAttr
) : DialogPreference(context, attrs, defStyleAttr, defStyleRes) {

    val timeFormatter = DateLabelFormatter(context)

    var secondOfDay: Int = 0

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        return a.getInt(index, 0)
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // A persisted value wins over the default; a null default becomes 0, which is midnight.
        secondOfDay = getPersistedInt((defaultValue as Int?) ?: 0)

        // Writing the value back stores a default taken from XML even when nothing had been saved
        // yet, as long as persisting is enabled.
        persistInt(secondOfDay)

        val time = LocalTime.ofSecondOfDay(secondOfDay.toLong())
        summary = timeFormatter.formatTime(time)
    }

    // Stores the new time, persists it and shows it as the summary.
    fun updateTime(secondOfDay: Int) {
        this.secondOfDay = secondOfDay

        persistInt(secondOfDay)

        val time = LocalTime.ofSecondOfDay(secondOfDay.toLong())
        summary = timeFormatter.formatTime(time)
    }
}
