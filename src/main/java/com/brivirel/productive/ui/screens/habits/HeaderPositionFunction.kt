package com.brivirel.productive.ui.screens.habits

import app.strings2.SwipeItem
import eu.davidea.flexibleadapter.FlexibleAdapter

// Marks the item at [position] as LAST when it is the final item of the header's section.
class HeaderPositionFunction(
    val adapter: FlexibleAdapter<*>,
    val position: Int
) : (TimeOfDayHeaderItem) -> SwipeItem.SwipeEdge {
    override fun invoke(it: TimeOfDayHeaderItem): SwipeItem.SwipeEdge {
        // If the section is empty, or this position is not its last item, the result is MIDDLE.
        // This function never returns FIRST.
        val habits = adapter.getSectionItemPositions(it)
        if (habits.isNotEmpty()) {
            val lastPosition = habits.lastOrNull()
            if (lastPosition != null && position == lastPosition) {
                return SwipeItem.SwipeEdge.LAST
            }
        }
        return SwipeItem.SwipeEdge.MIDDLE
    }
}
