/*
 * Renders a time-of-day section header in the habits list and orders headers through
 * HabitValueComparator. Binding first runs the base header binding, then picks an icon for
 * morning, afternoon or evening, with any other time of day getting the anytime icon, and styles
 * the header's image and root layout.
 */
package com.brivirel.productive.ui.screens.habits

import android.graphics.Color
import app.strings2.TimeOfDayHeaderItem as RecordHeaderItem
import com.brivirel.productive.R
import com.brivirel.productive.data.model.TimeOfDay
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class TimeOfDayHeaderItem(
    id: String, title: String,
    timeOfDay: TimeOfDay, showLabel: Boolean
) : RecordHeaderItem(
    id, title, timeOfDay, showLabel
), Comparable<TimeOfDayHeaderItem>
{

    override fun compareTo(other: TimeOfDayHeaderItem): Int {
        return HabitValueComparator<TimeOfDayHeaderItem>().compare(this, other)
    }

    override fun getLayoutRes(): Int = R.layout.item_record_header

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>, holder: FlexibleViewHolder, position: Int,
        payloads: MutableList<Any>
    ) {
        // Runs before the styling below, so the values set here win wherever both touch the same
        // view.
        super.bindViewHolder(adapter, holder, position, payloads)
        with((holder as RecordHeaderItem.HeaderViewHolder).binding) {
            val iconId = when(timeOfDay) {
                TimeOfDay.MORNING -> R.drawable.ic_timeofday_morning_24dp
                TimeOfDay.AFTERNOON -> R.drawable.ic_timeofday_day_24dp
                TimeOfDay.EVENING -> R.drawable.ic_timeofday_night_24dp
                else -> R.drawable.ic_timeofday_anytime_24dp
            }
            imageView.setImageResource(iconId)

            with(rootLayout) {
                // Only the image's top corners are rounded, using the corner radius dimension; the
                // root gets a transparent background and an elevation taken from another
                // dimension.
                val radius = resources
                    .getDimensionPixelSize(R.dimen.value140_corner_radius).toFloat()
                with(imageView) {
                    setTopLeftRadius(radius)
                    setTopRightRadius(radius)
                }
                setBackgroundColor(Color.TRANSPARENT)
                elevation = resources.getDimensionPixelSize(R.dimen.value90_zED).toFloat()
            }
        }
    }
}
