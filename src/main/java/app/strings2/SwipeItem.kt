package app.strings2

import app.ids.IdentifiedItem
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Base of the swipeable list rows (records, habits and their time-of-day headers): remembers the
 * adapter position it was last bound at and where it sits in its section, so the row can round
 * its corners and draw its swipe background to match.
 */
abstract class SwipeItem(id: String) : IdentifiedItem<FlexibleViewHolder>(id) {

    /** Where a row sits in its time-of-day section. */
    enum class SwipeEdge { DEFAULT, FIRST, MIDDLE, LAST }

    /** Adapter position of the last bind. */
    var position: Int = -1

    /** Section edge worked out on the last bind. */
    var edge: SwipeEdge = SwipeEdge.DEFAULT

    override fun getLayoutRes(): Int = 0
}
