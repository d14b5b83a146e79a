/*
 * Defines a habit row that always sits under a time-of-day header section. Rows sort by index,
 * then by sortKey, and two habits count as unchanged when they share a sectionId, which the diff
 * callback relies on. Its view holder makes the icon a drag handle when the adapter has handle
 * drag enabled, and when a drag ends it passes the released position to the fragment held by the
 * HabitsDragCallback adapter.
 */
package com.brivirel.productive.ui.screens.habits

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import app.strings2.SectionItem
import app.strings2.SwipeItem
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.databinding.ItemRegularHabitBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

abstract class HabitItem(
    id: String, val timeOfDay: TimeOfDay,
    val index: Int, private val headerOption: Outcome<TimeOfDayHeaderItem>
) : SectionItem<TimeOfDayHeaderItem>(id, headerOption), Comparable<HabitItem> {

    init {
        hasHeader = true
    }

    /**
     * A tie on index falls back to sortKey; e.g. indexes 3 and 3 compare by sortKey, while 1 and 3
     * give a negative result without looking further.
     */
    final override fun compareTo(other: HabitItem): Int {
        return compareValues(
            index,
            other.index
        ).takeIf { it != 0 }
            ?: compareValues(
                sortKey,
                other.sortKey
            )
    }

    final override fun shouldNotifyChange(item: IFlexible<*>?): Boolean {
        return item !is HabitItem || sectionId != item?.sectionId
    }

    final override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder {
        return HabitViewHolder(view, adapter)
    }

    /**
     * With a header, HeaderPositionFunction gives LAST for the section's final position and MIDDLE
     * for any other; with no header the edge is DEFAULT.
     */
    override fun computeSection(adapter: FlexibleAdapter<*>, position: Int): SwipeItem.SwipeEdge {
        return when (val edge = headerOption.map(HeaderPositionFunction(adapter, position))) {
            is None -> SwipeItem.SwipeEdge.DEFAULT
            is Some -> edge.value
        }
    }

    class HabitViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter, false) {

        val binding by viewBinding(ItemRegularHabitBinding::bind)

        fun setIconVisible(v: Boolean) {
            binding.iconButton.visibility = if (v) View.VISIBLE else View.GONE
            // Registering this holder as the icon's touch listener lets a drag start from the
            // icon.
            if (mAdapter.isHandleDragEnabled) {
                binding.iconButton.setOnTouchListener(this)
            }
        }

        override fun getFrontView(): View = binding.frontView

        override fun onItemReleased(position: Int) {
            super.onItemReleased(position)
            (mAdapter as HabitsDragCallback).fragment?.onItemReleased(position)
        }

        override fun getActivationElevation(): Float = itemView.resources
            .getDimensionPixelSize(R.dimen.value100_spacing).toFloat()

    }

}
