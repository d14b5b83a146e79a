/*
 * Maps each fill to a plain progress marker drawable: done and partial markers with left, right or
 * both-edge variants, plus a streak marker.
 */
package app.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import app.calendar.CalendarItem.ItemFill
import app.flow.optionalOf
import com.brivirel.productive.R
import arrow.core.Option as Outcome

class ProgressDrawableProvider(context: Context, cachedDrawables: HashMap<CalendarItem.ItemFill, Drawable>,cacheEnabled: Boolean) :
    CalendarItemDrawableProvider( context, cachedDrawables,cacheEnabled) {
    /**
     * Returning false makes StreakDecorator set the drawable as the day's background rather than
     * its selection drawable. The cacheEnabled flag is still passed up, so the decorator may read
     * the shared map when it is set.
     */
    override fun usesCache(): Boolean {
        return false
    }

    override fun createDrawable(fill: CalendarItem.ItemFill): Outcome<Drawable> {
        val drawableId = when (fill) {
            ItemFill.DONE -> R.drawable.ic_circle_marker
            ItemFill.DONE_LEFT -> R.drawable.ic_circle_marker_done_left
            ItemFill.DONE_RIGHT ->  R.drawable.ic_circle_marker_done_right
            ItemFill.DONE_BOTH ->  R.drawable.ic_circle_marker_done_both
            ItemFill.PARTIAL -> R.drawable.ic_circle_marker_partial
            ItemFill.PARTIAL_LEFT -> R.drawable.ic_circle_marker_partial_left
            ItemFill.PARTIAL_RIGHT -> R.drawable.ic_circle_marker_partial_right
            ItemFill.PARTIAL_BOTH -> R.drawable.ic_circle_marker_partial_both
            ItemFill.STREAK -> R.drawable.ic_streak_marker
            else -> null
        }
        // Fills not listed above map to a null id, so no resource is loaded and the result is
        // empty. A null from getDrawable also gives an empty result, and the decorator then draws
        // nothing.
        return drawableId.optionalOf().flatMap{context.getDrawable(it).optionalOf()}
    }

}
