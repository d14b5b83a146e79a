/*
 * Collapsible list row for one reminder, keyed by its ReminderType: both its id and its equality
 * come from type, while time gives the sort order. Binding fills the label, quoted subtitle and
 * title and sets a click listener for the current position. It then lets CollapsibleReminderItem
 * apply the expanded state and the switch. The views come from the item_habits_reminder binding,
 * and the two heights come from dimension resources.
 */
package com.brivirel.productive.ui.screens.reminders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.databinding.ItemHabitsReminderBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import io.github.florent37.shapeofview.shapes.RoundRectView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import org.threeten.bp.LocalTime

class ReminderItem(
    val time: LocalTime,
    expanded: Boolean,
    val type: ReminderType,
    val label: String?,
    val subtitle: String?,
    val title: String?,
) : CollapsibleReminderItem<ReminderItem.ReminderViewHolder>(type.toString(), expanded),
    Comparable<ReminderItem> {
    /**
     * Reminders sort by their time of day (timeComparator's order), as the DAO reads them.
     */
    override fun compareTo(other: ReminderItem) = time.compareTo(other.time)

    /**
     * COMPARATOR is the natural order, which sorts by time. Two reminders at the same time compare
     * as 0 even when their types differ.
     */
    companion object {
        @JvmField
        val COMPARATOR: Comparator<ReminderItem> = naturalOrder()
    }

    class ReminderViewHolder(val binding: ItemHabitsReminderBinding, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(binding.root, adapter, true)

    override fun titleView(holder: ReminderViewHolder): View {
        return holder.binding.title
    }

    override fun cardView(holder: FlexibleViewHolder): RoundRectView {
        return (holder as ReminderViewHolder).binding.card
    }

    override fun toggleView(holder: ReminderViewHolder): SwitchMaterial {
        return holder.binding.toggle
    }

    override fun dividerView(holder: ReminderViewHolder): View {
        return holder.binding.divider
    }

    override fun getLayoutRes(): Int = R.layout.item_habits_reminder

    /**
     * Equality and hash use only type, so two items of one type are equal whatever their time,
     * texts or expanded flag. Because both use the same field, equal items keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        return other is ReminderItem && type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ReminderViewHolder {
        val binding = ItemHabitsReminderBinding.bind(view)
        return ReminderViewHolder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ReminderViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val binding = holder.binding
        binding.label.text = label
        // The subtitle is wrapped in double quotes, so a null subtitle shows as the word null in
        // quotes.
        binding.subtitle.text = "\"$subtitle\""
        binding.title.text = title

        // The listener captures position at bind time, so after a move it reports the old position
        // until the row is bound again.
        val clickListener = ReminderClickListener(adapter,
            this@ReminderItem,
            position)
        binding.root.setOnClickListener(clickListener)

        // The base bind runs after the texts and click handler are set, and it applies the card,
        // visibility, height and switch state.
        super.bindViewHolder(adapter, holder, position, payloads)
    }

    override fun toString(): String {
        return "id=$type"
    }

    /**
     * Returns the pixel size of one of two dimension resources, picked by expanded.
     */
    override fun heightFor(itemView: View, expanded: Boolean): Int {
        return if (expanded) {
            itemView.resources.getDimensionPixelSize(2131165411)
        } else {
            itemView.resources.getDimensionPixelSize(2131165410)
        }
    }
}
