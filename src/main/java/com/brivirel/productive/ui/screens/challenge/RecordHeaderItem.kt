/*
 * Describes a section header row for the challenge list: it binds a title and a coloured divider
 * into its own view holder, and it supplies equality, hashing and ordering. createViewHolder
 * builds the RecordHeaderViewHolder that bindViewHolder later casts to, and compareTo hands both
 * headers to one shared comparator.
 */
package com.brivirel.productive.ui.screens.challenge

import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeRecordHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder

class RecordHeaderItem(
    id: String,
    val isHighlighted: Boolean,
    val title: SpannableStringBuilder,
    @ColorInt val dividerColor: Int
) : ChallengeBaseItem<FlexibleViewHolder>(id), IHeader<FlexibleViewHolder>, Comparable<RecordHeaderItem> {

    override fun getLayoutRes(): Int {
        return R.layout.item_challenge_record_header
    }

    /**
     * Equality uses the base item's check plus the highlight flag and the title's plain text.
     * Spans on the title do not make two headers differ, and neither does dividerColor.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (RecordHeaderItem::class.java != other?.javaClass) return false
        if (!super.equals(other)) return false

        val that = other as RecordHeaderItem

        if (isHighlighted != that.isHighlighted) return false
        if (title.toString() != that.title.toString()) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, with the title as plain text, so equal headers
     * get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isHighlighted.hashCode()
        result = 31 * result + title.toString().hashCode()
        return result
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The cast holds because createViewHolder for this item returns a RecordHeaderViewHolder.
        with(holder as RecordHeaderViewHolder) {
            binding.title.text = title
            binding.divider.run {
                setBackgroundColor(dividerColor)
                // The divider shows on every header but the first row of the list.
                isVisible = adapter.getGlobalPositionOf(this@RecordHeaderItem) != 0
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): FlexibleViewHolder {
        return RecordHeaderViewHolder(ItemChallengeRecordHeaderBinding.bind(view), adapter)
    }

    override fun compareTo(other: RecordHeaderItem): Int {
        return DEFAULT.compare(this, other)
    }

    class RecordHeaderViewHolder(@JvmField val binding: ItemChallengeRecordHeaderBinding, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(binding.root, adapter, false)

    companion object {
        /**
         * A single ChallengeComparator built with 0 serves the compareTo calls of all headers.
         */
        private val DEFAULT = ChallengeComparator(0)
    }
}
