package app.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import app.flow.optionalOf
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Color
import arrow.core.Option as Outcome

class ColoredDrawableProvider(context: Context, val color: Color, cachedDrawables: HashMap<CalendarItem.ItemFill, Drawable>) :
    CalendarItemDrawableProvider(context, cachedDrawables, false) {

    override fun usesCache(): Boolean {
        return false
    }

    override fun createDrawable(fill: CalendarItem.ItemFill): Outcome<Drawable> {
        // Every fill gets the same marker in the habit's colour; mutate() keeps the tint from
        // reaching other drawables that share its state.
        val drawable = context.getDrawable(R.drawable.ic_circle_marker).optionalOf()
        return drawable.map{ it.mutate().apply { setTint(color.v) } }
    }
}
