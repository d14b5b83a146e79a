/*
 * Picker cell showing the iconRes drawable tinted with one tintColor.
 */
package app.picker

import android.content.res.ColorStateList
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class IconTintPickerItem(id: String, val iconRes: Int, val tintColor: Int) : PickerItem(id) {

    init {
        // Marks the item selectable so the adapter can track and show its selection.
        isSelectable = true
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: PickerItemViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder.binding.also {
            it.imageView.setImageResource(iconRes)
            // valueOf applies one tint to every state, so selection does not change the icon's
            // color.
            it.imageView.imageTintList = ColorStateList.valueOf(tintColor)
        }
    }
}
