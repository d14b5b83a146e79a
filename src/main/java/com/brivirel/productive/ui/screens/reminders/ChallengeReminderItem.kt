/*
 * A list row for one reminder inside a challenge, holding its parent id, type, time and title, of
 * which only the title is drawn. createViewHolder wraps the row's view in a binding kept on the
 * holder, and bindViewHolder fills it. Rows sort by type, then time, then id, and equality and
 * hashing cover the base state plus all four fields.
 */
package com.brivirel.productive.ui.screens.reminders

import android.view.View
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.databinding.ItemChallengeReminderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import org.threeten.bp.LocalTime

class ChallengeReminderItem(
    itemId: String,
    val parentId: String,
    val type: ChallengeReminderType,
    val time: LocalTime,
    val title: String
) : ReminderViewHolderAdapter<ChallengeReminderItem.ChallengeReminderViewHolder>(itemId), Comparable<ChallengeReminderItem> {

    override fun compareTo(other: ChallengeReminderItem): Int {
        // Each key is tried in turn: two reminders of the same type at 09:00 and 08:30 put 08:30
        // first, and id only decides between rows with equal type and time.
        return compareValuesBy(this, other, ChallengeReminderItem::type, ChallengeReminderItem::time, ChallengeReminderItem::id)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_challenge_reminder
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ChallengeReminderViewHolder {
        // Binds the already inflated view rather than inflating a new one, and the binding stays
        // on the holder for reuse on every bind.
        return ChallengeReminderViewHolder(ItemChallengeReminderBinding.bind(view), adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ChallengeReminderViewHolder, position: Int, payloads: MutableList<Any>?) {
        val binding = holder.binding
        // Type and time shape sorting and equality but never appear in the row's text.
        binding.title.text = title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ChallengeReminderItem

        if (parentId != other.parentId) return false
        if (type != other.type) return false
        if (time != other.time) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in the same four fields that equals compares, so equal rows always get equal
        // hashes.
        var result = super.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    class ChallengeReminderViewHolder(
        val binding: ItemChallengeReminderBinding,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(binding.root, adapter, true)
}
