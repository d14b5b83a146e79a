/*
 * Shows a regular habit as a list row that may sit under a time-of-day header. computeSection asks
 * LastInSectionChecker whether this position is the last one under the header, and falls back to
 * DEFAULT when there is no header. bindViewHolder reads the inherited edge value to choose the row
 * background. It also asks the adapter, as IHabitsFragmentBehavior, whether the header is today,
 * and uses that to decide whether the icon shows.
 */
package com.brivirel.productive.ui.screens.habits

import android.graphics.PorterDuff
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.strings2.SwipeItem
import com.brivirel.productive.R
import com.brivirel.productive.data.model.TimeOfDay
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class RegularHabitItem(
    id: String,
    timeOfDay: TimeOfDay,
    index: Int,
    private val headerOpt: Outcome<TimeOfDayHeaderItem>,
    private val name: String,
    @param:DrawableRes private val iconRes: Int,
    @param:ColorInt private val iconTint: Int,
    @param:ColorInt private val textColor: Int,
) : HabitItem(id, timeOfDay, index, headerOpt) {

    override fun getLayoutRes(): Int = R.layout.item_regular_habit

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)

        // This smart cast lets later lines use binding and setIconVisible. A holder of any other
        // type throws ClassCastException.
        holder as HabitItem.HabitViewHolder

        val binding = holder.binding
        binding.rootLayout.transitionName = "rootTransition$position"

        binding.imageView.run {
            setImageResource(iconRes)
            setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
            transitionName = "headerIconTransition$position"
        }

        binding.textView.run {
            text = name
            setTextColor(textColor)
            transitionName = "headerTitleTransition$position"
        }
        // A LAST edge gets a top-rounded background, and clipToOutline clips the content to that
        // rounded outline. Every other edge, DEFAULT included, gets the plain background.
        // Elevation is the same in both branches.
        when (edge) {
            SwipeItem.SwipeEdge.LAST -> {
                binding.contentLayout.run {
                    setBackgroundResource(R.drawable.white_ripple_bg_top_rounded)
                    clipToOutline = true
                }
                binding.rootLayout.elevation =
                    binding.rootLayout.resources.getDimensionPixelSize(R.dimen.card_elevation)
                        .toFloat()
            }
            else -> {
                binding.contentLayout.run {
                    setBackgroundResource(R.drawable.white_ripple_bg)
                }
                binding.rootLayout.elevation =
                    binding.rootLayout.resources.getDimensionPixelSize(R.dimen.card_elevation)
                        .toFloat()
            }
        }

        // The cast throws if the adapter does not implement IHabitsFragmentBehavior.
        val behavior = (adapter as IHabitsFragmentBehavior)
        binding.rootLayout.setOnClickListener(HabitItemClickListener(adapter, this, position))
        // Some(header) becomes Some(!isToday(header)). For example, a header for today gives
        // Some(false), so the icon is hidden; a header for another day gives Some(true), so it
        // shows.
        val iconVisibility = headerOpt.map(behavior::isToday).map(Boolean::not)
        holder.setIconVisible(
            when (iconVisibility) {
                is Some -> iconVisibility.value
                // A row with no header always hides its icon.
                None -> false
            }
        )
    }

    override fun computeSection(
        adapter: FlexibleAdapter<*>,
        position: Int
    ): SwipeItem.SwipeEdge =
        headerOpt.map(
            LastInSectionChecker(adapter, position)
        ).let {
            // With a header, the result is LAST or MIDDLE from the checker. Without one, it is
            // DEFAULT.
            when (it) {
                is Some -> it.value
                None -> SwipeItem.SwipeEdge.DEFAULT
            }
        }

}
