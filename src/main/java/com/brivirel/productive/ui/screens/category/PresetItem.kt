/*
 * Builds one preset row of a category list: a title, a subtitle, a tinted icon and an optional
 * action button. createViewHolder binds the item_preset layout. bindViewHolder then copies the
 * item's fields into it and wires two click listeners: one for the whole row and one for the
 * button. Both listeners receive the adapter, the item and the bound position.
 */
package com.brivirel.productive.ui.screens.category

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemPresetBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

internal class PresetItem(
    id: String,
    val highlighted: Boolean,
    val title: String?,
    val subtitle: String?,
    @DrawableRes val iconRes: Int,
    @ColorInt val iconTint: Int,
    private val showButton: Boolean
) : CategoryBaseItem<PresetItem.PresetViewHolder>(id) {

    override fun getLayoutRes() = R.layout.item_preset

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): PresetViewHolder {
        return PresetViewHolder(ItemPresetBinding.bind(view), adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: PresetViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The cast throws ClassCastException if the adapter is not a CategoryViewHolder. Otherwise
        // it smart-casts adapter so both listener constructors accept it.
        adapter as CategoryViewHolder
        holder.binding.apply {
            // Listeners are set again on every bind, so a recycled view never keeps the previous
            // item's handlers. The position is captured at bind time.
            rootLayout.setOnClickListener(CategoryItemClickListener(adapter, this@PresetItem, position))
            // The title goes to secondTextView and the subtitle to textView; the layout's view
            // names do not follow that order.
            secondTextView.text = title
            textView.text = subtitle
            imageView.setImageResource(iconRes)
            // SRC_IN keeps the icon's shape and alpha but replaces all its colours with iconTint.
            imageView.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
            button.isVisible = showButton
            // The listener is attached even when showButton is false, but a hidden button cannot
            // be tapped.
            button.setOnClickListener(CategoryItemActionClickListener(adapter, this@PresetItem, position))
        }
    }

    class PresetViewHolder(
        val binding: ItemPresetBinding,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(binding.rootLayout, adapter, false)
}
