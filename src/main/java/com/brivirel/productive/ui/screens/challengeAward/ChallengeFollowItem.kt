package com.brivirel.productive.ui.screens.challengeAward

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

class ChallengeFollowItem(

) : ChallengeItem(id = "challenge_follow_item", -1), Comparable<ChallengeFollowItem> {

    /**
     * Same ordering as the other award rows: higher viewType first, then itemId ascending.
     */
    override fun compareTo(other: ChallengeFollowItem): Int {
        var i = compareValues(other.viewType, viewType)
        if (i == 0) i = compareValues(itemId, other.itemId)
        return i
    }

    override fun getLayoutRes(): Int = R.layout.item_challenge_follow

    override fun bindViewHolder(
        adapter: FlexibleAdapter<*>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<*>?
    ) {
        // Nothing is bound here; the cast still throws if the holder is of another type.
        holder as ChallengeFollowViewHolder

    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ): RecyclerView.ViewHolder {
        // false is passed as stickyHeader, so this row is not treated as a sticky header.
        return ChallengeFollowViewHolder(view, adapter, false)
    }

    class ChallengeFollowViewHolder(
        view: View, adapter: FlexibleAdapter<*>, stickyHeader: Boolean
    ) : FlexibleViewHolder(view, adapter, stickyHeader)
}
