/*
 * Shows the row for creating a new habit. createViewHolder wraps the inflated item_category_new
 * layout in a NewCategoryViewHolder, and bindViewHolder fills in the badge icon, the label text
 * and the per-position transition names. CreateHabitFragment treats a tap on this type as a
 * request to open the editor.
 */
package com.brivirel.productive.ui.screens.create_habit

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemCategoryNewBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class NewCategoryItem(
    val title: String,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int
) : CreateHabitBaseAdapter<FlexibleViewHolder>(title) {

    /**
     * The title serves as the identity, both here and as the value passed to the base class. Two
     * new-category items with the same title therefore share an id.
     */
    override val id: String get() = title

    override fun getLayoutRes(): Int = R.layout.item_category_new

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder {
        val binding = ItemCategoryNewBinding.bind(view)
        return NewCategoryViewHolder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val vh = holder as NewCategoryViewHolder
        vh.binding.apply {
            val postfix = position.toString()
            // These names use the same headerBackgroundTransition and headerTitleTransition
            // prefixes as CategoryItem, with the position added so each row stays distinct. The
            // label text comes from titleRes, not from title.
            cardRoot.transitionName = "rootTransition$postfix"
            iconImage.transitionName = "headerBackgroundTransition$postfix"
            badgeImage.setImageResource(iconRes)
            labelText.apply {
                text = cardRoot.resources.getString(titleRes)
                transitionName = "headerTitleTransition$postfix"
            }
        }
    }

    class NewCategoryViewHolder(
        val binding: ItemCategoryNewBinding,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(binding.cardRoot, adapter, false)
}
