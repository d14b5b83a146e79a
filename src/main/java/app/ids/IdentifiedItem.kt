package app.ids

import app.listitems.AbstractListItem
import app.viewholders.ViewHolder

abstract class IdentifiedItem<VH : ViewHolder>(open val id: String) : AbstractListItem<VH>() {

    init {
        enabled = true
        hidden = false
        selectable = true
        draggable = true
        swipeable = true
    }

    /**
     * Equality uses the id alone, so two items with the same id but different content are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is IdentifiedItem<*>) {
            id == other.id
        } else {
            false
        }
    }

    /**
     * Hashes the id only, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString() = "id=$id"
}
