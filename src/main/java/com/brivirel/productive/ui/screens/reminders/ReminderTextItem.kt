/*
 * A non-collapsible list row that shows one fixed line of text and uses that text as its id. It
 * inflates item_reminder_text and binds the text into textView. Its equality and hash are built
 * from the base class's result plus the text.
 */
package com.brivirel.productive.ui.screens.reminders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemReminderTextBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ReminderTextItem(val text: String) : ReminderViewHolderAdapter<ReminderTextItem.ReminderTextViewHolder>(text) {
    /**
     * The holder keeps its view binding, so each bind reaches textView without looking it up
     * again.
     */
    class ReminderTextViewHolder(binding: ItemReminderTextBinding, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(binding.root, adapter, true) {
        val binding = binding
    }

    override fun getLayoutRes(): Int = R.layout.item_reminder_text

    /**
     * Equal only for the exact same class, an equal base-class result and the same text. hashCode
     * mixes the same parts, for example 31 times the base hash plus the text's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ReminderTextItem

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ReminderTextViewHolder {
        val binding = ItemReminderTextBinding.bind(view)
        return ReminderTextViewHolder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ReminderTextViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Only the text is bound. There is no click listener, switch or height handling, unlike
        // the collapsible rows.
        holder.binding.textView.text = text
    }

    override fun toString(): String {
        return "ReminderTextItem(text='$text')"
    }
}
