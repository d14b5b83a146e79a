package com.brivirel.productive.ui.screens.records

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.strings2.HolderBase
import app.strings2.SwipeItem
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemRecordChallengesBinding
import com.brivirel.productive.ui.screens.challenges.ChallengeRecordsItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The first row of today's page: the active challenges' cards in a horizontal list
 * (RecordsChallengesFlow wraps them; RecordsPageFragment finds the tapped card in this row at
 * position 0). Written from its callers. A card's tap goes to the page adapter's navigator (the
 * page view model's bindItem) with the card and its position in this row.
 */
class ChallengesRecordItem(val items: List<ChallengeRecordsItem>) : SwipeItem("challenges"), Comparable<ChallengesRecordItem> {

    init {
        isSwipeable = false
    }

    override fun compareTo(other: ChallengesRecordItem): Int = 0

    override fun getLayoutRes(): Int = R.layout.item_record_challenges

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder {
        val holder = ChallengesViewHolder(view, adapter)
        holder.binding.recyclerView2.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        return holder
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: FlexibleViewHolder, position: Int, payloads: MutableList<Any>?) {
        val cards = FlexibleAdapter<ChallengeRecordsItem>(null)
        cards.addListener(FlexibleAdapter.OnItemClickListener { _, cardPosition ->
            (adapter as? HolderBase)?.navigator?.invoke(cards.getItem(cardPosition), cardPosition)
            true
        })
        (holder as ChallengesViewHolder).binding.recyclerView2.adapter = cards
        cards.updateDataSet(items, false)
    }

    /** The row changes with its cards (the id alone is the same for every challenges row). */
    override fun equals(other: Any?): Boolean = other is ChallengesRecordItem && items == other.items

    override fun hashCode(): Int = items.hashCode()

    class ChallengesViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter, false) {
        val binding = ItemRecordChallengesBinding.bind(view)
    }
}
