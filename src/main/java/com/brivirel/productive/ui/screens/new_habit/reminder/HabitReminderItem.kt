package com.brivirel.productive.ui.screens.new_habit.reminder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemHabitEditorReminderBinding
import org.threeten.bp.LocalTime

class HabitReminderItem(
    id: String,
    val time: LocalTime
) : ReminderItemAdapter<HabitReminderItem.HabitReminderViewHolder>(id) {

    var color: Int = Color.WHITE

    override fun e(): Int = R.layout.item_habit_editor_reminder

    override fun l(
        adapter: Me.d_2<*>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        (holder as HabitReminderViewHolder).binding.apply {
            adapter as HabitReminderAdapter
            this@HabitReminderItem.a = !adapter.locked

            // Kept on the item so t() can detect a palette tint change between binds.
            color = adapter.colorPalette.tintColor

            title.setCompoundDrawableTintList(ColorStateList.valueOf(color))
            title.text = adapter.dateFormatter.formatTime(time)
            title.setTextColor(
                root.context.getColor(
                    if (adapter.locked) R.color.text_hint
                    else R.color.text_primary
                )
            )

            // mutate() keeps this tint from spreading to other users of the same drawable
            // resource.
            icon.drawable.mutate().setTint(adapter.colorPalette.tintColor)
            icon.isEnabled = !adapter.locked
            // Rebuilt on every bind so the reported position is the one from this bind.
            icon.setOnClickListener(ReminderClickListener(adapter, this, position))
        }
    }

    override fun r(
        view: View,
        adapter: Me.d_2<*>
    ): RecyclerView.ViewHolder = HabitReminderViewHolder(view, adapter)

    /**
     * Returns false only for an equal HabitReminderItem whose stored color matches; null, other
     * types or unequal items return true.
     */
    override fun t(other: Pe.c_2<*>?): Boolean {
        return if (other is HabitReminderItem && this.equals(other)) {
            color != other.color
        } else {
            true
        }
    }

    class HabitReminderViewHolder(
        view: View,
        adapter: Me.d_2<*>
    ) : Re.c_2(view, adapter, false) {

        val binding: ItemHabitEditorReminderBinding by D3.f_2(D3.e_2.a) { viewHolder: RecyclerView.ViewHolder ->
            ItemHabitEditorReminderBinding.bind(viewHolder.itemView)
        }
    }
}
