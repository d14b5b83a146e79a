package com.brivirel.productive.ui.screens.reminders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.databinding.ItemHabitsReminderBinding
import com.brivirel.productive.ui.screens.habits.ItemComparator
import com.google.android.material.switchmaterial.SwitchMaterial
import io.github.florent37.shapeofview.shapes.RoundRectView
import org.threeten.bp.LocalTime

/**
 * The id is type.toString(), and equality and hash use only type. Two reminders of the same type
 * are therefore equal whatever their time, texts or expanded state.
 */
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
     * Ordering is delegated entirely to ItemComparator(1).
     */
    override fun compareTo(other: ReminderItem) = ItemComparator(1)
        .compare(this, other)

    companion object {
        @JvmField
        val timeComparator = X0.o_2(1)
    }

    class ReminderViewHolder(val binding: ItemHabitsReminderBinding, adapter: Me.d_2<*>) :
        Re.c_2(binding.root, adapter, true)

    override fun titleView(holder: ReminderViewHolder): View {
        return holder.binding.title
    }

    override fun cardView(holder: Re.c_2): RoundRectView {
        // holder must be a ReminderViewHolder, or the cast throws.
        return (holder as ReminderViewHolder).binding.rootLayout
    }

    override fun toggleView(holder: ReminderViewHolder): SwitchMaterial {
        return holder.binding.toggle
    }

    override fun dividerView(holder: ReminderViewHolder): View {
        return holder.binding.divider
    }

    override fun e(): Int = R.layout.item_habits_reminder

    override fun equals(other: Any?): Boolean {
        return other is ReminderItem && type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun r(
        view: View,
        adapter: Me.d_2<*>
    ): RecyclerView.ViewHolder {
        val binding = ItemHabitsReminderBinding.bind(view)
        return ReminderViewHolder(binding, adapter)
    }

    override fun l(
        adapter: Me.d_2<Pe.c_2<RecyclerView.ViewHolder>>,
        holder: ReminderViewHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        val binding = holder.binding
        binding.label.text = label
        // The subtitle is wrapped in double quotes. A null subtitle renders as the word null
        // inside the quotes.
        binding.subtitle.text = "\"$subtitle\""
        binding.title.text = title

        val clickListener = ReminderClickListener(adapter,
            this@ReminderItem,
            position)
        binding.root.setOnClickListener(clickListener)

        // Texts and the click listener are set first. super then applies the expansion state,
        // height and switch.
        super.l(adapter, holder, position, payloads)
    }

    override fun toString(): String {
        return "id=$type"
    }

    /**
     * Each state reads its own dimension resource, in pixels.
     */
    override fun heightFor(itemView: View, expanded: Boolean): Int {
        return if (expanded) {
            itemView.resources.getDimensionPixelSize(2131165411)
        } else {
            itemView.resources.getDimensionPixelSize(2131165410)
        }
    }
}
