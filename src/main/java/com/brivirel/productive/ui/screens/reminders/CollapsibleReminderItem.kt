/*
 * Base for reminder rows that a switch expands and collapses. Binding makes the card foreground,
 * title, divider and height match the expanded flag, then attaches a CollapseSwitchListener to the
 * switch. Subclasses supply the divider, title, card and switch views and the height for each
 * state. The adapter is cast to ReminderFormState, whose hasChanges flag and habitState callback
 * are shared with the switch and animator listeners. finishToggle is the common end point of every
 * toggle animation.
 */
package com.brivirel.productive.ui.screens.reminders

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import io.github.florent37.shapeofview.shapes.RoundRectView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

abstract class CollapsibleReminderItem<VH : FlexibleViewHolder>(
    id: String,
    var expanded: Boolean
) : ReminderViewHolderAdapter<VH>(id) {

    /**
     * Equality requires the exact same runtime class, passes the base class's check, and adds the
     * expanded flag. Equal items therefore match in all three.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CollapsibleReminderItem<*>

        return expanded == other.expanded
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + expanded.hashCode()
        return result
    }

    /**
     * Holds the running height animation, if there is one. Each toggle replaces it, and each bind
     * cancels it.
     */
    var animator: ValueAnimator? = null

    /** False keeps the divider hidden in both states (the challenges page's group rows set it). */
    var enableDivider = true

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: VH,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The adapter must implement ReminderFormState, or this cast throws.
        val state = adapter as ReminderFormState
        // A running toggle animation is stopped and detached before the row is reset to the item's
        // stored state.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()

        val itemView = holder.itemView
        val card = cardView(holder)
        val divider = dividerView(holder)
        val title = titleView(holder)

        // Expanded cards get a foreground drawable. Collapsed cards have it cleared, which matters
        // when a holder is reused.
        val foreground = if (expanded) {
            itemView.context.getDrawable(2131231458)
        } else {
            null
        }

        card.foreground = foreground

        title.visibility = if (expanded) View.VISIBLE else View.GONE
        divider.visibility = if (expanded && enableDivider) View.VISIBLE else View.INVISIBLE

        // The height is set directly only on a view that is already laid out with no pending
        // layout. Otherwise the work is left to a ReminderLayoutListener registered for the next
        // layout change.
        if (itemView.isLaidOut && !itemView.isLayoutRequested) {
            itemView.layoutParams.height = heightFor(itemView, expanded)
            divider.visibility = if (expanded && enableDivider) View.VISIBLE else View.INVISIBLE
            // In this branch a collapsed title is INVISIBLE instead of the GONE set above, so it
            // keeps its space in the row.
            title.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
        } else {
            itemView.addOnLayoutChangeListener(
                ReminderLayoutListener(
                    this,
                    divider,
                    title
                )
            )
        }

        val toggle = toggleView(holder)

        val title2 = titleView(holder)
        val divider2 = dividerView(holder)


        toggle.isClickable = true
        // A recycled holder's switch still holds the listener of the reminder it showed before.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = expanded
        toggle.setOnCheckedChangeListener(
            CollapseSwitchListener(
                state,
                toggle,
                this@CollapsibleReminderItem,
                itemView,
                divider2,
                title2,
                position
            )
        )
    }

    abstract fun dividerView(holder: VH): View

    abstract fun titleView(holder: VH): View

    abstract fun cardView(holder: FlexibleViewHolder): RoundRectView

    abstract fun toggleView(holder: VH): SwitchMaterial

    abstract fun heightFor(view: View, expanded: Boolean): Int

    companion object {
        /**
         * Ends a toggle. It re-enables the switch and, for an expanded item, shows the title and
         * (if enabled) the divider. It then releases the hasChanges lock and reports the item, its
         * position and its new state through habitState when that callback is set.
         */
        @JvmStatic
        fun finishToggle(
            item: CollapsibleReminderItem<*>,
            toggle: View,
            divider: View,
            title: View,
            state: ReminderFormState,
            position: Int
        ) {
            toggle.isClickable = true
            if (item.expanded) {
                if (item.enableDivider) divider.visibility = View.VISIBLE
                title.visibility = View.VISIBLE
            }

            state.hasChanges = false
            state.habitState?.invoke(item, position, item.expanded)
        }
    }
}
