/*
 * Shows a title and subtitle in the item_record_premium layout and passes taps on its button to
 * RecordClickListener. createViewHolder builds a PremiumViewHolder, and bindViewHolder casts the
 * holder back to that type to reach its view binding. It then fills the two text views on every
 * bind.
 */
package com.brivirel.productive.ui.screens.records

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemRecordPremiumBinding
import app.strings2.SectionItem
import app.strings2.SwipeItem
import arrow.core.None
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem as HeaderRecordItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PremiumItem(val title: String, val subtitle: String) : SectionItem<HeaderRecordItem>("premium", None), Comparable<PremiumItem> {

    init {
        // Swiping is turned off for every instance when it is constructed.
        isSwipeable = false
    }

    override fun compareTo(other: PremiumItem): Int = -1

    override fun getLayoutRes(): Int = R.layout.item_record_premium

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: FlexibleViewHolder, position: Int, payloads: MutableList<Any>) {
        super.bindViewHolder(adapter, holder, position, payloads)
        // Throws if holder was not created by createViewHolder.
        with((holder as PremiumViewHolder).binding) {
            this.textView2.text = this@PremiumItem.title
            this.textView.text = this@PremiumItem.subtitle
            // A new listener is made on each bind and keeps the position from this bind, not the
            // position at the time of the click.
            this.button.setOnClickListener(RecordClickListener(adapter, this@PremiumItem, position))
        }
    }

    class PremiumViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter, false)  {
        /**
         * Built from the holder's itemView the first time it is read, then reused by later binds
         * of this holder.
         */
        val binding by viewBinding { ItemRecordPremiumBinding.bind(it.itemView) }
    }

    /**
     * Must return PremiumViewHolder, which bindViewHolder casts to.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder {
        return PremiumViewHolder(view, adapter)
    }

    /**
     * Gives the default edge for every adapter and position; neither argument is read.
     */
    override fun computeSection(adapter: FlexibleAdapter<*>, position: Int): SwipeItem.SwipeEdge {
        return SwipeItem.SwipeEdge.DEFAULT
    }
}
