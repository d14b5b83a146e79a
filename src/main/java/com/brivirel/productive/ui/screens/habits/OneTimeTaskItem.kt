/*
 * Shows a one-time task as a habit list row that belongs to no time-of-day section. It binds a
 * tinted icon, the title and the description, and gives each view a transition name keyed by the
 * row's position. Its section edge is fixed at DEFAULT, so unlike sectioned rows it takes no first
 * or last styling.
 */
package com.brivirel.productive.ui.screens.habits

import android.graphics.PorterDuff
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.strings2.SwipeItem
import com.brivirel.productive.R
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.databinding.ItemOneTimeTaskBinding
import arrow.core.None
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * None is passed as the header to HabitItem, so this row is never tied to a section.
 */
class OneTimeTaskItem(
    id: String,
    timeOfDay: TimeOfDay,
    index: Int,
    val title: NonEmptyString,
    @param:DrawableRes private val iconRes: Int,
    @param:ColorInt private val iconTint: Int,
    private val description: String,
) : HabitItem(id, timeOfDay, index, None) {

    override fun getLayoutRes(): Int = R.layout.item_one_time_task

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        // The binding is made from itemView here rather than taken from the holder.
        val binding = ItemOneTimeTaskBinding.bind(holder.itemView)

        // Suffixing the position keeps names distinct across rows; for example, row 3 gets
        // "rootTransition3", "headerIconTransition3" and "headerTitleTransition3".
        val rootTransition = "rootTransition$position"
        binding.rootLayout.transitionName = rootTransition

        binding.imageView.run {
            setImageResource(iconRes)
            // SRC_IN paints iconTint only over the icon's opaque pixels, so the shape stays and
            // the colour changes.
            setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
            transitionName = "headerIconTransition$position"
        }

        binding.secondTextView.run {
            text = title.v
            transitionName = "headerTitleTransition$position"
        }

        binding.firstTextView.text = description

        val behavior = (adapter as IHabitsFragmentBehavior)
        binding.rootLayout.setOnClickListener(HabitRowClickListener(adapter, this, position))

        (holder as HabitItem.HabitViewHolder).setIconVisible(true)
    }

    /**
     * This ignores the adapter and the position.
     */
    override fun computeSection(
        adapter: FlexibleAdapter<*>,
        position: Int
    ): SwipeItem.SwipeEdge = SwipeItem.SwipeEdge.DEFAULT
}
