/*
 * Supplies a list row holding a single action button for the FlexibleAdapter challenge list, with
 * fixed id "challenge_button_item" and viewType 999. The adapter calls createViewHolder once per
 * inflated view, which binds the layout. It then calls bindViewHolder for each display, which
 * wires the button to a ChallengeAwardItemClickListener built from the adapter, holder and
 * position.
 */
package com.brivirel.productive.ui.screens.challengeAward

import android.view.View
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeButtonBinding
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ChallengeButtonItem(
) : ChallengeItem<ChallengeButtonItem.ChallengeButtonViewHolder>(id = "challenge_button_item", 999),
    Comparable<ChallengeButtonItem> {

    /**
     * Orders higher viewType first (other is compared against this), then id ascending.
     */
    override fun compareTo(other: ChallengeButtonItem): Int {
        // other comes first so a larger viewType sorts earlier. For example, with this=999 and
        // other=5, compareValues(5, 999) is negative, so this goes first. Equal viewTypes fall
        // back to ascending id.
        var i = compareValues(other.viewType, viewType)
        if (i == 0) i = compareValues(id, other.id)
        return i
    }

    override fun getLayoutRes() = R.layout.item_challenge_button

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChallengeButtonViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as ChallengeButtonViewHolder
        // Each bind sets a new listener, replacing the one from an earlier binding of a recycled
        // holder. The listener keeps the position passed at bind time.
        holder.binding.actionButton.setOnClickListener(
            ChallengeAwardItemClickListener(
                adapter, holder, position
            )
        )

    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ChallengeButtonViewHolder {
        return ChallengeButtonViewHolder(view, adapter)
    }

    class ChallengeButtonViewHolder(
        view: View, adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {
        /**
         * The binding is created once per holder from the inflated item view and reused on every
         * bind.
         */
        val binding = ItemChallengeButtonBinding.bind(view)
    }
}
