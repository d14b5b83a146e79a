/*
 * Shows an empty placeholder row from the item_category_placeholder layout, wrapped in a plain
 * PlaceholderViewHolder without sticky header behavior. It carries only the id given to the base
 * class.
 */
package com.brivirel.productive.ui.screens.create_habit

import android.view.View
import com.brivirel.productive.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PlaceholderItem(
    id: String
) : CreateHabitBaseAdapter<FlexibleViewHolder>(id) {

    override fun getLayoutRes(): Int = R.layout.item_category_placeholder

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder {
        return PlaceholderViewHolder(view, adapter, false)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // No views are filled in. The cast throws ClassCastException only when it is handed a
        // different holder type.
        val vh = holder as PlaceholderViewHolder
    }

    class PlaceholderViewHolder(view: View, adapter: FlexibleAdapter<*>, stickyHeader: Boolean) :
        FlexibleViewHolder(view, adapter, stickyHeader) {

    }
}
