package com.brivirel.productive.ui.screens.records

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemRecordPremiumBinding
import app.strings2.HeaderItem
import app.strings2.SwipeItem

class PremiumItem(val title: String, val subtitle: String) : HeaderItem("premium", w3.m_2), Comparable<PremiumItem> {

    init {
        d = false
    }

    override fun compareTo(other: PremiumItem): Int = -1

    override fun e(): Int = R.layout.item_record_premium

    override fun l(adapter: Me.d_2<*>, holder: Re.c_2?, position: Int, payloads: List<*>?) {
        super.l(adapter, holder, position, payloads)
        // Throws if holder is null or was not created by r().
        with((holder as PremiumViewHolder).binding) {
            this.textView2.text = this@PremiumItem.title
            this.textView.text = this@PremiumItem.subtitle
            // Each bind replaces the listener, so it carries the position from the latest bind.
            this.button.setOnClickListener(RecordClickListener(adapter, this@PremiumItem, position))
        }
    }

    class PremiumViewHolder(view: View, adapter: Me.d_2<*>): Re.c_2(view, adapter, false)  {
        /**
         * Bound lazily from itemView on first access.
         */
        val binding by viewBinding { ItemRecordPremiumBinding.bind(it.itemView) }
    }

    /**
     * Must return PremiumViewHolder, which l() casts to.
     */
    override fun r(view: View, adapter: Me.d_2<*>): RecyclerView.ViewHolder {
        return PremiumViewHolder(view, adapter)
    }

    /**
     * Always DEFAULT, whatever the position.
     */
    override fun computeSection(adapter: Me.d_2<*>, position: Int): SwipeItem.SwipeEdge {
        return SwipeItem.SwipeEdge.DEFAULT
    }
}
