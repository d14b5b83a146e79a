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
import eu.davidea.viewholders.FlexibleViewHolder

class HabitCheckableItem(
    id: String,
    private val title: NonEmptyString,
    @DrawableRes private val iconRes: Int,
    @ColorInt private val iconTint: Int,
    @ColorInt private val textColor: Int,
    private val checked: Boolean,
    private val enabled: Boolean,
) : IdentifiedItem(id) {

    override fun getLayoutRes(): Int = R.layout.item_habit_checkable

    override fun bindViewHolder(
        adapter: FlexibleAdapter<*>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>,
    ) {
        // Throws if this item is bound through any other holder or adapter type; the listeners
        // below need a HabitsAdapter.
        holder as HabitViewHolder
        adapter as HabitsAdapter

        holder.binding.apply {
            icon.setImageResource(iconRes)
            // SRC_IN paints iconTint over only the icon's opaque pixels, so the shape stays and
            // its colors are replaced.
            icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
            title.v.also { title ->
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
            root.setOnClickListener(HabitsLockClickListener(0, adapter, this@HabitCheckableItem))
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<*>): RecyclerView.ViewHolder {
        return HabitViewHolder(view, adapter)
    }

    class HabitViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter, false) {
        val binding = ItemHabitCheckableBinding.bind(view)
    }
}
