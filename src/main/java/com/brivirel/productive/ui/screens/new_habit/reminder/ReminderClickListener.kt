/*
 * Forwards an icon click to the adapter's itemButtonListener, if one is set, with the row's root
 * view and the position captured at bind.
 */
package com.brivirel.productive.ui.screens.new_habit.reminder

import android.view.View
import com.brivirel.productive.databinding.ItemHabitEditorReminderBinding

class ReminderClickListener(
    val adapter: eu.davidea.flexibleadapter.FlexibleAdapter<*>,
    val binding: ItemHabitEditorReminderBinding,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        (adapter as HabitReminderAdapter).itemButtonListener?.onItemButtonClick(binding.root, position)
    }
}
