package app.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ids.IdentifiedItem
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemPickerBinding
import java.io.Serializable

abstract class PickerItem(id: String) : IdentifiedItem<PickerItem.PickerItemViewHolder>(id), Serializable {

    /**
     * Final, so every picker subclass inflates the same item_picker layout.
     */
    final override fun e() = R.layout.item_picker

    override fun l(
        adapter: Me.d_2<Pe.c_2<RecyclerView.ViewHolder>>,
        holder: PickerItemViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Selection state is reapplied on every bind because recycled holders keep their old
        // state.
        holder.itemView.isSelected = adapter.y(position)
    }

    /**
     * Final, so every subclass gets a PickerItemViewHolder with a bound ItemPickerBinding.
     */
    final override fun r(view: View, adapter: Me.d_2<*>): RecyclerView.ViewHolder {
        return PickerItemViewHolder(ItemPickerBinding.bind(view), adapter)
    }

    class PickerItemViewHolder(val binding: ItemPickerBinding, adapter: Me.d_2<*>) :
        Re.c_2(binding.rootLayout, adapter, false)
}
