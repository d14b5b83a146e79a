/*
 * Shows one reminder time as a row in a FlexibleAdapter list. Each bind reads the tint, formatter
 * and lock state from the owning HabitReminderAdapter and writes the formatted time into the
 * title. Icon clicks go through a ReminderClickListener that holds the bound position. The tint
 * used is kept in color so that shouldNotifyChange can compare it.
 */
package com.brivirel.productive.ui.screens.new_habit.reminder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemHabitEditorReminderBinding
import org.threeten.bp.LocalTime

class HabitReminderItem(
    id: String,
    val time: LocalTime
) : ReminderItemAdapter<HabitReminderItem.HabitReminderViewHolder>(id) {

    /**
     * Overwritten with the adapter's tint on every bind, and stays white until the first bind.
     */
    var color: Int = Color.WHITE

    override fun getLayoutRes(): Int = R.layout.item_habit_editor_reminder

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: HabitReminderViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.binding.apply {
            // Smart-casts the adapter for the rest of this block, so binding into any other
            // adapter type throws here.
            adapter as HabitReminderAdapter
            this@HabitReminderItem.isEnabled = !adapter.locked

            color = adapter.colorPalette.tintColor

            title.setCompoundDrawableTintList(ColorStateList.valueOf(color))
            title.text = adapter.dateFormatter.formatTime(time)
            title.setTextColor(
                root.context.getColor(
                    if (adapter.locked) R.color.text_hint
                    else R.color.text_primary
                )
            )

            // mutate() gives this icon its own drawable state, so the tint does not spread to
            // other views that use the same resource.
            icon.drawable.mutate().setTint(adapter.colorPalette.tintColor)
            icon.isEnabled = !adapter.locked
            icon.setOnClickListener(ReminderClickListener(adapter, this, position))
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): HabitReminderViewHolder = HabitReminderViewHolder(view, adapter)

    override fun shouldNotifyChange(other: IFlexible<*>?): Boolean {
        // An equal item reports a change only when its stored tint differs, and any other item
        // always counts as changed.
        return if (other is HabitReminderItem && this.equals(other)) {
            color != other.color
        } else {
            true
        }
    }

    class HabitReminderViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        val binding: ItemHabitEditorReminderBinding by viewBinding { viewHolder: RecyclerView.ViewHolder ->
            ItemHabitEditorReminderBinding.bind(viewHolder.itemView)
        }
    }
}
