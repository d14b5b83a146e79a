/*
 * Maps every fill to a streak-ring drawable, with a separate "none" ring for any fill not listed.
 */
package app.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import app.calendar.CalendarItem.ItemFill
import app.flow.optionalOf
import com.brivirel.productive.R
import arrow.core.Option as Outcome

class StreakRingDrawableProvider(context: Context, cachedDrawables: HashMap<CalendarItem.ItemFill, Drawable>, cacheEnabled: Boolean) :
    CalendarItemDrawableProvider( context, cachedDrawables,cacheEnabled
    ) {

    /**
     * Returning true makes StreakDecorator apply the ring as the day's selection drawable instead
     * of its background.
     */
    override fun usesCache(): Boolean {
        return true
    }

    /**
     * Unlike ProgressDrawableProvider, every fill resolves to a resource id, because unlisted
     * fills fall to the none ring.
     */
    override fun createDrawable(fill: CalendarItem.ItemFill): Outcome<Drawable> {
        val drawableId = when (fill) {
            ItemFill.DONE -> R.drawable.ic_streak_circle_action_done
            ItemFill.DONE_LEFT -> R.drawable.ic_streak_circle_action_done_left
            ItemFill.DONE_RIGHT -> R.drawable.ic_streak_circle_action_done_right
            ItemFill.DONE_BOTH -> R.drawable.ic_streak_circle_action_done_both
            ItemFill.PARTIAL -> R.drawable.ic_streak_circle_action_partial
            ItemFill.PARTIAL_LEFT -> R.drawable.ic_streak_circle_action_partial_left
            ItemFill.PARTIAL_RIGHT -> R.drawable.ic_streak_circle_action_partial_right
            ItemFill.PARTIAL_BOTH -> R.drawable.ic_streak_circle_action_partial_both
            ItemFill.STREAK -> R.drawable.ic_streak_circle_action_streak
            else -> R.drawable.ic_streak_circle_action_none
        }

        // The result is empty only if getDrawable returns null for the id.
        return drawableId.optionalOf().flatMap{context.getDrawable(it).optionalOf()}
    }
}
