/*
 * Shows one record challenge card with a title, a streak count and a subtitle in a FlexibleAdapter
 * list. It orders like the active card: streaks first, then higher view type, then id.
 * ChallengeItemComparator uses that order among records items and places them after the banner.
 * bindViewHolder sizes the card, sets transition names keyed by the RECORDS section and position,
 * and fills the views. The nested holder binds its layout lazily through a delegate.
 */
package com.brivirel.productive.ui.screens.challenges

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeRecordsBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ChallengeRecordsItem(
    id: String,
    viewType: Int,
    val title: String?,
    val streakDays: Int,
    val subtitle: String?,
    val imageRes: Int
) : ChallengeItem<ChallengeRecordsItem.ChallengeRecordsViewHolder>(id, viewType), Comparable<ChallengeRecordsItem> {

    // Items with a streak come first, then higher view types, then by id
    override fun compareTo(other: ChallengeRecordsItem): Int {
        // Swapped arguments put streaks first: this streakDays 0 and other 5 give
        // compareValues(true, false), a positive result, so this item sorts after.
        var result = compareValues(other.streakDays > 0, streakDays > 0)
        if (result == 0) {
            result = compareValues(other.viewType, viewType)
        }
        // Ties on both keys fall back to ascending id, so two items with distinct ids always get a
        // nonzero result.
        return if (result == 0) compareValues(id, other.id) else result
    }

    override fun getLayoutRes() = R.layout.item_challenge_records

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ChallengeRecordsViewHolder {
        return ChallengeRecordsViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChallengeRecordsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val binding = (holder as ChallengeRecordsViewHolder).binding

        binding.run {
            setItemWidth(binding.image, adapter, root)

            // Root, image and label share this section-and-position suffix and differ only by
            // prefix.
            val transitionName = "${ChallengeSection.RECORDS}$position"
            root.transitionName = "headerTransition$transitionName"
            image.setImageResource(imageRes)
            image.transitionName = "headerBackgroundTransition$transitionName"

            // Inside run, the binding's title view shadows this item's properties, so
            // item values are reached through this@ChallengeRecordsItem.
            label.text = this@ChallengeRecordsItem.title
            label.transitionName = "headerTitleTransition$transitionName"
            // The layout's message view shows the streak count, and its title view shows the
            // item's subtitle.
            message.text = streakDays.toString()
            this.title.text = this@ChallengeRecordsItem.subtitle
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as ChallengeRecordsItem


        if (title != other.title) return false
        // Here streakDays takes part in equality, so a changed streak makes two otherwise matching
        // items unequal.
        if (streakDays != other.streakDays) return false
        if (subtitle != other.subtitle) return false
        if (imageRes != other.imageRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses the same fields as equals, so equal items hash alike; a null title or subtitle adds
        // 0.
        result = 31 * result + title.hashCode()
        result = 31 * result + streakDays
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + imageRes
        return result
    }

    class ChallengeRecordsViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * The delegate binds the holder's view on first access.
         */
        val binding by viewBinding(ItemChallengeRecordsBinding::bind)
    }
}
