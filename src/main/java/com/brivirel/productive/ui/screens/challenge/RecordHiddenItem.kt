/*
 * Defines a record row whose binding sets only the visibility of a footer and a separator, both
 * taken from the item's place in the adapter. Like any RecordItem, it needs a header at
 * construction, and it sorts against other records through a shared ChallengeFieldComparator.
 */
package com.brivirel.productive.ui.screens.challenge

import android.view.View
import androidx.core.view.isVisible
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeRecordHiddenBinding
import arrow.core.Some
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class RecordHiddenItem(id: String, header: Some<RecordHeaderItem>) :
    RecordItem<RecordHiddenItem.RecordHiddenViewHolder>(id, header) {

    override fun getLayoutRes(): Int {
        return R.layout.item_challenge_record_hidden
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecordHiddenViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        with(holder) {
            // Position among the items, not counting the scrollable headers
            val globalPosition = adapter.getGlobalPositionOf(this@RecordHiddenItem)
            val scrollableHeaders = adapter.scrollableHeaders
            // For example, globalPosition 5 with 2 scrollable headers gives 3, while
            // globalPosition 2 with 2 headers gives 0.
            val lastInLocalGroup =
                if (globalPosition >= scrollableHeaders.size) globalPosition - scrollableHeaders.size else globalPosition
            // The footer is hidden only when the computed value is 0. That happens at the first
            // position after the scrollable headers, or at global position 0 when there are more
            // headers than that position.
            binding.footer.isVisible = lastInLocalGroup != 0
            // The separator is hidden on the last row of the current items.
            binding.separator.isVisible = position != adapter.currentItems.size - 1
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): RecordHiddenViewHolder {
        // The binding is created here from the inflated view once, and bindViewHolder then works
        // on that same binding each time an item is bound to this holder.
        return RecordHiddenViewHolder(ItemChallengeRecordHiddenBinding.bind(view), adapter)
    }

    /**
     * Ordering against other records is left entirely to the comparator in the companion object.
     */
    override fun compareTo(other: RecordItem<RecordHiddenViewHolder>): Int {
        return DEFAULT.compare(this, other)
    }

    class RecordHiddenViewHolder(
        @JvmField
        val binding: ItemChallengeRecordHiddenBinding,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(binding.root, adapter, false)

    companion object {
        /**
         * One comparator instance serves all hidden items.
         */
        private val DEFAULT = ChallengeFieldComparator<RecordHiddenViewHolder>()
    }
}
