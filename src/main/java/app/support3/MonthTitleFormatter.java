/*
 * Formats a CalendarDay as stand-alone month name and year, or, when built from a
 * CalendarController, reports whether debug logging is on for its state's tag; each method works
 * only with its matching constructor.
 */
package app.support3;

import android.util.Log;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

import logging.CalendarController;
import logging.CalendarListener;
import logging.CalendarState;

public final class MonthTitleFormatter implements CalendarDayFormatter {

    public final Object formatter;

    public MonthTitleFormatter() {
        this.formatter = DateTimeFormatter.ofPattern("LLLL yyyy");
    }

    public MonthTitleFormatter(CalendarController controller, CalendarListener listener) {
        this.formatter = controller;
    }

    /** {@inheritDoc} */
    @Override
    public CharSequence format2(CalendarDay day) {
        return ((DateTimeFormatter)formatter).format(day.date);
    }

    public boolean isDebugLoggable() {
        CalendarState state = ((CalendarController) formatter).controller;
        CalendarController.forResources(state);
        // Level 3 is Log.DEBUG.
        return Log.isLoggable(state.logTag(), 3);
    }
}
