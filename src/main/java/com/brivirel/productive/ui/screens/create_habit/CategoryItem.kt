/*
 * Shows one existing habit category as a list row. The adapter calls createViewHolder to wrap the
 * inflated item_category layout in a CategoryViewHolder, then bindViewHolder fills that holder's
 * binding with the icon and texts. The id goes to CreateHabitBaseAdapter, and the row's position
 * decides its transition names.
 */
package com.brivirel.productive.ui.screens.create_habit

import android.view.View
import androidx.annotation.DrawableRes
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemCategoryBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CategoryItem(
    @DrawableRes val iconRes: Int,
    id: String,
    val title: String,
    val description: String
) : CreateHabitBaseAdapter<FlexibleViewHolder>(id) {

    override fun getLayoutRes(): Int = R.layout.item_category

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder {
        val binding = ItemCategoryBinding.bind(view)
        return CategoryViewHolder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val vh = holder as CategoryViewHolder
        vh.binding.apply {
            // Adding the adapter position to each transition name keeps the names unique across
            // rows; for example, row 3 gets headerTitleTransition3. CreateHabitFragment reads the
            // title and image names from the tapped row to build its shared-element extras.
            val postfix = position.toString()
            rootLayout.transitionName = "headerTransition$postfix"
            categoryImage.apply {
                setImageResource(iconRes)
                transitionName = "headerBackgroundTransition$postfix"
            }
            subtitleText.apply {
                text = title
                transitionName = "headerTitleTransition$postfix"
            }
            titleText.text = description
        }
    }

    /**
     * Keeps the generated binding so bindViewHolder can reach the views directly. The false flag
     * is passed as the FlexibleViewHolder stickyHeader argument.
     */
    class CategoryViewHolder(
        val binding: ItemCategoryBinding,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(binding.rootLayout, adapter, false)
}
