package app.picker

import android.graphics.PorterDuff
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R

class ColorPickerItem(id: String, val color: Int) : PickerItem(id) {

    init {
        c = true
    }


    override fun l(
        adapter: Me.d_2<Pe.c_2<RecyclerView.ViewHolder>>,
        holder: PickerItemViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The base call runs first so isSelected is set before the selector drawable is applied.
        super.l(adapter, holder, position, payloads)
        holder.binding.also {
            // The drawable is reset on every bind, and SRC_IN recolors it with color while keeping
            // the drawable's alpha shape.
            it.imageView.setImageResource(R.drawable.picker_color_item_selector)
            it.imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
