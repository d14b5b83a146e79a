/*
 * Base for items in a FlexibleAdapter picker list: every subclass inflates item_picker and gets a
 * PickerItemViewHolder bound to it, since both are final here. The base bind copies the adapter's
 * selection for the position into the row view. The subclasses shown call super first and then
 * fill the image.
 */
package app.picker

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import app.ids.IdentifiedItem
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemPickerBinding
import java.io.Serializable

abstract class PickerItem(id: String) : IdentifiedItem<PickerItem.PickerItemViewHolder>(id), Serializable {

    final override fun getLayoutRes() = R.layout.item_picker

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: PickerItemViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Sets the selected state that drives state-based drawables such as the color selector.
        holder.itemView.isSelected = adapter.isSelected(position)
    }

    final override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): PickerItemViewHolder {
        return PickerItemViewHolder(ItemPickerBinding.bind(view), adapter)
    }

    class PickerItemViewHolder(val binding: ItemPickerBinding, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(binding.rootLayout, adapter, false)
}
