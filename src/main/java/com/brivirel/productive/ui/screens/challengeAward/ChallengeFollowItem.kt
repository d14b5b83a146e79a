/*
 * Supplies a list row that carries no per-item data, with id "challenge_follow_item", viewType -1
 * and the item_challenge_follow layout. bindViewHolder sets nothing, so the row shows only what
 * the layout itself defines. Its holder is created with sticky-header behaviour turned off.
 */
package com.brivirel.productive.ui.screens.challengeAward

import android.view.View
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ChallengeFollowItem(

) : ChallengeItem<ChallengeFollowItem.ChallengeFollowViewHolder>(id = "challenge_follow_item", -1), Comparable<ChallengeFollowItem> {

    /**
     * Same ordering as the other award rows: higher viewType first, then id ascending.
     */
    override fun compareTo(other: ChallengeFollowItem): Int {
        // Sorts by descending viewType, then ascending id. For example, viewType 3 against 1 gives
        // compareValues(1, 3) < 0, which puts the 3 first.
        var i = compareValues(other.viewType, viewType)
        if (i == 0) i = compareValues(id, other.id)
        return i
    }

    override fun getLayoutRes(): Int = R.layout.item_challenge_follow

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChallengeFollowViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as ChallengeFollowViewHolder

    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ChallengeFollowViewHolder {
        // false is passed as FlexibleViewHolder's sticky-header flag, the same value the other
        // award rows fix inside their holder classes.
        return ChallengeFollowViewHolder(view, adapter, false)
    }

    class ChallengeFollowViewHolder(
        view: View, adapter: FlexibleAdapter<*>, stickyHeader: Boolean
    ) : FlexibleViewHolder(view, adapter, stickyHeader)
}
