/*
 * Base header for time-of-day sections in a flexible list. It builds its own view holder. On each
 * bind it records its position, picks a swipe edge from its label and the item before it, sets the
 * title and applies elevation. Headers can be swiped but not dragged or selected.
 */
package app.strings2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.databinding.ItemRecordHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder as ViewHolder
import java.io.Serializable

abstract class TimeOfDayHeaderItem(
    id: String,
    open val title: String?,
    val timeOfDay: TimeOfDay,
    open val hasLabel: Boolean
) : SwipeItem(id),
    IHeader<ViewHolder>,
    Serializable {
    init {
        isSwipeable = true
        isDraggable = false
        isSelectable = false
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<FlexibleItem<*>>
    ): ViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<FlexibleItem<*>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        this.position = position
        // A labelled header right after another labelled header is MIDDLE, otherwise (a row or
        // nothing before it) FIRST. For example, two labelled headers in a row give FIRST, then
        // MIDDLE.
        edge = if (hasLabel) {
            // Looks at the item one global position earlier. At position 0 the index is -1, so
            // getOrNull gives null; an item that is not a header also casts to null. Both cases
            // yield FIRST.
            val previousItem =
                adapter.currentItems.getOrNull(adapter.getGlobalPositionOf(this) - 1) as? TimeOfDayHeaderItem
            if (previousItem?.hasLabel == true) {
                SwipeItem.SwipeEdge.MIDDLE
            } else {
                SwipeItem.SwipeEdge.FIRST
            }
        } else {
            SwipeItem.SwipeEdge.DEFAULT
        }

        // The cast relies on the holder having come from createViewHolder.
        val headerViewHolder = holder as HeaderViewHolder

        val binding = headerViewHolder.binding
        binding.textView.text = title

        with(binding.rootLayout) {
            // The dimension is read in whole pixels and converted to a float for elevation.
            elevation = resources.getDimensionPixelSize(R.dimen.elevation_3dp).toFloat()
        }
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ViewHolder(view, adapter, true) {
        val binding by viewBinding(ItemRecordHeaderBinding::bind)
    }
}
