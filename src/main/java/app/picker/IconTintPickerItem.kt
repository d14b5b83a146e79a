package app.picker

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView

class IconTintPickerItem(id: String, val iconRes: Int, val tintColor: Int) : PickerItem(id) {

    init {
        c = true
    }

    override fun l(
        adapter: Me.d_2<Pe.c_2<RecyclerView.ViewHolder>>,
        holder: PickerItemViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The base call sets selection state first.
        super.l(adapter, holder, position, payloads)
        holder.binding.also {
            it.imageView.setImageResource(iconRes)
            // valueOf gives one tint for every state, so selection does not change the icon color.
            it.imageView.imageTintList = ColorStateList.valueOf(tintColor)
        }
    }
}
