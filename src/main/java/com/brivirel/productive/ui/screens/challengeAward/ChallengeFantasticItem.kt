/*
 * Supplies a list row that shows a title in the FlexibleAdapter challenge list, with fixed id
 * "challenge_fantastic_item" and viewType -2. createViewHolder binds the item layout once per
 * holder. bindViewHolder copies title into the title view on each bind.
 */
package com.brivirel.productive.ui.screens.challengeAward

import android.view.View
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeFanststicBinding
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ChallengeFantasticItem(
    val title: String?
) : ChallengeItem<ChallengeFantasticItem.ChallengeFantasticViewHolder>(id = "challenge_fantastic_item", -2), Comparable<ChallengeFantasticItem> {

    /**
     * Higher viewType first, then id ascending.
     */
    override fun compareTo(other: ChallengeFantasticItem): Int {
        // The arguments are swapped to give descending viewType. For example, with this=-2 and
        // other=-1, compareValues(-1, -2) is positive, so this sorts after other.
        var i = compareValues(other.viewType, viewType)
        if (i == 0) i = compareValues(id, other.id)
        return i
    }

    override fun getLayoutRes(): Int = R.layout.item_challenge_fanststic

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChallengeFantasticViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as ChallengeFantasticViewHolder
        // A null title is assigned as it is, which leaves the text view empty rather than showing
        // a placeholder.
        holder.binding.titleText.text = title

    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ChallengeFantasticViewHolder {
        return ChallengeFantasticViewHolder(view, adapter)
    }

    class ChallengeFantasticViewHolder(
        view: View, adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {
        val binding = ItemChallengeFanststicBinding.bind(view)
    }
}
