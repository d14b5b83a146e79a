/*
 * Base for the calendar's drawable providers: subclasses build a drawable for each item fill, and
 * StreakDecorator reads the shared cache map when cacheEnabled is set.
 */
package app.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import arrow.core.Option as Outcome

abstract class CalendarItemDrawableProvider(
    val context: Context,
    val cachedDrawables: HashMap<CalendarItem.ItemFill, Drawable>,
    val cacheEnabled: Boolean,
    ) {
    abstract fun createDrawable(fill: CalendarItem.ItemFill): Outcome<Drawable>
    abstract fun usesCache(): Boolean
}
