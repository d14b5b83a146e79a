/*
 * Drives the flexible adapter's diff for habit lists: two rows have equal contents when the old
 * item's shouldNotifyChange against the new one reports no change.
 */
package com.brivirel.productive.ui.screens.habits

import app.strings2.RecordPayload
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.IFlexible

class HabitDiffCallback<T : IFlexible<*>> : FlexibleAdapter.DiffUtilCallback<T>() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return !(oldItems[oldItemPosition] as IFlexible<*>).shouldNotifyChange(
            newItems[newItemPosition] as IFlexible<*>
        )
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // getOrNull turns an index past either list into null; e.g. a habit moving from position 2
        // to 4 gets CHANGE_POSITION, while a header row or a row that kept its position gets
        // CHANGE.
        val oldItem = oldItems.getOrNull(oldItemPosition) as IFlexible<*>?
        val newItem = newItems.getOrNull(newItemPosition) as IFlexible<*>?
        return if ((oldItem == null || oldItem is HabitItem) &&
            (newItem == null || newItem is HabitItem) &&
            oldItemPosition != newItemPosition
        ) {
            RecordPayload.CHANGE_POSITION
        } else Payload.CHANGE
    }
}
