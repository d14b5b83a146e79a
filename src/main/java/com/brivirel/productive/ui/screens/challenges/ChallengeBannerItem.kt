/*
 * Shows a fixed banner card in the challenge list. It carries no data, so binding only sizes the
 * card through setItemWidth. Its holder gets its binding made once in createViewHolder rather than
 * through a delegate.
 */
package com.brivirel.productive.ui.screens.challenges

import android.view.View
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeMeetBannerBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Every banner has the same id and viewType 0, so compareTo returns 0 for any two banners.
 */
class ChallengeBannerItem : ChallengeItem<ChallengeBannerItem.ChallengeBannerViewHolder>("CHALLENGE_BANNER", 0), Comparable<ChallengeBannerItem> {

    override fun compareTo(other: ChallengeBannerItem): Int {
        val result = compareValues(viewType, other.viewType)
        return if (result == 0) compareValues(id, other.id) else result
    }

    override fun getLayoutRes() = R.layout.item_challenge_meet_banner

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ChallengeBannerViewHolder {
        val bind = ItemChallengeMeetBannerBinding.bind(view)
        return ChallengeBannerViewHolder(bind, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChallengeBannerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as ChallengeBannerViewHolder).binding.run {
            // Only the width is set here; nothing else on the card changes from item to item.
            setItemWidth(image, adapter, root)
        }
    }

    class ChallengeBannerViewHolder(
        val binding: ItemChallengeMeetBannerBinding,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(binding.root, adapter, false)
}
