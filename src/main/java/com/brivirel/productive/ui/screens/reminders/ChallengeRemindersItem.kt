/*
 * A collapsible card for one challenge that shows its title above a nested list of that
 * challenge's reminders. The base class handles the card, toggle, divider and title views and the
 * heights this class returns, and the nested list is what is handed back as the title view.
 * createViewHolder gives each holder a layout manager once. bindViewHolder builds a fresh nested
 * adapter on every bind before deferring to the base class, and unbindViewHolder detaches it.
 * Cards sort by position, then id.
 */
package com.brivirel.productive.ui.screens.reminders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeRemindersBinding
import com.brivirel.productive.ui.screens.records.RecordsItemClickListener
import com.google.android.material.switchmaterial.SwitchMaterial
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import io.github.florent37.shapeofview.shapes.RoundRectView

class ChallengeRemindersItem(
    itemId: String,
    expanded: Boolean,
    val title: String,
    val position: Int,
    val items: List<ChallengeReminderItem>
) : CollapsibleReminderItem<ChallengeRemindersItem.ChallengeRemindersViewHolder>(itemId, expanded), Comparable<ChallengeRemindersItem> {

    companion object {
        /**
         * compareValues calls compareTo below, so this comparator gives the same position-then-id
         * order as the natural ordering.
         */
        val POSITION_COMPARATOR = Comparator<ChallengeRemindersItem> { first, second -> compareValues(first, second) }
    }

    init {
        // Runs during construction, so the inherited flag is already false before any holder is
        // bound.
        enableDivider = false
    }

    override fun cardView(holder: FlexibleViewHolder): RoundRectView {
        // The cast assumes the holder passed in was always created by this item's createViewHolder
        // and fails with a ClassCastException otherwise.
        return (holder as ChallengeRemindersViewHolder).binding.card
    }

    override fun toggleView(holder: ChallengeRemindersViewHolder): SwitchMaterial {
        return holder.binding.toggle
    }

    override fun dividerView(holder: ChallengeRemindersViewHolder): View {
        return holder.binding.divider
    }

    /**
     * Returns the small vertical padding when includePadding is true, otherwise the zero padding,
     * both as pixel sizes read from resources.
     */
    override fun heightFor(itemView: View, includePadding: Boolean): Int {
        if (includePadding) {
            return itemView.resources.getDimensionPixelSize(R.dimen.layout_vertical_padding_small)
        }
        return itemView.resources.getDimensionPixelSize(R.dimen.layout_vertical_padding_zero)
    }

    override fun titleView(holder: ChallengeRemindersViewHolder): View {
        return holder.binding.list
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_challenge_reminders
    }

    override fun compareTo(other: ChallengeRemindersItem): Int {
        // Cards order by position, and id only separates cards that share a position.
        return compareValuesBy(this, other, ChallengeRemindersItem::position, ChallengeRemindersItem::id)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ChallengeRemindersViewHolder {
        val holder = ChallengeRemindersViewHolder(view, adapter)
        holder.binding.list.apply {
            // The layout manager is set once per holder because holders are reused across binds,
            // while the adapter is replaced on every bind.
            layoutManager = LinearLayoutManager(holder.itemView.context)
        }
        return holder
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ChallengeRemindersViewHolder, position: Int) {
        // Releases the nested adapter and its items when the holder is recycled; the next bind
        // sets a new one.
        holder.binding.list.adapter = null
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ChallengeRemindersViewHolder, position: Int, payloads: MutableList<Any>?) {
        val binding = holder.binding

        binding.label.text = title
        // Nested adapter showing this challenge's reminders
        val list = binding.list
        // A new adapter per bind keeps a recycled holder from showing the reminders of the card it
        // showed before.
        val remindersAdapter = FlexibleAdapter<ChallengeReminderItem>(null)
        // IDLE mode means taps in the nested list keep no selection.
        remindersAdapter.mode = eu.davidea.flexibleadapter.SelectableAdapter.Mode.IDLE
        // The listener gets both the nested adapter and the outer one, so clicks on a reminder can
        // reach the outer list's handling.
        remindersAdapter.addListener(RecordsItemClickListener(remindersAdapter, adapter))
        list.adapter = remindersAdapter
        // h0(), g0(false), i0(): obfuscated FlexibleAdapter set-up calls whose real members are not known here.
        remindersAdapter.updateDataSet(items, false)

        // The base binding runs last, after the label and the nested list are filled.
        super.bindViewHolder(adapter, holder, position, payloads)
    }

    // An obfuscated Boolean member of IFlexible; which one is not known, so it overrides nothing.
    fun o(): Boolean = expanded

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ChallengeRemindersItem

        // Equality adds expanded, title and position to the base class's check.
        if (expanded != other.expanded) return false
        if (title != other.title) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the same three fields that equals compares, on top of the base hash.
        result = 31 * result + expanded.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + position
        return result
    }

    class ChallengeRemindersViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {
        /**
         * The delegate binds the holder's item view on first access.
         */
        val binding by viewBinding(ItemChallengeRemindersBinding::bind)
    }
}
