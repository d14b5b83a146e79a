package com.brivirel.productive.ui.screens.habitsLock

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.ids.IdentifiedItem
import com.brivirel.productive.R
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.databinding.ItemHabitCheckableBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class HabitCheckableItem(
    id: String,
    private val title: NonEmptyString,
    @DrawableRes private val iconRes: Int,
    @ColorInt private val iconTint: Int,
    @ColorInt private val textColor: Int,
    val checked: Boolean,
    private val enabled: Boolean,
) : IdentifiedItem<HabitCheckableItem.HabitViewHolder>(id) {

    override fun getLayoutRes(): Int = R.layout.item_habit_checkable

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: HabitViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Throws if this item is bound through any other adapter type; the listeners below need a
        // HabitsLockViewHolder.
        adapter as HabitsLockViewHolder

        holder.binding.apply {
            icon.setImageResource(iconRes)
            // SRC_IN paints iconTint over only the icon's opaque pixels, so the shape stays and
            // its colors are replaced.
            icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
            this@HabitCheckableItem.title.v.also { title ->
                titleTextView.text = title
                titleTextView.setTextColor(textColor)
            }
            checkBox.apply {
                isEnabled = enabled
                // Detach the listener so restoring the state does not report a user change
                setOnCheckedChangeListener(null)
                isChecked = checked
                // A new listener on every bind points at this item, not at whatever item the
                // recycled holder showed before.
                setOnCheckedChangeListener(HabitCheckListener(adapter, this@HabitCheckableItem))
            }
            // A row tap asks for the opposite of the item's state, as the check box does.
            root.setOnClickListener { adapter.callback?.invoke(this@HabitCheckableItem, !checked) }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): HabitViewHolder {
        return HabitViewHolder(view, adapter)
    }

    class HabitViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter, false) {
        val binding = ItemHabitCheckableBinding.bind(view)
    }
}
