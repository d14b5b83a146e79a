package com.brivirel.productive.ui.screens.habits

import app.strings2.SwipeItem
import eu.davidea.flexibleadapter.FlexibleAdapter

/** Tells whether the item at [position] is the last one of the given header's section. */
class LastInSectionChecker(
    private val adapter: FlexibleAdapter<*>,
    private val position: Int
) : Function1<Any, SwipeItem.SwipeEdge> {

    /**
     * Throws ClassCastException for anything but a TimeOfDayHeaderItem. An empty section yields MIDDLE,
     * never LAST.
     */
    override fun invoke(header: Any): SwipeItem.SwipeEdge {
        val item = header as TimeOfDayHeaderItem
        val sectionPositions = adapter.getSectionItemPositions(item)
        return if (sectionPositions.isNotEmpty() && position == sectionPositions.last()) {
            SwipeItem.SwipeEdge.LAST
        } else {
            SwipeItem.SwipeEdge.MIDDLE
        }
    }
}
