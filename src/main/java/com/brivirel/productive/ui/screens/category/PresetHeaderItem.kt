/*
 * Builds the header row of a category list, showing how many items follow as a number and a plural
 * word. It inflates item_preset_header, binds that layout into a holder and fills its single text
 * view from the count given at construction.
 */
package com.brivirel.productive.ui.screens.category

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemPresetHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Every header passes the fixed id "-1" to the base item, so all header instances carry the same
 * id.
 */
internal class PresetHeaderItem(private val count: Int) : CategoryBaseItem<PresetHeaderItem.PresetHeaderViewHolder>("-1") {

    override fun getLayoutRes() = R.layout.item_preset_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): PresetHeaderViewHolder {
        return PresetHeaderViewHolder(ItemPresetHeaderBinding.bind(view), adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: PresetHeaderViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // getQuantityString picks the plural form for count under the current locale's rules. For
        // example, count 3 in English gives "3 " followed by the plural form. Payloads are
        // ignored, so each bind rewrites the whole text.
        holder.binding.textView.text = "$count ${
            holder.itemView.resources.getQuantityString(
                R.plurals.categories,
                count
            )
        }"
    }

    /**
     * The false argument is the library's sticky-header flag, so this header row does not stay
     * pinned while the list scrolls.
     */
    class PresetHeaderViewHolder(
        val binding: ItemPresetHeaderBinding,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(binding.rootLayout, adapter, false)
}
