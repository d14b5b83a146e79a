/*
 * Gives list items an identity based only on their id string. The initial flags make each item
 * enabled, visible, selectable, draggable and swipeable.
 */
package app.ids

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder

abstract class IdentifiedItem<VH : FlexibleViewHolder>(open val id: String) : AbstractFlexibleItem<VH>() {

    init {
        isEnabled = true
        isHidden = false
        isSelectable = true
        isDraggable = true
        isSwipeable = true
    }

    override fun equals(other: Any?): Boolean {
        // Any IdentifiedItem subclass can compare equal, so two item types with the same id count
        // as equal.
        return if (other is IdentifiedItem<*>) {
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString() = "id=$id"
}
