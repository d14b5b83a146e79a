/*
 * Decorates calendar days for one calendar item by choosing a drawable for the item's fill and a
 * text style from that fill. The text style also depends on whether the item's date is today. The
 * drawable is resolved once in init: it is taken from the provider's cache map when caching is on
 * and an entry exists, and is built by the provider otherwise. The calendar library calls
 * shouldDecorate for each day and decorate for the days it accepts.
 */
package app.calendar

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.style.TextAppearanceSpan
import app.calendar.CalendarItem.ItemFill
import app.flow.optionalOf
import com.brivirel.productive.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.LocalDate
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some

class StreakDecorator(
    val app: Application,
    val calendarItem: CalendarItem,
    val items: Map<LocalDate, CalendarPagerItem>,
    val drawableProvider: CalendarItemDrawableProvider
) : DayViewDecorator {

    /**
     * Captured once at construction, so a decorator kept past midnight still treats the earlier
     * date as today.
     */
    val today: LocalDate = LocalDate.now()
    val fillDrawable: Outcome<Drawable>

    init {
        // The cache is only read here and never filled, so a miss builds a fresh drawable every
        // time a decorator is constructed.
        fillDrawable = if (drawableProvider.cacheEnabled && drawableProvider.cachedDrawables.containsKey(calendarItem.itemFill)) {
            drawableProvider.cachedDrawables[calendarItem.itemFill].optionalOf()
        } else {
            drawableProvider.createDrawable(calendarItem.itemFill)
        }
    }

    override fun decorate(view: DayViewFacade) {
        // Apply the fill drawable if available
        when (val outcome = fillDrawable) {
            is None -> {}
            is Some -> {
                val drawable : Drawable = outcome.value
                // StreakRingDrawableProvider returns true and gets the selection drawable. The
                // progress and colored providers return false and get the background.
                if (drawableProvider.usesCache()) {
                    view.setSelectionDrawable(drawable)
                } else {
                    view.setBackgroundDrawable(drawable)
                }
            }
        }

        // Determine text appearance for selected date
        val textAppearance: Int? = when (calendarItem.itemFill) {
            // A done fill on today's date takes the Today style instead of DoneDate.
            ItemFill.DONE, ItemFill.DONE_LEFT, ItemFill.DONE_RIGHT, ItemFill.DONE_BOTH -> {
                if (calendarItem.date != today) R.style.StreakCalendarTextAppearance_DoneDate else R.style.StreakCalendarTextAppearance_Today
            }
            ItemFill.STREAK, ItemFill.PARTIAL, ItemFill.PARTIAL_LEFT, ItemFill.PARTIAL_RIGHT, ItemFill.PARTIAL_BOTH -> {
                if (calendarItem.date != today) R.style.StreakCalendarTextAppearance_StreakDate else R.style.StreakCalendarTextAppearance_Today
            }
            else -> {
                // Any other fill, such as none, adds no span unless the item is today's.
                if (calendarItem.date != today) null else R.style.StreakCalendarTextAppearance_Today
            }
        }

        // Apply text appearance span
        textAppearance?.let { spanResId ->
            val textAppearanceSpan = TextAppearanceSpan(app, spanResId)
            view.addSpan(textAppearanceSpan)
        }
    }

    /**
     * This is true for every date that has an entry in items, and decorate styles all of those
     * dates from the same calendarItem.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean =
        items[day.date] != null


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as StreakDecorator
        // Only the map's size is compared, not its entries, so two decorators for the same item
        // with different maps of equal size are equal.
        return if (calendarItem != that.calendarItem) false else items.size == that.items.size
    }

    override fun hashCode(): Int {
        // This mirrors equals by combining the item's hash with the map size.
        var result = calendarItem.hashCode()
        result = 31 * result + items.size
        return result
    }
}
