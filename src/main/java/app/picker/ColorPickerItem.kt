/*
 * Picker cell showing a color: it draws the shared selector drawable tinted with color, so items
 * differ only by their color value.
 */
package app.picker

import android.graphics.PorterDuff
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import com.brivirel.productive.R

class ColorPickerItem(id: String, val color: Int) : PickerItem(id) {

    init {
        // Lets the adapter track selection, which the base bind copies into the row view.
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
            it.imageView.setImageResource(R.drawable.picker_color_item_selector)
            it.imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
